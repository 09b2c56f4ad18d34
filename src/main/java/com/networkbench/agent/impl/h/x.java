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

	private static final long a = 1000L;
	/**
	 * One worker thread runs every drain, so drains never overlap and items leave the queue in the
	 * order they were added.
	 */
	private static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
	private static Future<?> f;
	private static final ConcurrentLinkedQueue<Object> c = new ConcurrentLinkedQueue<Object>();
	private static com.networkbench.agent.impl.c.c d_3 = com.networkbench.agent.impl.c.d.a();

	private static final Runnable e = new Runnable() {
		@Override
		public void run() {
			x.h();
		}
	};

	static public void a(Object object) {
		c.add(object);
	}

	/**
	 * Queues a drain on the worker and returns at once.
	 */
	static public void a() {
		b.execute(e);
	}

	/**
	 * Blocks the caller until a drain on the worker has finished. An interruption or a failed
	 * drain is only printed.
	 */
	static public void b() {
		Future<?> future = b.submit(e);
		try {
			future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drains at once and then every 1000 ms. A second call while the schedule is active does
	 * nothing.
	 */
	static public void c() {
		if (f == null) {
			f = b.scheduleAtFixedRate(e, 0, a, TimeUnit.MILLISECONDS);
		}
	}

	static public void d() {
		if (f == null) {
			return;
		}
		f.cancel(true);
		f = null;
	}

	// Hands every queued item to the harvest or the trace store.
	static private void h() {
		if (c.size() == 0) {
			return;
		}
		j.a(false);
		// Items added while the loop runs are handed on in the same pass.
		while (!c.isEmpty()) {
			// Catching each item on its own keeps one failure from stopping the rest. Items of any
			// other type are removed and dropped.
			try {
				Object queued = c.remove();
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
		return c.size();
	}

	public static void f() {
		c.clear();
	}

}
