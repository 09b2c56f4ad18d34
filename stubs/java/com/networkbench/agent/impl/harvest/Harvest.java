package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.tracing.ActivityTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the networkbench agent's Harvest: only the members h.x calls. Records what it is
 * given in memory.
 */
public class Harvest {

    public static final List<ActivityTrace> activityTraces = Collections.synchronizedList(new ArrayList<ActivityTrace>());
    public static final List<com.networkbench.agent.impl.e.a> metrics = Collections.synchronizedList(new ArrayList<com.networkbench.agent.impl.e.a>());

    public static void addActivityTrace(ActivityTrace trace) {
        activityTraces.add(trace);
    }

    public static void addMetric(com.networkbench.agent.impl.e.a metric) {
        metrics.add(metric);
    }
}
