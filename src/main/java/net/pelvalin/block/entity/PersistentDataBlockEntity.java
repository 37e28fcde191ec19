package net.pelvalin.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps a block's settings only in its persistent data, under the type its block passes in, and
 * sends the full saved data to clients, so client code reads the same values as the server.
 */
public class PersistentDataBlockEntity extends BlockEntity {
	public PersistentDataBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		// The packet takes its tag from getUpdateTag below, so each block update resends all the
		// data.
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
		// Full metadata adds the id and position to the saved data, persistent data included.
		return this.saveWithFullMetadata(provider);
	}
}
