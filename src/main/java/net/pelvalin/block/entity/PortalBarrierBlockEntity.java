/*
 * Stores one anchor block position for a barrier block, saves it and sends it to clients.
 * setAnchor copies the coordinates and marks the entity dirty. saveAdditional and loadAdditional
 * write and read them under three int keys, and the update tag reuses the full save, so clients
 * see the same anchor as the server.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PortalBarrierBlockEntity extends BlockEntity {
    /**
     * Held as three ints rather than a BlockPos, so a mutable position passed to setAnchor cannot
     * change the stored anchor later. All three are 0 until set, and also when a loaded tag lacks
     * the keys.
     */
    private int anchorX;
    private int anchorY;
    private int anchorZ;

    public PortalBarrierBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.PORTAL_BARRIER.get(), pos, state);
    }

    public void setAnchor(BlockPos anchor) {
        this.anchorX = anchor.getX();
        this.anchorY = anchor.getY();
        this.anchorZ = anchor.getZ();
        this.setChanged();
    }

    public BlockPos getAnchorPos() {
        return new BlockPos(this.anchorX, this.anchorY, this.anchorZ);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putInt("anchorX", this.anchorX);
        tag.putInt("anchorY", this.anchorY);
        tag.putInt("anchorZ", this.anchorZ);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        this.anchorX = tag.getInt("anchorX");
        this.anchorY = tag.getInt("anchorY");
        this.anchorZ = tag.getInt("anchorZ");
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        return this.saveWithFullMetadata(provider);
    }
}
