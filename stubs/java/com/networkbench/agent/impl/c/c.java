package com.networkbench.agent.impl.c;

/**
 * Stand-in for the networkbench agent's log type (c.c): h.x keeps one and uses none of its members.
 */
public class c {
}
