/*
 * Routes a player's interaction with a quest display mob to the quest block it is linked to. The
 * event is then cancelled with SUCCESS, so the mob's own interaction, such as villager trading,
 * does not run. Mobs without the link marker are left alone.
 */
package net.pelvalin.quest;

import net.pelvalin.block.QuestPnjBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber
public class QuestPnjInteractionEvents {
	@SubscribeEvent
	public static void onInteractWithQuestMob(PlayerInteractEvent.EntityInteract event) {
		if (!(event.getTarget() instanceof Mob mob))
			return;
		BlockPos linkedPos = QuestPnjDisplayMobHelper.getLinkedBlockPos(mob);
		if (linkedPos == null)
			return;
		QuestPnjBlock.interact(event.getEntity().level(), linkedPos, event.getEntity());
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}
}
