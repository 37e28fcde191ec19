/*
 * Clean-up when a flight effect ends. Players who are not in creative instant-build mode lose the
 * ability to fly, and onUpdateAbilities syncs the change. Any living entity with a flying speed
 * attribute gets its base value reset to 0.2.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class FlightEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof Player _plr ? _plr.getAbilities().instabuild : false)) {
			if (entity instanceof Player _player) {
				_player.getAbilities().mayfly = false;
				_player.onUpdateAbilities();
			}
		}
		if (entity instanceof LivingEntity _livingEntity12 && _livingEntity12.getAttributes().hasAttribute(Attributes.FLYING_SPEED))
			_livingEntity12.getAttribute(Attributes.FLYING_SPEED).setBaseValue(0.2);
	}
}
