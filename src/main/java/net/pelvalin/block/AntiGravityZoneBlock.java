package net.pelvalin.block;

import net.pelvalin.procedures.AntiGravityZoneOnEntityTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cell of anti-gravity space: players whose feet are in it fall slowly. The procedure runs on
 * both sides, as the client moves its own player.
 */
public class AntiGravityZoneBlock extends Block {
	/**
	 * noOcclusion keeps neighbouring faces drawn through the zone.
	 */
	public AntiGravityZoneBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(1f, 4f).noOcclusion());
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// No collision, so entities can be inside it, which is what triggers entityInside.
		return Shapes.empty();
	}

	/**
	 * Called for any entity inside, on client and server alike. The procedure gets the block's
	 * position, not the entity's.
	 */
	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		super.entityInside(state, level, pos, entity);
		AntiGravityZoneOnEntityTickProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ(), entity);
	}
}
