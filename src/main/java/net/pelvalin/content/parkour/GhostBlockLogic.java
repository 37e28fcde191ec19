/*
 * Decides which block states a ghost block may copy, stores an accepted state in the ghost's block
 * entity, and then sends a block update so clients redraw it.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Shared ghost-block mimic rules. */
public final class GhostBlockLogic {

	private GhostBlockLogic() {
	}

	/**
	 * Rejects air and the ghost, blink, brittle and proximity blocks, so a ghost never copies one
	 * of these parkour blocks; every other state is accepted.
	 */
	public static boolean canMimic(BlockState state) {
		if (state.isAir())
			return false;
		if (state.getBlock() == BlockEffectParkourContent.GHOST_BLOCK.get())
			return false;
		if (state.getBlock() == BlockEffectParkourContent.BLINK_BLOCK.get())
			return false;
		if (state.getBlock() == BlockEffectParkourContent.BRITTLE_BLOCK.get())
			return false;
		if (state.getBlock() == BlockEffectParkourContent.PROXIMITY_BLOCK.get())
			return false;
		return true;
	}

	public static void setMimic(LevelAccessor world, BlockPos ghostPos, BlockState mimic) {
		if (!canMimic(mimic))
			return;
		BlockEntity be = world.getBlockEntity(ghostPos);
		// Nothing happens if the position holds no GhostBlockEntity. The update is only sent when
		// the accessor is a full Level, with the unchanged state passed as both old and new and
		// flag 3.
		if (be instanceof GhostBlockEntity ghost) {
			ghost.setMimicState(mimic);
			if (world instanceof Level level) {
				BlockState current = world.getBlockState(ghostPos);
				level.sendBlockUpdated(ghostPos, current, current, 3);
			}
		}
	}
}
