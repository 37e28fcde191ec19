/*
 * Plain block with hardness 5 and blast resistance 6, with no behaviour of its own.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ArcaneGoldBlockBlock extends Block {
	public ArcaneGoldBlockBlock() {
		super(BlockBehaviour.Properties.of().strength(5f, 6f));
	}
}
