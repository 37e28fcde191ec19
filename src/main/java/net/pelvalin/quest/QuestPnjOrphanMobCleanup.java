package net.pelvalin.quest;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Retire les mobs d’affichage de PNJ restés orphelins (bloc disparu ou plus de sol sous les pieds).
 */
@EventBusSubscriber
public final class QuestPnjOrphanMobCleanup {
	private QuestPnjOrphanMobCleanup() {
	}

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		// Called for every mob before each of its ticks. The helper returns early on the client,
		// for unmarked mobs, and on 19 ticks out of 20.
		if (event.getEntity() instanceof Mob mob)
			QuestPnjDisplayMobHelper.tickOrphanDisplayMob(mob);
	}
}
