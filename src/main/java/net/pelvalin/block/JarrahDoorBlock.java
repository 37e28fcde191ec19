package net.pelvalin.block;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Two blocks tall; its item is a DoubleHighBlockItem, which places both halves.
 */
public class JarrahDoorBlock extends DoorBlock {
	public JarrahDoorBlock() {
		// The oak set opens by hand with oak sounds. noOcclusion keeps neighbours drawn beside the
		// thin door.
		super(BlockSetType.OAK, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(3f).noOcclusion());
	}
}
