/*
 * Holds the block state a ghost block imitates, saves it as a block state compound under the key
 * mimic, and syncs it to clients through the full save tag. Stone is the default, and it is also
 * the fallback when the state is null or fails to parse. As a result, readers of getMimicState
 * never receive null.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GhostBlockEntity extends BlockEntity{
	/**
	 * Starts as stone, so a freshly placed ghost block already has something to imitate before any
	 * configuration.
	 */
	private BlockState mimicState = Blocks.STONE.defaultBlockState();

	public GhostBlockEntity(BlockPos pos, BlockState state){
		super(BlockEffectParkourContent.GHOST_BLOCK_ENTITY.get(), pos, state);
	}

	public BlockState getMimicState(){
		// Null is replaced with stone on read, so renderers and save code can use the result
		// without a null check.
		return mimicState == null ? Blocks.STONE.defaultBlockState() : mimicState;
	}

	public void setMimicState(BlockState mimicState){
		this.mimicState = mimicState;
		setChanged();
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.saveAdditional(tag, registries);
		// Saving goes through getMimicState, so a null mimicState set through setMimicState
		// is written as stone.
		tag.put("mimic", NbtUtils.writeBlockState(getMimicState()));
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.loadAdditional(tag, registries);
		// If the key is missing or is not a compound, the current state is left unchanged rather
		// than reset.
		if(tag.contains("mimic", Tag.TAG_COMPOUND)){
			try{
				// The block is resolved through the block registry of the given lookup;
				// lookupOrThrow throws if that registry is absent, which the catch below handles.
				mimicState = NbtUtils.readBlockState(registries.lookupOrThrow(Registries.BLOCK), tag.getCompound("mimic"));
			}catch (Exception ignored){
				// Any exception while reading replaces the state with stone instead of keeping the
				// previous state.
				mimicState = Blocks.STONE.defaultBlockState();
			}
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
