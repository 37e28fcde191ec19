package net.pelvalin.block;

import net.pelvalin.procedures.MoveblockBlockAddedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The placeable moving block: once placed, MoveblockBlockAddedProcedure swaps it for a moveblock
 * base, which does the moving.
 */
public class MoveblockBlock extends Block {
	public MoveblockBlock() {
		// Stone sound, hardness 1 and blast resistance 10, the same as the moveblock base.
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
	}

	/**
	 * No tick is scheduled here; ticking starts with the moveblock base's own onPlace.
	 */
	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		MoveblockBlockAddedProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ());
	}
}
