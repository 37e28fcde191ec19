/*
 * Hooks the post-tick player event and runs three steps for each server player, in order: the run
 * tracker's tick, the world-entry plate check and the nearby finish-zone scan.
 */
package net.pelvalin.content.parkourrun;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "block_effect")
public final class ParkourRunEvents {

	private ParkourRunEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Client-side player entities are skipped, because all three steps take a ServerPlayer.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ParkourRunTracker.tick(player);
		WorldEntryPromptHelper.clearPlateIfLeft(player);
		FinishZoneTickLogic.tryCompleteNear(player);
	}
}
