/*
 * Tests whether a block state is in the block tag block_effect:magnetic, with null and air states
 * treated as non-magnetic before the tag is consulted.
 */
package net.pelvalin.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class MagneticBlocks {
    public static final TagKey<Block> MAGNETIC = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("block_effect", "magnetic"));

    private MagneticBlocks() {
    }

    public static boolean isMagnetic(BlockState state) {
        // Air is rejected before the tag check, so an air state is never magnetic even if the tag
        // lists it.
        return state != null && !state.isAir() && state.is(MAGNETIC);
    }
}
