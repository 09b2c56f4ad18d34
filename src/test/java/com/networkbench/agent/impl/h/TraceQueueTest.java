/*
 * The tests queue objects with x.a and check where they end up: setup empties the queue and the
 * three lists it is checked against, the first test drains with x.b and expects each object in the
 * list for its kind in queue order, with the string in none, and the second starts with x.c, then
 * calls x.d and expects a later item to stay queued.
 */
package com.networkbench.agent.impl.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.networkbench.agent.impl.d.j;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.tracing.ActivityTrace;

import org.junit.Before;
import org.junit.Test;

/** The trace queue hands what is queued to the harvest or the trace store, in order. */
public class TraceQueueTest {

    @Before
    public void empty() {
        x.d();
        x.f();
        Harvest.activityTraces.clear();
        Harvest.metrics.clear();
        j.a.clear();
    }

    @Test
    public void drainHandsEachItemOnInOrderAndDropsOthers() throws Exception {
        ActivityTrace trace = new ActivityTrace();
        com.networkbench.agent.impl.e.a metric = new com.networkbench.agent.impl.e.a();
        NBSTraceUnit unit1 = new NBSTraceUnit(), unit2 = new NBSTraceUnit();
        com.networkbench.agent.impl.d.b.a segment = new com.networkbench.agent.impl.d.b.a();
        x.a(unit1);
        x.a("not a trace");
        x.a(trace);
        x.a(segment);
        x.a(metric);
        x.a(unit2);
        // All six calls count, the string included, before the drain filters it.
        assertEquals(6, x.e());
        x.b();
        assertEquals(0, x.e());
        assertEquals(java.util.List.of(trace), Harvest.activityTraces);
        assertEquals(java.util.List.of(metric), Harvest.metrics);
        assertEquals(java.util.List.of(unit1, segment, unit2), j.a);

        // a() only queues the drain; it has run once the worker answers the next b()
        NBSTraceUnit unit3 = new NBSTraceUnit();
        x.a(unit3);
        x.a();
        x.b();
        assertEquals(unit3, j.a.get(3));
    }

    @Test
    public void timedDrainStartsAndStops() throws Exception {
        x.c();
        NBSTraceUnit unit = new NBSTraceUnit();
        x.a(unit);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds instead of sleeping a fixed time, so a slow worker only
        // slows the test.
        while (!j.a.contains(unit) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(j.a.contains(unit));
        assertEquals(0, x.e());

        x.d();
        x.a(new NBSTraceUnit());
        Thread.sleep(1500);
        assertEquals(1, x.e());
    }
}
