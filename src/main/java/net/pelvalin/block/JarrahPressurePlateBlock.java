/*
 * Pressure plate using the oak block set, whose sensitivity lets any entity press it; it has no
 * collision, wood sounds and hardness 0.5.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JarrahPressurePlateBlock extends PressurePlateBlock {
	public JarrahPressurePlateBlock() {
		super(BlockSetType.OAK, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).noCollission());
	}
}
