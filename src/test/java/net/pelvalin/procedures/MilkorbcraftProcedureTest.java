/*
 * Spawns a mob two blocks south, aims down at it and right-clicks it, then counts orbs across the
 * inventory's main slots to see what was converted.
 */
package net.pelvalin.procedures;

import net.minecraft.world.item.Item;
import net.pelvalin.init.BlockEffectModItems;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Right-clicking a cow with an empty orb turns one orb into a milky orb; other mobs and other held items do nothing. */
class MilkorbcraftProcedureTest {
	@Test
	void anEmptyOrbOnACowBecomesAMilkyOrb() {
		Host host = Play.at(4.5, 10.5);
		Play.run("spawn minecraft:cow 4.5 64 12.5", "give block_effect:emptyorb 2", "look 0 30", "interact");
		// Only one of the two empty orbs is used, so the stack is split rather than converted
		// whole.
		assertEquals(1, count(host, BlockEffectModItems.EMPTYORB.get()));
		assertEquals(1, count(host, BlockEffectModItems.MILKYORB.get()));
	}

	@Test
	void onlyAnEmptyOrbHeldOnACowCounts() {
		Host host = Play.at(4.5, 10.5);
		Play.run("spawn minecraft:pig 4.5 64 12.5", "give block_effect:emptyorb", "look 0 30", "interact");
		assertEquals(1, count(host, BlockEffectModItems.EMPTYORB.get()), "a pig gives no milk");
		// After hold 1 the main hand no longer has the empty orb, so this right-click on a cow
		// must leave both counts unchanged.
		Play.run("spawn minecraft:cow 8.5 64 12.5", "tp 8.5 64 10.5", "give block_effect:milkyorb", "hold 1", "interact");
		assertEquals(1, count(host, BlockEffectModItems.EMPTYORB.get()), "the orb must be in the main hand");
		assertEquals(1, count(host, BlockEffectModItems.MILKYORB.get()));
	}

	private static int count(Host host, Item item) {
		return host.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(s -> s.getCount()).sum();
	}
}
