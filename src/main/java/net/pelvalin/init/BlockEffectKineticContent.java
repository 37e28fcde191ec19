/*
 * Declares the mod's kinetic blocks, their block items, block entity types and two configuration
 * menus through NeoForge deferred registers under the "block_effect" namespace. Each entry is only
 * a supplier until register attaches the four registers to the mod event bus; the game then runs
 * the suppliers during its registry phase. The item and block entity suppliers call .get() on the
 * block holders, so they rely on blocks being registered before items and block entity types.
 * Reading a holder's value before that phase has run fails.
 */
package net.pelvalin.init;

import net.pelvalin.block.CarryCubeBlock;
import net.pelvalin.block.FanBlock;
import net.pelvalin.block.KineticPlatformBlock;
import net.pelvalin.block.KineticPlatformSlabBlock;
import net.pelvalin.block.PropellerBlock;
import net.pelvalin.block.RopeAnchorBlock;
import net.pelvalin.block.VortexBlock;
import net.pelvalin.block.ZiplineAnchorBlock;
import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.block.entity.PropellerBlockEntity;
import net.pelvalin.block.entity.RopeAnchorBlockEntity;
import net.pelvalin.block.entity.VortexBlockEntity;
import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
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

public final class BlockEffectKineticContent {
        /**
         * All four registers use the same namespace, so each entry's full id is "block_effect:"
         * plus the name passed to register.
         */
        public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
        public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
        /**
         * The registry key comes from BuiltInRegistries here and from Registries for menus; both
         * select the registry the entries join.
         */
        public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");
        public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "block_effect");

        /**
         * The same string names a block, its item and its block entity type; these are separate
         * registries, so the ids do not collide.
         */
        public static final DeferredBlock<Block> PROPELLER_BLOCK = BLOCKS.register("propeller_block", PropellerBlock::new);
        public static final DeferredBlock<Block> KINETIC_PLATFORM_BLOCK = BLOCKS.register("kinetic_platform_block", KineticPlatformBlock::new);
            /**
             * This block gets no entry in ITEMS below, so it has no block item from this class.
             */
            public static final DeferredBlock<Block> KINETIC_PLATFORM_SLAB =
                BLOCKS.register("kinetic_platform_slab", KineticPlatformSlabBlock::new);
        public static final DeferredBlock<Block> ROPE_ANCHOR_BLOCK = BLOCKS.register("rope_anchor_block", RopeAnchorBlock::new);
        public static final DeferredBlock<Block> ZIPLINE_ANCHOR_BLOCK = BLOCKS.register("zipline_anchor_block", ZiplineAnchorBlock::new);
            public static final DeferredBlock<Block> FAN_BLOCK = BLOCKS.register("fan_block", FanBlock::new);
            public static final DeferredBlock<Block> VORTEX_BLOCK = BLOCKS.register("vortex_block", VortexBlock::new);
            public static final DeferredBlock<Block> CARRY_CUBE_BLOCK = BLOCKS.register("carry_cube_block", CarryCubeBlock::new);

        /**
         * Inside the supplier, PROPELLER_BLOCK.get() returns the registered block instance, so the
         * item places exactly that block. Plain Item.Properties gives default stack size and no
         * extra traits.
         */
        public static final DeferredItem<BlockItem> PROPELLER_BLOCK_ITEM = ITEMS.register("propeller_block", () -> new BlockItem(PROPELLER_BLOCK.get(), new Item.Properties()));
        public static final DeferredItem<BlockItem> KINETIC_PLATFORM_BLOCK_ITEM = ITEMS.register("kinetic_platform_block", () -> new BlockItem(KINETIC_PLATFORM_BLOCK.get(), new Item.Properties()));
        public static final DeferredItem<BlockItem> ROPE_ANCHOR_BLOCK_ITEM = ITEMS.register("rope_anchor_block", () -> new BlockItem(ROPE_ANCHOR_BLOCK.get(), new Item.Properties()));
        public static final DeferredItem<BlockItem> ZIPLINE_ANCHOR_BLOCK_ITEM = ITEMS.register("zipline_anchor_block", () -> new BlockItem(ZIPLINE_ANCHOR_BLOCK.get(), new Item.Properties()));
            public static final DeferredItem<BlockItem> FAN_BLOCK_ITEM = ITEMS.register("fan_block", () -> new BlockItem(FAN_BLOCK.get(), new Item.Properties()));
            public static final DeferredItem<BlockItem> VORTEX_BLOCK_ITEM = ITEMS.register("vortex_block", () -> new BlockItem(VORTEX_BLOCK.get(), new Item.Properties()));
            public static final DeferredItem<BlockItem> CARRY_CUBE_BLOCK_ITEM = ITEMS.register("carry_cube_block", () -> new BlockItem(CARRY_CUBE_BLOCK.get(), new Item.Properties()));

        /**
         * Each type is bound to a single valid block, so the game accepts this block entity only
         * at that block. build(null) passes no data-fixer type.
         */
        public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PropellerBlockEntity>> PROPELLER_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("propeller_block", () -> BlockEntityType.Builder.of(PropellerBlockEntity::new, PROPELLER_BLOCK.get()).build(null));
        public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticPlatformBlockEntity>> KINETIC_PLATFORM_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("kinetic_platform_block", () -> BlockEntityType.Builder.of(KineticPlatformBlockEntity::new, KINETIC_PLATFORM_BLOCK.get()).build(null));
        public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RopeAnchorBlockEntity>> ROPE_ANCHOR_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("rope_anchor_block", () -> BlockEntityType.Builder.of(RopeAnchorBlockEntity::new, ROPE_ANCHOR_BLOCK.get()).build(null));
            public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ZiplineAnchorBlockEntity>> ZIPLINE_ANCHOR_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("zipline_anchor_block", () -> BlockEntityType.Builder.of(ZiplineAnchorBlockEntity::new, ZIPLINE_ANCHOR_BLOCK.get()).build(null));
            public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FanBlockEntity>> FAN_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("fan_block", () -> BlockEntityType.Builder.of(FanBlockEntity::new, FAN_BLOCK.get()).build(null));
            public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VortexBlockEntity>> VORTEX_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("vortex_block", () -> BlockEntityType.Builder.of(VortexBlockEntity::new, VORTEX_BLOCK.get()).build(null));
            public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CarryCubeBlockEntity>> CARRY_CUBE_BLOCK_ENTITY =
                BLOCK_ENTITIES.register("carry_cube_block", () -> BlockEntityType.Builder.of(CarryCubeBlockEntity::new, CARRY_CUBE_BLOCK.get()).build(null));
            /**
             * IMenuTypeExtension.create lets the client-side constructor receive an extra buffer
             * sent by the server when the menu opens, so the menu can be built with that data.
             */
            public static final DeferredHolder<MenuType<?>, MenuType<KineticPlatformConfigMenu>> KINETIC_PLATFORM_CONFIG_MENU =
                MENUS.register("kinetic_platform_config", () -> IMenuTypeExtension.create(KineticPlatformConfigMenu::new));
            public static final DeferredHolder<MenuType<?>, MenuType<KineticWindConfigMenu>> KINETIC_WIND_CONFIG_MENU =
                MENUS.register("kinetic_wind_config", () -> IMenuTypeExtension.create(KineticWindConfigMenu::new));

    /**
     * Private constructor: the class only holds static registry entries.
     */
    private BlockEffectKineticContent() {
    }

    /**
     * Must run during mod construction with the mod's event bus. Until it runs, none of the
     * holders above resolve.
     */
    public static void register(IEventBus modBus) {
        // Blocks are attached here, and items and block entity types below look up block holders.
        // The game, not this call order, runs blocks before those registries.
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
            // Menus depend on no other entry here, so their place in this sequence does not
            // matter.
            MENUS.register(modBus);
    }
}
