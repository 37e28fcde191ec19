/*
 * Gives parkour zone blocks a plain block entity of the type registered in the zone content
 * holder, with no extra state.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectZoneContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ParkourZoneBlockEntity extends BlockEntity {
    public ParkourZoneBlockEntity(BlockPos pos, BlockState blockState){
        super(BlockEffectZoneContent.BLOCK_ENTITY.get(), pos, blockState);
    }
}
