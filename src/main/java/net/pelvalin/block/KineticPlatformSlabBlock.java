package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Footprint piece laid around a kinetic platform controller; it has no item and no block entity.
 */
public class KineticPlatformSlabBlock extends Block {
	public KineticPlatformSlabBlock() {
		// The same hardness 2 as the controller, so the whole footprint breaks alike.
		super(BlockBehaviour.Properties.of()
			.strength(2f));
	}
}
