/*
 * Stripped jarrah wood: an axis-oriented, wood-sounding pillar block; strength 2 sets both
 * hardness and blast resistance.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StrippedJarrahWoodBlock extends RotatedPillarBlock {
	public StrippedJarrahWoodBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(2f));
	}
}
