/*
 * Runs a subclass's run() once on the constructing thread's Handler, after an optional delay in
 * milliseconds. Each start() discards any pending tick and posts a fresh Run wrapper, and cancel()
 * detaches that wrapper so it does nothing when dequeued; isRun() reports a pending tick.
 */
package sdk.yuxuan.utils;

import android.os.Handler;

public abstract class Tick implements Runnable
{
	public Tick()
	{

	}

	public Tick(int delay)
	{
		start(delay);
	}

	public final void start(int delay)
	{
		this.delay = delay;
		start();
	}

	public final void start()
	{
		// Restarting replaces a pending tick, so only the latest start() fires.
		cancel();
		run = new Run(this);
		if (delay > 0)
			handler.postDelayed(run, delay);
		else
			handler.post(run);
	}

	public void cancel()
	{
		if (run != null)
		{
			run.cancel();
			run = null;
		}
	}

	public boolean isRun()
	{
		return run != null;
	}

	private Handler handler=new Handler();
	private Run run;
	private int delay;

	// posted wrapper; detaching it drops a pending tick without touching the handler queue
	class Run implements Runnable
	{
		Tick tick;

		public Run(Tick tick)
		{
			this.tick = tick;
		}

		@Override
		public void run()
		{
			if (tick != null)
				tick.run();
			// Rechecked because tick.run() may call start() or cancel(), which detach this wrapper
			// and leave a new pending tick in place.
			if (tick != null)
				tick.cancel();
		}

		public void cancel()
		{
			tick = null;
		}
	}
}
