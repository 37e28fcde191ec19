/*
 * Binds the vortex block to its registered entity type; every field and behaviour comes from
 * KineticDataBlockEntity.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class VortexBlockEntity extends KineticDataBlockEntity {
    public VortexBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.VORTEX_BLOCK_ENTITY.get(), pos, state);
    }
}
