package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the networkbench agent's NBSTraceUnit: a value the trace store records.
 */
public class NBSTraceUnit {
}
