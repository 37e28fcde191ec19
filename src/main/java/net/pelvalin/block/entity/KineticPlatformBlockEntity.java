/*
 * Gives kinetic platform blocks their block entity by passing the registered platform type to the
 * shared kinetic data base class.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class KineticPlatformBlockEntity extends KineticDataBlockEntity{
    public KineticPlatformBlockEntity(BlockPos pos, BlockState blockState){
        super(BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK_ENTITY.get(), pos, blockState);
    }
}
