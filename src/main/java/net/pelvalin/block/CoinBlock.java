/*
 * Provides a collectible coin. Each call for an entity inside the block passes the coin's id,
 * value, respawn delay and respawn distance to CoinSystemProcedure.tryCollectCoin, which decides
 * what happens. These values are fixed per block instance when it is constructed. The small
 * outline comes from CoinBlockShapes, collision is empty so entities walk through, and light
 * passes unchanged.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.CoinSystemProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CoinBlock extends Block {
	private final String blockId;
	private final int value;
	private final int respawnTicks;
	private final int respawnDistance;

	public CoinBlock(String blockId, int value, int respawnTicks, int respawnDistance) {
		super(BlockBehaviour.Properties.of()
			.strength(0.2f, 0.2f)
			.noOcclusion());
		this.blockId = blockId;
		this.value = value;
		this.respawnTicks = respawnTicks;
		this.respawnDistance = respawnDistance;
	}

	@Override
	public void entityInside(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		super.entityInside(blockstate, world, pos, entity);
		// No side or entity-type check happens here, so the procedure receives every call and must
		// do any filtering itself.
		CoinSystemProcedure.tryCollectCoin(world, pos, entity, blockId, value, respawnTicks, respawnDistance);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return CoinBlockShapes.VISUAL;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 0;
	}
}
