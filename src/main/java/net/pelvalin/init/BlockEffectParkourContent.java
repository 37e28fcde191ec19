/*
 * Registers the parkour content under the "block_effect" namespace: six special blocks, block
 * items for five of them, a border wand item, one block entity type per block and one menu type.
 * Each entity type lists only its matching block, and item and entity suppliers call the block
 * holder's get() only when their registry fires, after blocks are bound. register(modBus) must be
 * called so all four deferred registers are attached; nothing here adds creative tab or capability
 * listeners.
 */
package net.pelvalin.init;

import net.pelvalin.block.BlinderBlock;
import net.pelvalin.block.BlinkBlock;
import net.pelvalin.block.BrittleBlock;
import net.pelvalin.block.CourseBorderFallBlock;
import net.pelvalin.block.GhostBlock;
import net.pelvalin.block.ProximityBlock;
import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.block.entity.BlinkBlockEntity;
import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.block.entity.ProximityBlockEntity;
import net.pelvalin.item.CourseBorderWandItem;
import net.pelvalin.item.GhostBlockItem;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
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

public final class BlockEffectParkourContent {
	/**
	 * These registers are separate instances from the effect content ones but share the namespace,
	 * so registry names must not repeat across the two classes.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "block_effect");

	/**
	 * Each block is built with its no-argument constructor; behaviour lives in the block classes.
	 */
	public static final DeferredBlock<Block> BRITTLE_BLOCK = BLOCKS.register("brittle_block", BrittleBlock::new);
	public static final DeferredBlock<Block> PROXIMITY_BLOCK = BLOCKS.register("proximity_block", ProximityBlock::new);
	public static final DeferredBlock<Block> BLINK_BLOCK = BLOCKS.register("blink_block", BlinkBlock::new);
	public static final DeferredBlock<Block> GHOST_BLOCK = BLOCKS.register("ghost_block", GhostBlock::new);
	public static final DeferredBlock<Block> BLINDER_BLOCK = BLOCKS.register("blinder_block", BlinderBlock::new);
	/**
	 * The only block here with no BlockItem below, so this class gives it no item form.
	 */
	public static final DeferredBlock<Block> COURSE_BORDER_FALL_BLOCK = BLOCKS.register("course_border_fall_block", CourseBorderFallBlock::new);

	/**
	 * Suppliers read the block holders lazily; calling BRITTLE_BLOCK.get() at class load instead
	 * would fail because blocks are not yet bound.
	 */
	public static final DeferredItem<BlockItem> BRITTLE_BLOCK_ITEM = ITEMS.register("brittle_block", () -> new BlockItem(BRITTLE_BLOCK.get(), new Item.Properties()));
	public static final DeferredItem<BlockItem> PROXIMITY_BLOCK_ITEM = ITEMS.register("proximity_block", () -> new BlockItem(PROXIMITY_BLOCK.get(), new Item.Properties()));
	public static final DeferredItem<BlockItem> BLINK_BLOCK_ITEM = ITEMS.register("blink_block", () -> new BlockItem(BLINK_BLOCK.get(), new Item.Properties()));
	/**
	 * The ghost block uses GhostBlockItem, a BlockItem subclass, so it still fits the
	 * DeferredItem<BlockItem> field type.
	 */
	public static final DeferredItem<BlockItem> GHOST_BLOCK_ITEM = ITEMS.register("ghost_block", () -> new GhostBlockItem(GHOST_BLOCK.get(), new Item.Properties()));
	public static final DeferredItem<BlockItem> BLINDER_BLOCK_ITEM = ITEMS.register("blinder_block", () -> new BlockItem(BLINDER_BLOCK.get(), new Item.Properties()));
	/**
	 * A plain item rather than a block item, built with its no-argument constructor.
	 */
	public static final DeferredItem<Item> COURSE_BORDER_WAND = ITEMS.register("course_border_wand", CourseBorderWandItem::new);

	/**
	 * Each entity type names exactly one valid block, so a block entity of this type belongs only
	 * with its own block.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrittleBlockEntity>> BRITTLE_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("brittle_block", () -> BlockEntityType.Builder.of(BrittleBlockEntity::new, BRITTLE_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlinkBlockEntity>> BLINK_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("blink_block", () -> BlockEntityType.Builder.of(BlinkBlockEntity::new, BLINK_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GhostBlockEntity>> GHOST_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("ghost_block", () -> BlockEntityType.Builder.of(GhostBlockEntity::new, GHOST_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ProximityBlockEntity>> PROXIMITY_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("proximity_block", () -> BlockEntityType.Builder.of(ProximityBlockEntity::new, PROXIMITY_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CourseBorderFallBlockEntity>> COURSE_BORDER_FALL_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("course_border_fall_block", () -> BlockEntityType.Builder.of(CourseBorderFallBlockEntity::new, COURSE_BORDER_FALL_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlinderBlockEntity>> BLINDER_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("blinder_block", () -> BlockEntityType.Builder.of(BlinderBlockEntity::new, BLINDER_BLOCK.get()).build(null));

	/**
	 * IMenuTypeExtension.create lets the client side build the menu from an extra data buffer sent
	 * when it opens, so ParkourSliderConfigMenu::new must accept the window id, inventory and
	 * buffer.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<ParkourSliderConfigMenu>> PARKOUR_SLIDER_CONFIG_MENU =
			MENUS.register("parkour_slider_config", () -> IMenuTypeExtension.create(ParkourSliderConfigMenu::new));

	private BlockEffectParkourContent() {}

	/**
	 * All four registers must be attached; leaving out MENUS would leave the slider menu type
	 * unbound.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
		MENUS.register(modBus);
	}
}
