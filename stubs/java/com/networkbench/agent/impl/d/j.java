package com.networkbench.agent.impl.d;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the networkbench agent's trace store (d.j): only the members h.x calls. Trace units
 * and segments are recorded in memory; while auto-commit is off they wait until c() commits them.
 */
public class j {

    /** Everything committed, in the order it was handed in. */
    public static final List<Object> a = Collections.synchronizedList(new ArrayList<Object>());
    private static final List<Object> b = new ArrayList<Object>();
    private static boolean d = true;

    /** Turns auto-commit on or off; turning it on commits what is waiting. */
    public static synchronized void a(boolean autoCommit) {
        d = autoCommit;
        if (autoCommit) {
            c();
        }
    }

    public static synchronized void a(NBSTraceUnit unit) {
        (d ? a : b).add(unit);
    }

    public static synchronized void a(com.networkbench.agent.impl.d.b.a segment) {
        (d ? a : b).add(segment);
    }

    /** Commits what is waiting. */
    public static synchronized void c() {
        a.addAll(b);
        b.clear();
    }
}
