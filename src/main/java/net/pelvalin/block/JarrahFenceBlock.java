/*
 * Fence with wood sounds, hardness 2 and blast resistance 3; connections come from vanilla
 * FenceBlock.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JarrahFenceBlock extends FenceBlock {
	public JarrahFenceBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(2f, 3f));
	}
}
