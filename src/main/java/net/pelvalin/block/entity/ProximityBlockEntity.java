/*
 * Block entity for the proximity block; it adds no fields or overrides and only passes its
 * registered type to the BlockEntity constructor.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ProximityBlockEntity extends BlockEntity {
    public ProximityBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.PROXIMITY_BLOCK_ENTITY.get(), position, state);
    }
}
