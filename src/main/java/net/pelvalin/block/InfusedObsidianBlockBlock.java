/*
 * Plain block with hardness 50 and blast resistance 1200, the same values vanilla obsidian uses.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class InfusedObsidianBlockBlock extends Block {
	public InfusedObsidianBlockBlock() {
		super(BlockBehaviour.Properties.of().strength(50f, 1200f));
	}
}
