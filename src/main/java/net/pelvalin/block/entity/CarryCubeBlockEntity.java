/*
 * Adds nothing beyond passing the registered carry cube block entity type to
 * KineticDataBlockEntity.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CarryCubeBlockEntity extends KineticDataBlockEntity {
    public CarryCubeBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.CARRY_CUBE_BLOCK_ENTITY.get(), pos, state);
    }
}
