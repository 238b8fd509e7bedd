/*
 * Checks that ColorInterpolator moves each RGBA channel from from to to and that Colorstate moves
 * its three colours with a single call.
 */
package com.prinorel.core.color;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ColorTest {
	@Test
	void interpolatesEachChannelAndWaitsForBothEnds() {
		ColorInterpolator Interpolator = new ColorInterpolator();
		Color Previous = Color.RED;
		// from is left unset, so interpolate must keep the same colour object.
		Interpolator.color = Previous;
		Interpolator.to = Color.WHITE;
		Interpolator.interpolate(0.5);
		assertSame(Previous, Interpolator.color);

		Interpolator.from = new Color(0, 0, 0, 0);
		Interpolator.to = new Color(200, 100, 50, 255);
		Interpolator.interpolate(0.25);
		// A quarter of the way gives 50, 25, 12.5 and 63.75, which round to 13 and 64.
		assertEquals(new Color(50, 25, 13, 64), Interpolator.color);
		Interpolator.interpolate(1);
		// At time 1 the colour equals to exactly.
		assertEquals(Interpolator.to, Interpolator.color);
	}

	@Test
	void colorstateMovesAllThreeTogether() {
		Colorstate State = new Colorstate();
		State.foreground.from = State.background.from = State.border.from = Color.BLACK;
		State.foreground.to = Color.WHITE;
		State.background.to = new Color(0, 0, 200);
		State.border.to = new Color(100, 0, 0);
		// Black to white at half time gives 127.5 per channel, which rounds to 128.
		State.interpolate(0.5);
		assertEquals(new Color(128, 128, 128), State.foreground.color);
		assertEquals(new Color(0, 0, 100), State.background.color);
		assertEquals(new Color(50, 0, 0), State.border.color);
	}
}
