/*
 * Places a quest NPC, accepts its item quest and turns it in twice through the screen, checking
 * chat, apples, emeralds and the coin panel. A second test calls QuestSystem directly: it sets a
 * baseline for pig kills, kills two pigs and reads the progress back.
 */
package net.pelvalin.quest;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A quest NPC's item quest pays its reward once the objective is turned in; a kill quest counts the mobs the player kills. */
class QuestKillTest {
	private static int count(Host host, Item item) {
		return host.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	@Test
	void anAcceptedQuestPaysOnlyWhenTheObjectiveIsTurnedIn() {
		Host host = Play.at(8.5, -16.5);
		// Two apples are one short, so the first turn-in is refused and the player keeps them.
		String early = Play.run("give block_effect:quest_pnj", "useon 8 63 -19", "useon 8 64 -19", "click Accept", "give minecraft:apple 2", "click Turn In");
		assertTrue(early.contains("[chat] Objective not complete yet."), early);
		assertEquals(2, count(host, Items.APPLE));
		String done = Play.run("give minecraft:apple", "click Turn In", "close", "key key.inventory", "print hud");
		assertTrue(done.contains("[chat] Quest complete: Bring me resources") && done.contains("'Coins: 25'"), done);
		// All three apples are taken when the quest pays out.
		assertEquals(0, count(host, Items.APPLE));
		assertEquals(1, count(host, Items.EMERALD));
	}

	@Test
	void killsAfterTheBaselineCountTowardsTheQuest() {
		Host host = Host.get();
		QuestSystem.setQuestKillBaseline(host.player, "pig_hunt", "minecraft:pig");
		for (int i = 0; i < 2; i++) {
			Pig pig = EntityType.PIG.create(host.level);
			// At one health, a single attack kills each pig.
			pig.setHealth(1.0F);
			host.level.addFreshEntity(pig);
			host.player.attack(pig);
		}
		assertEquals(2, QuestSystem.getQuestKillProgress(host.player, "pig_hunt", "minecraft:pig"));
		// A mob that was never killed counts as zero, not as an error.
		assertEquals(0, QuestSystem.getKillCount(host.player, "minecraft:no_such_mob"));
	}
}
