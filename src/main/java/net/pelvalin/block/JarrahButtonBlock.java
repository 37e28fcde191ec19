/*
 * A wooden-style button that takes the oak block set's sounds and rules, so arrows can press it;
 * it has no collision and hardness 0.5.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JarrahButtonBlock extends ButtonBlock {
	public JarrahButtonBlock() {
		// Stays pressed for 30 ticks, as wooden buttons do.
		super(BlockSetType.OAK, 30, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).noCollission());
	}
}
