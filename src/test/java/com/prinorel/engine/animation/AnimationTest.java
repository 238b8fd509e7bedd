/*
 * Checks Animation timing and state through DoubleTransition runs from 2.0 to 7.0, recording each
 * delivered value. The values arrive on the animation thread, so the test polls with
 * PaneDriver.await. It covers direction and restart rules, the noJump and onlyPlayWhenDone flags,
 * the thread the ticks run on, and how a begin waits for a tick in progress. It also checks the
 * easing curves, the frame count and copying of settings.
 */
package com.prinorel.engine.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinorel.engine.animation.animation.data.DoubleTransition;
import com.prinorel.engine.animation.interpolator.Interpolator;
import com.prinorel.ui.guitar.PaneDriver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class AnimationTest {
	/**
	 * Values are added on the animation thread while the test thread reads them, so the list must
	 * tolerate concurrent access.
	 */
	private final List<Double> Values = new CopyOnWriteArrayList<>();

	/**
	 * 10 frames, so 11 ticks from 2.0 to 7.0, one every 1000 / Framerate milliseconds.
	 */
	private DoubleTransition transition(int Framerate) {
		DoubleTransition Transition = new DoubleTransition();
		// With Framerate 10 the duration is 1000 ms, and 1000 ms at 10 frames per second gives 10
		// frames.
		Transition.setDuration(10000 / Framerate);
		Transition.setFramerate(Framerate);
		Transition.setValue(2.0, 7.0);
		Transition.setInvoker(this.Values::add);
		return Transition;
	}

	private void awaitSize(int Size) throws Exception {
		PaneDriver.await(() -> this.Values.size() >= Size);
	}

	private static void assertOrdered(List<Double> Values, int Direction) {
		// Multiplying by Direction makes one check cover both cases: 1 needs strictly rising
		// values and -1 strictly falling ones.
		for(int i = 1; i < Values.size(); i++) {
			assertTrue(Direction * Values.get(i) > Direction * Values.get(i - 1), Values.toString());
		}
	}

	@Test
	void beginRunsFromFromToToAndATurnStartsFromTheEndItReached() throws Exception {
		DoubleTransition Transition = this.transition(100);
		// Easing changes the spacing of the values but not their order or their exact ends.
		Transition.setInterpolator(Interpolator.SINE_EASE_IN_OUT);

		Transition.begin();
		this.awaitSize(11);
		assertEquals(2.0, this.Values.get(0));
		assertEquals(7.0, this.Values.get(10));
		assertOrdered(this.Values, 1);

		// Back after the finished run, then forward again: each turn runs end to end, never past one.
		for(boolean Reverse : new boolean[] {true, false}) {
			this.Values.clear();
			// begin(true) runs the other way, from To back to From.
			Transition.begin(Reverse);
			this.awaitSize(11);
			assertEquals(Reverse ? 7.0 : 2.0, this.Values.get(0));
			assertEquals(Reverse ? 2.0 : 7.0, this.Values.get(10));
			// Only the eleven ticks of this run are checked.
			assertOrdered(this.Values.subList(0, 11), Reverse ? -1 : 1);
		}
	}

	@Test
	void noJumpAndOnlyPlayWhenDoneIgnoreASecondBegin() throws Exception {
		// Each flag is checked with a new transition, so one flag cannot affect the other.
		for(Consumer<Animation> Flag : List.<Consumer<Animation>>of(Animation::noJump, Animation::onlyPlayWhenDone)) {
			this.Values.clear();
			DoubleTransition Transition = this.transition(10);
			Flag.accept(Transition);

			Transition.begin();
			this.awaitSize(1);
			// This begin comes after the first tick and well before the last, at 100 ms per tick.
			Transition.begin();
			this.awaitSize(11);
			// A restart would have delivered From a second time.
			assertEquals(7.0, this.Values.get(10));
			assertOrdered(this.Values.subList(0, 11), 1);
		}
	}

	@Test
	void onlyPlayWhenDonePlaysAgainAfterEnd() throws Exception {
		DoubleTransition Transition = this.transition(10);
		// With onlyPlayWhenDone, a begin is taken only once the run has ended.
		Transition.onlyPlayWhenDone();

		Transition.begin();
		this.awaitSize(1);
		Transition.end();
		Transition.begin();
		// 7.0 only arrives with the final tick, so waiting for it means the second run is
		// complete.
		PaneDriver.await(() -> this.Values.contains(7.0));
		// The run after end goes from From to To in 11 ticks.
		assertEquals(2.0, this.Values.get(this.Values.size() - 11));
	}

	@Test
	void everyRunTicksOnOneDaemonThread() throws Exception {
		// Threads are added on the animation thread, so the set must be concurrent.
		Set<Thread> Threads = ConcurrentHashMap.newKeySet();
		DoubleTransition Transition = this.transition(100);
		Transition.setInvoker(Value -> {
			Threads.add(Thread.currentThread());
			this.Values.add(Value);
		});

		for(int i = 0; i < 5; i++) {
			int Size = this.Values.size();
			// The direction alternates, and each begin waits for only one new tick, so later
			// begins restart runs still in progress.
			Transition.begin(i % 2 == 1);
			this.awaitSize(Size + 1);
		}

		// All five runs tick on one thread, and it is a daemon, so it does not keep the JVM from
		// exiting.
		assertEquals(1, Threads.size());
		assertTrue(Threads.iterator().next().isDaemon());
	}

	@Test
	void aBeginWaitsForATickInProgressThenRunsWhole() throws Exception {
		// The test holds Gate's monitor, and the empty synchronized block in the invoker waits
		// until it is released.
		Object Gate = new Object();
		CountDownLatch Entered = new CountDownLatch(1);
		DoubleTransition Transition = this.transition(10);
		Transition.setInvoker(Value -> {
			this.Values.add(Value);

			// The sixth tick of the first run holds until the test opens the gate.
			if(this.Values.size() == 6) {
				Entered.countDown();

				synchronized(Gate) {
				}
			}
		});
		int Restart;

		// While the test holds Gate, the sixth tick blocks inside the invoker.
		synchronized(Gate) {
			Transition.begin();
			Entered.await();
			// The sixth value is already added, so Restart is 6 and the values of the new run
			// start there.
			Restart = this.Values.size();
			// begin runs on its own thread, since a begin that waits for the held tick would
			// otherwise wait on the thread that holds Gate.
			Thread Restarter = new Thread(Transition::begin);
			Restarter.start();
			// The restart either waits for the held tick or, if it does not, is already done.
			PaneDriver.await(() -> Restarter.getState() == Thread.State.BLOCKED || !Restarter.isAlive());
		}

		// Had the held tick gone on after the restart, it would have moved the new run one frame on.
		PaneDriver.await(() -> this.Values.contains(7.0));
		// The values from Restart on must be exactly one whole run, starting at From.
		List<Double> Run = this.Values.subList(Restart, this.Values.size());
		assertEquals(11, Run.size(), Run.toString());
		assertEquals(2.0, Run.get(0));
		assertOrdered(Run, 1);
	}

	@Test
	void interpolatorsEaseSymmetricallyBetweenTheEnds() {
		// Both curves fix 0, 0.5 and 1, start slower than linear (sine gives about 0.0245 at 0.1,
		// cubic 0.004) and are symmetric, as f(0.2) + f(0.8) = 1.
		for(Interpolator Curve : List.of(Interpolator.SINE_EASE_IN_OUT, Interpolator.CUBIC_EASE_IN_OUT)) {
			assertEquals(0, Curve.interpolate(0), 1e-12);
			assertEquals(0.5, Curve.interpolate(0.5), 1e-12);
			assertEquals(1, Curve.interpolate(1), 1e-12);
			assertTrue(Curve.interpolate(0.1) < 0.1);
			assertEquals(1, Curve.interpolate(0.2) + Curve.interpolate(0.8), 1e-12);
		}
	}

	@Test
	void settingsFramesAndContext() {
		// The frame count is duration times framerate over 1000: 500 ms at 144 gives 72.
		assertEquals(72, AnimationUtils.toFrames(500, 144));
		assertEquals(60, AnimationUtils.toFrames(1000, 60));

		Animation Source = new Animation(300, 30);
		Source.setInterpolator(Interpolator.CUBIC_EASE_IN_OUT);
		Animation Destination = new Animation();
		// copySettings gives Destination the duration, framerate and interpolator of Source.
		Animation.copySettings(Source, Destination);
		assertEquals(300, Destination.getDuration());
		assertEquals(30, Destination.getFramerate());
		assertSame(Interpolator.CUBIC_EASE_IN_OUT, Destination.getInterpolator());

		MultiAnimation Multi = new MultiAnimation(Source);
		Multi.addAnimation(Destination);
		// settings applies the change to every animation held, including the one passed to the
		// constructor.
		Multi.settings(Animation -> Animation.setDuration(40));
		assertEquals(40, Source.getDuration());
		assertEquals(40, Destination.getDuration());
		// A framerate or duration of zero throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new Animation(100, 0));
		assertThrows(IllegalArgumentException.class, () -> Source.setDuration(0));

		// isMax allows no tolerance: only exactly 1 counts.
		assertTrue(new AnimationContext(1).isMax());
		assertFalse(new AnimationContext(0.9999999).isMax());
	}
}
