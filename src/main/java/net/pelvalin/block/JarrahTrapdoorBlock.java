/*
 * Trapdoor using the oak block set, so a hand can open it and its sounds come from that set; it
 * has hardness 3 and no occlusion.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JarrahTrapdoorBlock extends TrapDoorBlock {
	public JarrahTrapdoorBlock() {
		super(BlockSetType.OAK, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(3f).noOcclusion());
	}
}
