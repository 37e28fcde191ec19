/*
 * Leaves block with hardness 0.2; noOcclusion keeps blocks behind its gaps drawn.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JarrahLeavesBlock extends LeavesBlock {
	public JarrahLeavesBlock() {
		super(BlockBehaviour.Properties.of().strength(0.2f).noOcclusion());
	}
}
