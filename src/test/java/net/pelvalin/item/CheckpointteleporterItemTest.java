/*
 * Covers the two ways the teleporter's target is set: stepping onto a checkpoint block, or using a
 * checkpoint flag.
 */
package net.pelvalin.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.pelvalin.init.BlockEffectModBlocks;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The checkpoint teleporter takes the player back to the checkpoint last stepped on or flagged. */
class CheckpointteleporterItemTest {
	@Test
	void teleporterTakesThePlayerBackToTheCheckpoint() {
		Host host = Play.at(-6.5, 19.5);
		BlockPos checkpoint = new BlockPos(-9, Host.FLOOR_Y, 19);
		// The checkpoint replaces a floor block directly. Flag 3 updates the neighbours and sends
		// the change to the client.
		host.level.setBlock(checkpoint, BlockEffectModBlocks.CHECKPOINT.get().defaultBlockState(), 3);
		// Two ticks on the block register it before the player moves three blocks away and uses
		// the teleporter.
		Play.run("tp -8.5 64 19.5", "tick 2", "tp -6.5 64 22.5", "give block_effect:checkpointteleporter", "use");
		// The floor is put back to stone before the checks, so later tests on this row see plain
		// floor.
		host.level.setBlock(checkpoint, Blocks.STONE.defaultBlockState(), 3);
		assertEquals(-8.5, host.player.getX(), 1e-6);
		assertEquals(19.5, host.player.getZ(), 1e-6);
	}

	@Test
	void aFlagSetsTheCheckpointWhereThePlayerStands() {
		Host host = Play.at(-10.5, 22.5);
		// The flag is used where the player spawned. After a teleport away, hold 1 selects the
		// teleporter given second.
		Play.run("give block_effect:checkpoint_flag", "use", "tp -6.5 64 18.5", "give block_effect:checkpointteleporter", "hold 1", "use");
		assertEquals(-10.5, host.player.getX(), 1e-6);
		assertEquals(22.5, host.player.getZ(), 1e-6);
	}
}
