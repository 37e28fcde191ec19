/*
 * Block entity for the zipline anchor; it only binds the registered zipline-anchor block entity
 * type and leaves everything else to KineticDataBlockEntity.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ZiplineAnchorBlockEntity extends KineticDataBlockEntity {
	public ZiplineAnchorBlockEntity(BlockPos position, BlockState state) {
		super(BlockEffectKineticContent.ZIPLINE_ANCHOR_BLOCK_ENTITY.get(), position, state);
	}
}
