package net.pelvalin.quest;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A kill quest counts the mobs the player kills, through the death event the host posts. */
class QuestKillTest {
	@Test
	void killsAfterTheBaselineCountTowardsTheQuest() {
		Host host = Host.get();
		QuestSystem.setQuestKillBaseline(host.player, "pig_hunt", "minecraft:pig");
		for (int i = 0; i < 2; i++) {
			Pig pig = EntityType.PIG.create(host.level);
			pig.setHealth(1.0F);
			host.level.addFreshEntity(pig);
			host.player.attack(pig);
		}
		assertEquals(2, QuestSystem.getQuestKillProgress(host.player, "pig_hunt", "minecraft:pig"));
		assertEquals(0, QuestSystem.getKillCount(host.player, "minecraft:no_such_mob"));
	}
}
