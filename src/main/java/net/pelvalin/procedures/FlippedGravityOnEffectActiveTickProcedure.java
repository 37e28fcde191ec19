/*
 * On each active tick of the flipped gravity effect, server-side players go to
 * PerkSystem.tickInvertedGravity; clients and non-players are skipped.
 */
package net.pelvalin.procedures;

import net.pelvalin.perk.PerkSystem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class FlippedGravityOnEffectActiveTickProcedure {

	public static void execute(LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		if (entity instanceof Player player) {
			PerkSystem.tickInvertedGravity(player);
		}
	}
}
