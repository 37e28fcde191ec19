/*
 * Client-side check for whether the inverted-gravity perk is active, delegating entirely to
 * InvertedGravityActive.
 */
package net.pelvalin.client;

import net.pelvalin.perk.InvertedGravityActive;
import net.minecraft.world.entity.player.Player;

public final class InvertedGravityCamera {
	private InvertedGravityCamera() {
	}

	public static boolean isInverted(Player player) {
		return InvertedGravityActive.isActive(player);
	}
}
