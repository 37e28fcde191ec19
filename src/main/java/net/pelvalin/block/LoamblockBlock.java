/*
 * A plain block whose hardness and explosion resistance are both 0.6, nothing more.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LoamblockBlock extends Block {
	public LoamblockBlock() {
		super(BlockBehaviour.Properties.of().strength(0.6f));
	}
}
