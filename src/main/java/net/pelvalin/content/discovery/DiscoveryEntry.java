/*
 * Holds one catalog discovery and maps its id by replacing slashes, so block/foo gives advancement
 * block_effect:discovery/block_foo and Patchouli entry block_foo.
 */
package net.pelvalin.content.discovery;

import net.minecraft.resources.ResourceLocation;

public record DiscoveryEntry(
        String id,
        DiscoveryCategory category,
        String iconItem,
        String nameLangKey
) {
    public ResourceLocation advancementId() {
        return ResourceLocation.fromNamespaceAndPath("block_effect", "discovery/" + id.replace('/', '_'));
    }

    public String patchouliEntryId() {
        return id.replace('/', '_');
    }
}
