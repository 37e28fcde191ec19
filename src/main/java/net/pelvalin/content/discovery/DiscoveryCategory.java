/*
 * Defines the categories a discovery entry can belong to; each carries the Patchouli category id
 * returned by patchouliCategory().
 */
package net.pelvalin.content.discovery;

/** Discovery categories and their Patchouli category ids. */
public enum DiscoveryCategory {
    EFFECT("effects"),
    TOOLS_ARMOR("tools_armor"),
    BLOCK("blocks"),
    SPECIAL("special_blocks"),
    ZONE("zones"),
    ORB("orbs"),
    ESSENTIALS("essentials"),
    AREA("areas");

    private final String patchouliCategory;

    DiscoveryCategory(String patchouliCategory) {
        this.patchouliCategory = patchouliCategory;
    }

    public String patchouliCategory() {
        return patchouliCategory;
    }
}
