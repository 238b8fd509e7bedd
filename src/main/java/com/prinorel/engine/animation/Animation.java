package com.prinorel.engine.animation;

import com.prinorel.engine.animation.interpolator.Interpolator;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Basic animation class.
 *
 */
public class Animation {
	/**
	 * Default framerate used by the Prinorel Swing.
	 *
	 */
	public static final int DISPLAY_FRAMERATE = Animation.getDisplayFramerate();

	/**
	 * The one daemon thread that runs the ticks of every animation, so a begin adds no thread and
	 * no animation keeps the program running.
	 *
	 */
	private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(Task -> {
		Thread Worker = new Thread(Task);
		Worker.setDaemon(true);
		return Worker;
	});

	/**
	 * Animation duration.
	 *
	 */
	private int Duration;

	/**
	 * Animation framerate.
	 *
	 */
	private int Framerate;

	/**
	 * Interpolator of the animation.
	 *
	 */
	private Interpolator Interpolator;

	/**
	 * Previous invert status.
	 *
	 */
	private boolean PreviousReverse;

	/**
	 * Only play if previous stopped.
	 *
	 */
	private boolean OnlyPlayWhenDone;

	/**
	 * Flag to avoid playing animation twice or more if has the same orientation.
	 *
	 */
	private boolean NoJump;

	/**
	 * Flag set once the animation has been started.
	 *
	 */
	private boolean Started;

	/**
	 * Previous future.
	 *
	 */
	private ScheduledFuture<?> Future;

	/**
	 * Current frame.
	 *
	 */
	private int Frame;

	/**
	 * Create new Animation with default 1 second for duration.
	 *
	 */
	public Animation() {
		// DISPLAY_FRAMERATE is read once at class load from the screens' refresh rates.
		this(1000, DISPLAY_FRAMERATE);
	}

	/**
	 * Create new Animation with user defined duration, in millisecond.
	 *
	 * @param Duration Animation duration, in millisecond.
	 *
	 */
	public Animation(int Duration) {
		this(Duration, DISPLAY_FRAMERATE);
	}

	/**
	 * Create new Animation with user defined duration, in millisecond, with advanced framerate.
	 *
	 * @param Duration Animation duration, in millisecond.
	 * @param Framerate Animation playing speed.
	 *
	 */
	public Animation(int Duration, int Framerate) {
		this.Duration = Duration;
		this.Framerate = Framerate;

		if(this.Duration <= 0) {
			throw new IllegalArgumentException("Duration cannot be less than or equal to zero.");
		}

		if(this.Framerate <= 0) {
			throw new IllegalArgumentException("Framerate cannot be less than or equal to zero.");
		}
	}

	/**
	 * Make the animation will only play when the previous animation is done.
	 *
	 */
	public void onlyPlayWhenDone() {
		this.OnlyPlayWhenDone = true;
	}

	/**
	 * Make the Animation will not play animation twice or more if has same orientation.
	 *
	 */
	public void noJump() {
		this.NoJump = true;
	}

	/**
	 * Get the duration of the animation.
	 *
	 * @return Duration of the animation.
	 *
	 */
	public int getDuration() {
		return this.Duration;
	}

	/**
	 * Get the framerate of the animation.
	 *
	 * @return Framerate of the animation.
	 *
	 */
	public int getFramerate() {
		return this.Framerate;
	}

	/**
	 * Get the interpolator of the animation.
	 *
	 * @return Interpolator of the animation.
	 *
	 */
	public Interpolator getInterpolator() {
		return this.Interpolator;
	}

	/**
	 * Set the duration of the animation.
	 *
	 * @param Duration Animation Duration.
	 *
	 */
	public void setDuration(int Duration) {
		this.Duration = Duration;

		if(this.Duration <= 0) {
			throw new IllegalArgumentException("Duration cannot be less than or equal to zero.");
		}
	}

	/**
	 * Set the framerate of the animation.
	 *
	 * @param Framerate Animation Framerate.
	 *
	 */
	public void setFramerate(int Framerate) {
		this.Framerate = Framerate;

		if(this.Framerate <= 0) {
			throw new IllegalArgumentException("Framerate cannot be less than or equal to zero.");
		}
	}

	/**
	 * Set the interpolator of the animation.
	 *
	 * @param Interpolator Animation Interpolator.
	 *
	 */
	public void setInterpolator(Interpolator Interpolator) {
		this.Interpolator = Interpolator;
	}

	/**
	 * Override this method to implement animation.
	 *
	 * @param Time Current time of the animation.
	 *
	 */
	protected void time(double Time) {
	}

	/**
	 * Begin the animation normally.
	 *
	 */
	public void begin() {
		this.begin(false);
	}

	/**
	 * Begin the animation with inverted orientation.
	 *
	 */
	public void reverseBegin() {
		this.begin(true);
	}

	/**
	 * Begin the animation, you can also set it as inverted orientation or not.
	 *
	 * @param Reverse True if you want it as inverted orientation, otherwise false.
	 *
	 */
	public synchronized void begin(boolean Reverse) {
		// With noJump, a call in the same direction is ignored once any run has started, even
		// after that run has finished.
		if(this.Started && this.NoJump && this.PreviousReverse == Reverse) {
			return;
		}

		// With onlyPlayWhenDone, a same-direction call is ignored while a run is scheduled; a call
		// in the other direction still restarts.
		if(this.OnlyPlayWhenDone && this.Future != null && this.PreviousReverse == Reverse) {
			return;
		}

		this.Started = true;

		if(this.Duration <= 0) {
			throw new IllegalArgumentException("Duration cannot be less than or equal to zero.");
		}

		if(this.Framerate <= 0) {
			throw new IllegalArgumentException("Framerate cannot be less than or equal to zero.");
		}

		// Only one run at a time: the previous schedule is cancelled before a new one starts.
		if(this.Future != null) {
			this.Future.cancel(true);
			this.Future = null;
		}

		double UnitsPerSecond = 0;
		TimeUnit Unit = null;

		// Picks the coarsest unit that keeps the period UnitsPerSecond / Framerate at one or more;
		// e.g. 60 fps gives 17 ms, 2000 fps gives 500 microseconds.
		if(this.Framerate <= 1000) {
			UnitsPerSecond = 1000;
			Unit = TimeUnit.MILLISECONDS;
		} else if(this.Framerate <= 1000000) {
			UnitsPerSecond = 1000000;
			Unit = TimeUnit.MICROSECONDS;
		} else if(this.Frame <= 1000000000) {
			UnitsPerSecond = 1000000000;
			Unit = TimeUnit.NANOSECONDS;
		}

		// For example, 1000 ms at 60 fps gives 60 frames, so Time steps by 1/60 over 61 ticks
		// including both ends.
		int Frames = AnimationUtils.toFrames(this.Duration, this.Framerate);
		// The same direction restarts from its starting end (0 forward, Frames in reverse). A
		// direction change continues from the current frame, so the motion turns around without a
		// jump; a finished run has stepped one past its last frame, so the frame is held within
		// 0..Frames and the turn starts from the end that was last delivered.
		this.Frame = this.PreviousReverse == Reverse ? (Reverse ? Frames : 0) : Math.max(0, Math.min(Frames, this.Frame));
		this.PreviousReverse = Reverse;

		// Ticks run on the shared executor's thread, not on the Swing event thread. Each tick holds
		// this animation's lock, as begin and end do, so a run never changes under a tick.
		this.Future = Animation.EXECUTOR.scheduleAtFixedRate(() -> {
			synchronized(this) {
				// A tick that begin or end cancelled while it waited for the lock was interrupted by
				// that cancel; it stops here, so it neither moves nor cancels the run that follows.
				if(Thread.interrupted()) {
					return;
				}

				if(Reverse) {
					// Stops once the frame has stepped past an end, after Time 0 or 1 has been
					// delivered.
					if(this.Frame < 0) {
						this.Future.cancel(true);
						this.Future = null;
						return;
					}
				} else {
					if(this.Frame > Frames) {
						this.Future.cancel(true);
						this.Future = null;
						return;
					}
				}

				// Linear progress from 0 to 1, before the optional interpolator reshapes it.
				double Result = (double) this.Frame / Frames;

				if(this.Interpolator != null) {
					Result = this.Interpolator.interpolate(Result);
				}

				this.time(Result);
				this.Frame += Reverse ? -1 : 1;
			}
		}, 0, Math.round(UnitsPerSecond / this.Framerate), Unit);
	}

	/**
	 * Stop the animation.
	 *
	 */
	public synchronized void end() {
		// Frame is kept, so a later begin in the other direction continues from where this run
		// stopped. Future is cleared, as when a run finishes, so onlyPlayWhenDone lets the next
		// begin play.
		if(this.Future != null) {
			this.Future.cancel(true);
			this.Future = null;
		}
	}

	/**
	 * Get the framerate of the current display.
	 *
	 * @return Framerate of the current display.
	 *
	 */
	public static final int getDisplayFramerate() {
		GraphicsDevice[] Devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

		// A single screen reporting an unknown refresh rate returns 0, which makes the default
		// constructors throw.
		if(Devices.length == 1) {
			return Devices[0].getDisplayMode().getRefreshRate();
		}

		int Sum = 0;

		for(GraphicsDevice Device : Devices) {
			Sum += Device.getDisplayMode().getRefreshRate();
		}

		// Several screens are averaged and rounded, e.g. 60 and 144 give 102.
		return (int) Math.round((double) Sum / Devices.length);
	}

	/**
	 * Copy settings of source animation to destination animation which will erase previous settings.
	 *
	 * @param Source Source animation to copy the settings.
	 * @param Destination Destination animation to get previous settings erased and be replaced with source animation settings.
	 *
	 */
	public static void copySettings(Animation Source, Animation Destination) {
		// Only duration, framerate and interpolator are copied; flags and playback position stay
		// as they were.
		Destination.Duration = Source.Duration;
		Destination.Framerate = Source.Framerate;
		Destination.Interpolator = Source.Interpolator;
	}
}
