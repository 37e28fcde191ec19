package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stairs that take the jarrah planks' default state as their base state.
 */
public class JarrahStairsBlock extends StairBlock {
	public JarrahStairsBlock() {
		// The planks are registered before the stairs, so their holder is already bound here.
		super(BlockEffectModBlocks.JARRAH_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(2f, 3f));
	}
}
