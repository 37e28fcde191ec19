package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the moving block's movement data; the move procedure copies it to the block entity at the
 * next position through the public save and load of the kinetic base.
 */
public class MoveblockbaseBlockEntity extends KineticDataBlockEntity {
	/**
	 * Its only difference is the MOVEBLOCKBASE type. All its data is in the persistent tag.
	 */
	public MoveblockbaseBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEffectModBlockEntities.MOVEBLOCKBASE.get(), pos, state);
	}
}
