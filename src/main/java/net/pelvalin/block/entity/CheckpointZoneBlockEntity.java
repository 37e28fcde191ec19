/*
 * Block entity with no state or behaviour of its own; it only binds the registered checkpoint zone
 * block entity type to a position and state.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CheckpointZoneBlockEntity extends BlockEntity {
    public CheckpointZoneBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ENTITY.get(), pos, state);
    }
}
