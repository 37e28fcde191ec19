/*
 * Block entity with no state or behaviour of its own; it only binds the registered blinder block
 * entity type to a position and state.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlinderBlockEntity extends BlockEntity {
    public BlinderBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectParkourContent.BLINDER_BLOCK_ENTITY.get(), pos, state);
    }
}
