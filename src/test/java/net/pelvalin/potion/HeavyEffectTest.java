/*
 * Drinks heavy and light orbs and reads the gravity attribute's value, modifiers included, after
 * the effect starts and after it ends. One test checks the heavyweight advancement's progress
 * before and after the first heavy orb.
 */
package net.pelvalin.potion;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Heavy and light set the gravity base when they start; their end, run out or cleared, puts it back to 0.08. */
class HeavyEffectTest {
	private static double gravity(Host host) {
		return host.player.getAttribute(Attributes.GRAVITY).getValue();
	}

	@Test
	void anEpicHeavyOrbRaisesGravityUntilItRunsOut() {
		Host host = Play.at(-2.5, -21.5);
		Play.run("give block_effect:heavyorbepic", "use");
		// The epic orb puts gravity at 0.12, half again the default 0.08.
		assertEquals(0.12, gravity(host), 1e-9);
		// 2400 ticks outlast the epic orb, so its natural end is what restores gravity.
		Play.run("tick 2400");
		assertEquals(null, host.player.getEffect(BlockEffectModMobEffects.HEAVY));
		assertEquals(0.08, gravity(host), 1e-9);
	}

	@Test
	void theFirstHeavyEffectGrantsTheHeavyweightAdvancement() {
		Host host = Play.at(-2.5, -21.5);
		AdvancementHolder heavyweight = host.player.server.getAdvancements().get(ResourceLocation.parse("block_effect:heavyweight"));
		assertFalse(host.player.getAdvancements().getOrStartProgress(heavyweight).isDone());
		Play.run("give block_effect:heavyorbcommon", "use");
		assertTrue(host.player.getAdvancements().getOrStartProgress(heavyweight).isDone());
	}

	@Test
	void clearingLightAlsoPutsGravityBack() {
		Host host = Play.at(-2.5, -21.5);
		Play.run("give block_effect:lightorbuncommon", "use");
		// Uncommon light scales the base by e^-0.25: 0.08 × 0.7788 ≈ 0.0623.
		assertEquals(0.08 * Math.exp(-0.25), gravity(host), 1e-9);
		host.player.removeEffect(BlockEffectModMobEffects.LIGHT);
		assertEquals(0.08, gravity(host), 1e-9);
	}
}
