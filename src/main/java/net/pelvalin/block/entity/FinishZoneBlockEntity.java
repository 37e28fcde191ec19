/*
 * Stores one optional block position for a finish zone block, persists it in NBT as a packed long,
 * and sends it to clients. setWorldEntryPos marks the entity changed so the new position is saved.
 * getUpdateTag reuses the full save, so the client copy receives the same key the world save does.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FinishZoneBlockEntity extends BlockEntity{
	/**
	 * Null means no entry position is linked. Saving then omits the key, and loading resets the
	 * field to null whenever the key is absent.
	 */
	private BlockPos worldEntryPos;

	public FinishZoneBlockEntity(BlockPos pos, BlockState state){
		super(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ENTITY.get(), pos, state);
	}

	public BlockPos getWorldEntryPos(){
		return worldEntryPos;
	}

	public void setWorldEntryPos(BlockPos worldEntryPos){
		this.worldEntryPos = worldEntryPos;
		setChanged();
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.saveAdditional(tag, registries);
		if(worldEntryPos != null){
			// The position is packed into a single long; BlockPos.of in loadAdditional unpacks it
			// back into the same coordinates.
			tag.putLong("worldEntryPos", worldEntryPos.asLong());
		}
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.loadAdditional(tag, registries);
		if(tag.contains("worldEntryPos")){
			worldEntryPos = BlockPos.of(tag.getLong("worldEntryPos"));
		}else{
			worldEntryPos = null;
		}
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries){
		return saveWithFullMetadata(registries);
	}
}
