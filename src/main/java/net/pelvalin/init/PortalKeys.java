/*
 * Registers six portal key items, all built by PortalKeyItem::new, into the item register of
 * BlockEffectNewContent rather than a register of their own. The register calls run only when this
 * class initializes, which init forces. If nothing touches the class before item registration, the
 * keys never exist.
 */
package net.pelvalin.init;

import net.pelvalin.item.PortalKeyItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

/** The six portal key items. */
public final class PortalKeys {
    public static final DeferredItem<Item> BRONZE_KEY = BlockEffectNewContent.ITEMS.register("bronze_key", PortalKeyItem::new);
    public static final DeferredItem<Item> GOLD_KEY = BlockEffectNewContent.ITEMS.register("gold_key", PortalKeyItem::new);
    public static final DeferredItem<Item> LIGHT_KEY = BlockEffectNewContent.ITEMS.register("light_key", PortalKeyItem::new);
    public static final DeferredItem<Item> DARK_KEY = BlockEffectNewContent.ITEMS.register("dark_key", PortalKeyItem::new);
    public static final DeferredItem<Item> IRON_KEY = BlockEffectNewContent.ITEMS.register("iron_key", PortalKeyItem::new);
    public static final DeferredItem<Item> SKULL_KEY = BlockEffectNewContent.ITEMS.register("skull_key", PortalKeyItem::new);

    /** Forces class initialization so the keys are registered. */
    public static void init() {
    }

    private PortalKeys() {
    }
}
