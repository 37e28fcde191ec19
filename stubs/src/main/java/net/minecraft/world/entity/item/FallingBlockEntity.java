// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block falling as an entity; where it lands it becomes its block again, with its block-entity data. */
public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.STONE.defaultBlockState();
	private CompoundTag blockData;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	/** Takes the block out of the level and sets it falling from its position. */
	public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
		entity.blockState = state;
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		level.setBlock(pos, state.getBlock() == Blocks.WATER ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState(), 3);
		level.addFreshEntity(entity);
		return entity;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	@Override
	public void tick() {
		super.tick();
		if (onGround() && !level().isClientSide()) {
			BlockPos at = blockPosition();
			discard();
			// A block that cannot be placed is lost here; the host drops it as an item.
			if (level().getBlockState(at).canBeReplaced()) {
				level().setBlock(at, blockState, 3);
				BlockEntity be = level().getBlockEntity(at);
				if (be != null && blockData != null)
					be.loadWithComponents(blockData, level().registryAccess());
			}
		}
	}
}
