package com.networkbench.agent.impl.d.b;

/**
 * Stand-in for the networkbench agent's trace segment type (d.b.a): a value the trace store records.
 */
public class a {
}
