package net.pelvalin.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared base of the kinetic block entities. All their state lives in the persistent data tag, which
 * the parent saves and sends whole to clients, where the renderers and particles read it.
 */
public class KineticDataBlockEntity extends PersistentDataBlockEntity {
	public KineticDataBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/**
	 * Public so kinetic logic outside this package can copy a block entity when it moves the block.
	 */
	@Override
	public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
	}

	/**
	 * This is public to match saveAdditional, so a saved copy can be loaded into the entity at the
	 * new position.
	 */
	@Override
	public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
	}
}
