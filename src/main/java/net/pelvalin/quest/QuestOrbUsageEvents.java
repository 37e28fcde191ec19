/*
 * Forwards every server-side right-click with an item to the quest system, passing the player and
 * the stack. Client-side events fail the ServerPlayer check and are dropped.
 */
package net.pelvalin.quest;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Hook sur l'utilisation des orbes (clic droit côté serveur).
 */
@EventBusSubscriber
public class QuestOrbUsageEvents {
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		QuestSystem.registerOrbUse(player, event.getItemStack());
	}
}
