package com.networkbench.agent.impl.tracing;

/**
 * Stand-in for the networkbench agent's ActivityTrace: a value the harvest records.
 */
public class ActivityTrace {
}
