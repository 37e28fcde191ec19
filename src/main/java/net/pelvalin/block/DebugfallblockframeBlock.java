/*
 * Glass-sounding block with hardness 1 and blast resistance 4. It does not occlude, so
 * neighbouring faces still render behind it.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DebugfallblockframeBlock extends Block {
	public DebugfallblockframeBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(1f, 4f).noOcclusion());
	}
}
