/*
 * Block entity with no state or behaviour of its own; it only binds the registered blink block
 * entity type to a position and state.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlinkBlockEntity extends BlockEntity {
    public BlinkBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.BLINK_BLOCK_ENTITY.get(), position, state);
    }
}
