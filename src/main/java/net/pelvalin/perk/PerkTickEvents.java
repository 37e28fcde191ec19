package net.pelvalin.perk;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.pelvalin.network.BlockEffectModVariables;

/**
 * Runs the active perks (cooldowns, no-gravity and slide time, ninja-jump refills) on each server player tick; a change
 * reaches the client.
 */
@EventBusSubscriber
public final class PerkTickEvents {
	/**
	 * Not instantiable; only the static event handler is used.
	 */
	private PerkTickEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Client-side players are skipped, so perks only tick on the server.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// Sync is flagged only when a perk reports a change, so an unchanged tick marks nothing.
		if (PerkSystem.tickActivePerks(player, vars))
			vars.markSyncDirty();
	}
}
