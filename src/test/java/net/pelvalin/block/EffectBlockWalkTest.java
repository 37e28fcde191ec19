/*
 * Places effect blocks, stands the player on them and reads the effect instance the server player
 * holds, checking duration in ticks and amplifier. The first test changes settings through the
 * wrench menu's sliders. The second writes straight into the block entity's persistent data, so
 * the block must read those keys each time it applies its effect.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Walking on an effect block gives its effect for the time and at the level its block entity keeps. */
class EffectBlockWalkTest {
	@Test
	void legacyBlockGivesItsEffectAtTheTimeAndLevelThePaleboneWrenchSets() {
		Host host = Play.at(-21.5, -18.5);
		Play.run("give block_effect:speedblock", "useon -22 63 -22", "tp -21.5 65 -21.5", "tick 2");
		MobEffectInstance speed = host.player.getEffect(MobEffects.MOVEMENT_SPEED);
		// 100 ticks is five seconds, the value before anything is set; amplifier 0 is level I.
		assertEquals(100, speed.getDuration());
		assertEquals(0, speed.getAmplifier());
		// Slider 1 at 12 becomes 240 ticks (12 seconds × 20) and slider 2 at 2 becomes amplifier
		// 1, as checked below.
		Play.run("give block_effect:palebone_wrench", "tp -21.5 64 -18.5", "useon -22 64 -22", "slide 1 12", "slide 2 2", "close",
				"tp -21.5 65 -21.5", "tick 2");
		speed = host.player.getEffect(MobEffects.MOVEMENT_SPEED);
		assertEquals(240, speed.getDuration());
		assertEquals(1, speed.getAmplifier());
	}

	@Test
	void catalogBlockReadsItsBlockEntityAndCapsTheLevelAtItsMaximum() {
		Host host = Play.at(-15.5, -18.5);
		Play.run("give block_effect:dizzy_block", "useon -16 63 -22", "tp -15.5 65 -21.5", "tick 2");
		MobEffectInstance dizzy = host.player.getEffect(BlockEffectModMobEffects.DIZZY);
		assertEquals(100, dizzy.getDuration());
		assertEquals(0, dizzy.getAmplifier());
		assertTrue(dizzy.isVisible());
		CompoundTag data = host.level.getBlockEntity(new BlockPos(-16, 64, -22)).getPersistentData();
		// time is in seconds, so 2 becomes 40 ticks; level 9 asks for more than the block allows.
		data.putDouble("time", 2);
		data.putDouble("level", 9);
		data.putBoolean("noparticle", true);
		// Clearing the old effect first lets the next stand-on give a fresh instance with the new
		// values.
		host.player.removeAllEffects();
		Play.run("tick 2");
		dizzy = host.player.getEffect(BlockEffectModMobEffects.DIZZY);
		assertEquals(40, dizzy.getDuration());
		// The dizzy block goes up to level 5.
		assertEquals(4, dizzy.getAmplifier());
		// noparticle set to true is what hides the effect.
		assertFalse(dizzy.isVisible());
		host.player.removeAllEffects();
	}
}
