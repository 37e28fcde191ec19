package net.pelvalin.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Worn ikaite boots give jump boost while the player looks up; the ikaite hoe throws a mob it hits towards +X and +Z. */
class IkaiteItemsTest {
	@Test
	void wornBootsGiveJumpBoostWhileLookingUp() {
		Play.at(20.5, -16.5);
		// Pitch -45 looks up, which is when the boots give jump boost.
		String seen = Play.run("wear block_effect:ikaite_armor_boots", "look 0 -45", "tick 2", "print player");
		assertTrue(seen.contains("effect minecraft:jump_boost x 2"), seen);
	}

	@Test
	void theHoeThrowsAHitMobAway() {
		Host host = Play.at(-20.5, 16.5);
		Pig pig = EntityType.PIG.create(host.level);
		pig.moveTo(-19.5, 64, 16.5, 0, 0);
		host.level.addFreshEntity(pig);
		String seen = Play.run("give block_effect:ikaite_hoe", "look 90 0", "hit", "tick 1");
		assertTrue(seen.contains("hit Pig"), seen);
		// The throw goes towards +X and +Z whatever way the player faces, so the pig ends more
		// than 2 blocks along each.
		assertTrue(pig.getX() > -17.5 && pig.getZ() > 18.5, "pig at " + pig.position());
	}
}
