/*
 * Registers four zone blocks, their items, one block-entity type they share, and the zone
 * configuration menu type, all in the block_effect namespace. Every zone block is the same
 * ParkourZoneBlock class, told apart only by the ZoneKind passed to its constructor, so behavior
 * that differs per zone has to branch on that kind. Entries are created only after register
 * attaches the four registers to the mod bus. zoneItem maps a kind back to its item.
 */
package net.pelvalin.init;

import net.pelvalin.block.ParkourZoneBlock;
import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The zone block surface: four {@link ParkourZoneBlock}s (one
 * {@link ZoneKind} each), their block-entity type, four block items,
 * and the shared {@link ZoneConfigMenu}.
 */
public final class BlockEffectZoneContent {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "block_effect");

    /**
     * Block and item ids are written without underscores, while the shared block-entity id is
     * parkour_zone.
     */
    public static final DeferredBlock<Block> COMMAND_ZONE =
            BLOCKS.register("commandzone", () -> new ParkourZoneBlock(ZoneKind.COMMAND));
    public static final DeferredBlock<Block> DAMAGE_ZONE =
            BLOCKS.register("damagezone", () -> new ParkourZoneBlock(ZoneKind.DAMAGE));
    public static final DeferredBlock<Block> TITLE_ZONE =
            BLOCKS.register("titlezone", () -> new ParkourZoneBlock(ZoneKind.TITLE));
    public static final DeferredBlock<Block> SPECIFIC_CLEAR_ZONE =
            BLOCKS.register("specificclearzone", () -> new ParkourZoneBlock(ZoneKind.SPECIFIC_CLEAR));

    /**
     * Item suppliers call their block's get(), which holds because blocks are registered before
     * items.
     */
    public static final DeferredItem<BlockItem> COMMAND_ZONE_ITEM =
            ITEMS.register("commandzone", () -> new BlockItem(COMMAND_ZONE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> DAMAGE_ZONE_ITEM =
            ITEMS.register("damagezone", () -> new BlockItem(DAMAGE_ZONE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> TITLE_ZONE_ITEM =
            ITEMS.register("titlezone", () -> new BlockItem(TITLE_ZONE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> SPECIFIC_CLEAR_ZONE_ITEM =
            ITEMS.register("specificclearzone", () -> new BlockItem(SPECIFIC_CLEAR_ZONE.get(), new Item.Properties()));

    /** One block-entity type shared by all four zone blocks. */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ParkourZoneBlockEntity>> BLOCK_ENTITY =
            BLOCK_ENTITIES.register("parkour_zone", () ->
                    BlockEntityType.Builder.of(ParkourZoneBlockEntity::new,
                            COMMAND_ZONE.get(), DAMAGE_ZONE.get(), TITLE_ZONE.get(),
                            SPECIFIC_CLEAR_ZONE.get()).build(null));

    /**
     * IMenuTypeExtension.create makes a menu type whose client-side factory also receives the
     * extra data buffer sent when the menu opens, so ZoneConfigMenu::new has to accept that
     * buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ZoneConfigMenu>> ZONE_CONFIG_MENU =
            MENUS.register("zone_config", () -> IMenuTypeExtension.create(ZoneConfigMenu::new));

    private BlockEffectZoneContent() {}

    /**
     * Call once during mod construction. Skipping MENUS leaves ZONE_CONFIG_MENU unbound, and the
     * client screen registration that reads it then fails.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
    }

    /** Block item lookup by kind. */
    public static DeferredItem<BlockItem> zoneItem(ZoneKind kind) {
        // The switch has no default, so it compiles only while it covers every ZoneKind constant.
        // Adding a kind forces a new case here, and a null kind throws NullPointerException.
        // Example: zoneItem(TITLE) returns TITLE_ZONE_ITEM, the item for the titlezone block.
        return switch (kind) {
            case COMMAND -> COMMAND_ZONE_ITEM;
            case DAMAGE -> DAMAGE_ZONE_ITEM;
            case TITLE -> TITLE_ZONE_ITEM;
            case SPECIFIC_CLEAR -> SPECIFIC_CLEAR_ZONE_ITEM;
        };
    }
}
