/*
 * Tests whether an item stack is in the item tag block_effect:magnetic; an empty stack counts as
 * non-magnetic and the tag is not consulted for it.
 */
package net.pelvalin.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class MagneticItems {
    public static final TagKey<Item> MAGNETIC = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("block_effect", "magnetic"));

    private MagneticItems() {
    }

    public static boolean isMagnetic(ItemStack stack) {
        return !stack.isEmpty() && stack.is(MAGNETIC);
    }
}
