/*
 * Built the same way as the log: RotatedPillarBlock placement sets the axis from the clicked face,
 * with wood sounds and hardness 2.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JarrahWoodBlock extends RotatedPillarBlock {
	public JarrahWoodBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(2f));
	}
}
