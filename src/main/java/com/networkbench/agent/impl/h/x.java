/*
 * Buffers objects handed in from any thread in a lock-free queue and forwards them from one
 * background thread: activity traces and `com.networkbench.agent.impl.e.a` metrics go to
 * `Harvest`, and `NBSTraceUnit` and `com.networkbench.agent.impl.d.b.a` items go to `j`. Items
 * enter through `a(Object)`. A drain runs once asynchronously through `a()`, once with the caller
 * waiting through `b()`, or every second between `c()` and `d()`. Every drain is submitted to the
 * same single-thread executor, so two drains never run at once.
 */
package com.networkbench.agent.impl.h;

import com.networkbench.agent.impl.d.j;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestAdapter;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.tracing.ActivityTrace;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class x extends HarvestAdapter {

	private static final long DRAIN_INTERVAL_MS = 1000L;
	private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	private static Future<?> schedule;
	private static final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<Object>();
	private static com.networkbench.agent.impl.c.c log = com.networkbench.agent.impl.c.d.a();

	private static final Runnable drain = new Runnable() {
		@Override
		public void run() {
			x.drainQueue();
		}
	};

	static public void a(Object object) {
		queue.add(object);
	}

	static public void a() {
		worker.execute(drain);
	}

	static public void b() {
		// The caller blocks until this drain has finished, so everything queued before the call
		// has been forwarded when the method returns.
		Future<?> future = worker.submit(drain);
		try {
			future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	static public void c() {
		// The null check keeps repeated calls from stacking more periodic drains. The first drain
		// runs at once (delay 0) and then every 1000 ms.
		if (schedule == null) {
			schedule = worker.scheduleAtFixedRate(drain, 0, DRAIN_INTERVAL_MS, TimeUnit.MILLISECONDS);
		}
	}

	static public void d() {
		if (schedule == null) {
			return;
		}
		// Passing true lets a drain that is already running be interrupted. Clearing the field
		// allows `c()` to start a new schedule later.
		schedule.cancel(true);
		schedule = null;
	}

	// Hands every queued item to the harvest or the trace store.
	static private void drainQueue() {
		// An empty queue returns before `j.a(false)`, so the `j.a(false)`, `j.c()`, `j.a(true)`
		// calls happen only when there was something to drain.
		if (queue.size() == 0) {
			return;
		}
		j.a(false);
		while (!queue.isEmpty()) {
			// A failure on one item is printed and the loop moves on to the next item. `remove()`
			// can throw if `f()` empties the queue between the check and the call, and that is
			// caught here too.
			try {
				Object queued = queue.remove();
				// ActivityTrace
				if (queued instanceof ActivityTrace) {
					Harvest.addActivityTrace((ActivityTrace) queued);
				} else if (queued instanceof com.networkbench.agent.impl.e.a) {
					Harvest.addMetric((com.networkbench.agent.impl.e.a) queued);
				} else if (queued instanceof NBSTraceUnit) {
					j.a((NBSTraceUnit) queued);
				} else if (queued instanceof com.networkbench.agent.impl.d.b.a) {
					j.a((com.networkbench.agent.impl.d.b.a) queued);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		j.c();
		j.a(true);
	}

	public static int e() {
		return queue.size();
	}

	public static void f() {
		queue.clear();
	}

}
