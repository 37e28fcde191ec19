/*
 * Checks the pure functions of EffectLevelScaling at the bottom, middle and top of the amplifier
 * range.
 */
package net.pelvalin.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EffectLevelScalingTest {
	@Test
	void levelsAreClampedToOneThrough254() {
		assertEquals(1, EffectLevelScaling.levelFromAmplifier(-5));
		assertEquals(1, EffectLevelScaling.levelFromAmplifier(0));
		assertEquals(254, EffectLevelScaling.levelFromAmplifier(400));
	}

	@Test
	void intervalShrinksTenfoldFromLevelOneToTheTop() {
		assertEquals(200, EffectLevelScaling.intervalTicks(0));
		// The midpoint value 63 fits a geometric fall, 200 × 10^(-127/253) ≈ 63, where a straight
		// line would give about 110.
		assertEquals(63, EffectLevelScaling.intervalTicks(127));
		assertEquals(20, EffectLevelScaling.intervalTicks(253));
	}

	@Test
	void echoDelayGrowsEverySixLevelsUpToForty() {
		// Amplifier 5 is level 6, the first step up.
		assertEquals(2, EffectLevelScaling.echoDelayTicks(0));
		assertEquals(3, EffectLevelScaling.echoDelayTicks(5));
		assertEquals(40, EffectLevelScaling.echoDelayTicks(253));
	}
}
