/*
 * A decorative coin with the same small outline as CoinBlock. It has no entity handling, so
 * touching it collects nothing. It also has no collision and lets light through.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClaimedCoinBlock extends Block {
	public ClaimedCoinBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(0.2f, 0.2f)
			.noOcclusion());
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return CoinBlockShapes.VISUAL;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// An empty collision shape lets entities walk through while the small outline stays
		// selectable.
		return Shapes.empty();
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 0;
	}
}
