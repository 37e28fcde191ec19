/*
 * Gives warp sight for 30 ticks and searches the HUD printout for the overlay's colour, both while
 * it lasts and after.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Warp sight draws its purple vignette over the HUD while it lasts. */
class WarpSightEffectTest {
	@Test
	void theOverlayDrawsWhileWarpSightLasts() {
		Host host = Play.at(-2.5, 18.5);
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WARP_SIGHT, 30, 0));
		Play.run("tick 1");
		assertTrue(Play.run("print hud").contains("6030A0"));
		// Thirty more ticks reach the end of the 30-tick effect, so the overlay is gone.
		Play.run("tick 30");
		assertFalse(Play.run("print hud").contains("6030A0"));
	}
}
