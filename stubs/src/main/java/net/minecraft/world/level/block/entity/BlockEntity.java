// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data kept at a block position; saved and loaded through tags, and sent to the client copy as its update tag. */
public class BlockEntity {
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	protected Level level;
	private BlockState blockState;
	protected boolean remove;
	private CompoundTag persistentData;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos.immutable();
		this.blockState = state;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public Level getLevel() {
		return level;
	}

	public boolean hasLevel() {
		return level != null;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	public void setBlockState(BlockState state) {
		this.blockState = state;
	}

	public boolean isRemoved() {
		return remove;
	}

	public void setRemoved() {
		this.remove = true;
	}

	public void clearRemoved() {
		this.remove = false;
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		if (persistentData != null)
			tag.put("NeoForgeData", persistentData.copy());
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		if (tag.contains("NeoForgeData"))
			persistentData = tag.getCompound("NeoForgeData");
	}

	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		saveAdditional(tag, registries);
		return tag;
	}

	public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = saveWithoutMetadata(registries);
		// No "id" is written, unlike Minecraft, which adds the type's id beside the position.
		tag.putInt("x", worldPosition.getX());
		tag.putInt("y", worldPosition.getY());
		tag.putInt("z", worldPosition.getZ());
		return tag;
	}

	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
		loadAdditional(tag, registries);
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return new CompoundTag();
	}

	/** Sent to the client when the block is updated (sendBlockUpdated); none by default. */
	public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getUpdatePacket() {
		return null;
	}

	/** The client copy receives the update tag. */
	public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
		loadAdditional(tag, registries);
	}

	/**
	 * Empty here; Minecraft's marks the chunk as needing a save and updates comparators.
	 */
	public void setChanged() {
	}

	/** A block event for this block entity (Level.blockEvent); false when it has none. */
	public boolean triggerEvent(int id, int param) {
		return false;
	}

	/** Called once the block entity is in its level. */
	public void onLoad() {
	}
}
