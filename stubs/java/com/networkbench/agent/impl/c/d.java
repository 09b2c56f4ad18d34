package com.networkbench.agent.impl.c;

/**
 * Stand-in for the networkbench agent's log holder (c.d): only the members h.x calls.
 */
public class d {

    private static final c b = new c();

    /** The shared log. */
    public static c a() {
        return b;
    }
}
