/*
 * Plain full block with glass sounds, hardness 3 and blast resistance 4, with no behaviour of its
 * own.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class IkaiteBlockBlock extends Block {
	public IkaiteBlockBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(3f, 4f));
	}
}
