/*
 * Block with the same properties as DebugfallblockframeBlock: glass sound, hardness 1, blast
 * resistance 4, and no occlusion of neighbouring faces.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DebugzoneblockBlock extends Block {
	public DebugzoneblockBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(1f, 4f).noOcclusion());
	}
}
