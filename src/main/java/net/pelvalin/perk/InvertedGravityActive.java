/*
 * Decides whether inverted gravity applies to a player. It is true when the player has the
 * FLIPPED_GRAVITY effect or while the player's invertedGravityDurationTicks variable is above
 * zero. A null player always yields false.
 */
package net.pelvalin.perk;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.player.Player;

/** Shared active-state check for inverted gravity (mob effect or variable window). */
public final class InvertedGravityActive {
	private InvertedGravityActive() {
	}

	public static boolean isActive(Player player) {
		if (player == null)
			return false;
		if (player.hasEffect(BlockEffectModMobEffects.FLIPPED_GRAVITY))
			return true;
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		return vars.invertedGravityDurationTicks > 0;
	}
}
