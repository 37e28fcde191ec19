/*
 * A ghost block placed against a speed block copies that block's state, checked through its block
 * entity on the client level.
 */
package net.pelvalin.item;

import net.minecraft.core.BlockPos;
import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A ghost block placed against a block takes that block's look. */
class GhostBlockItemTest {
	@Test
	void aPlacedGhostBlockMimicsTheBlockItWasPlacedAgainst() {
		Host host = Play.at(-21.5, 19.5);
		// Using the west face of the speed block at -20 64 22 puts the ghost at -21 64 22. The
		// extra tick lets the client level catch up before it is read.
		Play.run("give block_effect:speedblock", "useon -20 63 22", "give block_effect:ghost_block", "useon -20 64 22 west", "tick 1");
		GhostBlockEntity ghost = (GhostBlockEntity) host.clientLevel.getBlockEntity(new BlockPos(-21, 64, 22));
		assertEquals(BlockEffectModBlocks.SPEEDBLOCK.get(), ghost.getMimicState().getBlock());
	}
}
