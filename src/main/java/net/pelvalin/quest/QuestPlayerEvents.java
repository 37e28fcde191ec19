/*
 * Credits a kill of the dying entity's type to a server player whenever that player is the source
 * entity of the death. All other deaths are ignored.
 */
package net.pelvalin.quest;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class QuestPlayerEvents {
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (event.getSource().getEntity() instanceof ServerPlayer player) {
			QuestSystem.registerKill(player, event.getEntity().getType());
		}
	}
}
