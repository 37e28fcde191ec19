/*
 * Gives fan blocks their block entity by passing the registered fan type to the shared kinetic
 * data base class.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class FanBlockEntity extends KineticDataBlockEntity{
    public FanBlockEntity(BlockPos pos, BlockState blockState){
        super(BlockEffectKineticContent.FAN_BLOCK_ENTITY.get(), pos, blockState);
    }
}
