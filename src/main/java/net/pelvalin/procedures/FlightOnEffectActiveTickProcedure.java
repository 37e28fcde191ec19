package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FlightOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Lets the player fly while the effect lasts; FlightEffectExpiresProcedure takes it away.
		if (entity instanceof Player _player) {
			// onUpdateAbilities sends the change to the client; without it the client could not
			// start flying.
			_player.getAbilities().mayfly = true;
			_player.onUpdateAbilities();
		}
	}
}
