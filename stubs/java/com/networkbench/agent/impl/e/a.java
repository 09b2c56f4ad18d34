package com.networkbench.agent.impl.e;

/**
 * Stand-in for the networkbench agent's metric type (e.a): a value the harvest records.
 */
public class a {
}
