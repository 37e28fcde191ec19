/*
 * Plain stone-sounding block with hardness 3 and blast resistance 3. It has no behaviour beyond
 * these properties.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ArcaneGoldOreBlock extends Block {
	public ArcaneGoldOreBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(3f, 3f));
	}
}
