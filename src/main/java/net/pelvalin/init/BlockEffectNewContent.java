/*
 * Registers, under the "block_effect" namespace, one effect block, one block item and four tiered
 * orb items for each entry of CustomEffectCatalog, plus a single block entity type shared by all
 * those blocks and a set of standalone tool and balloon items. It then fills creative tabs and
 * exposes an item-handler capability on the effect block entities. Static initialisers run in
 * declaration order: the catalog loop fills the maps before BLOCK_ENTITY_TYPE is declared, and
 * that type's supplier reads them only later, when the registry fires. register(modBus) attaches
 * the deferred registers and both listeners. Every creative-tab insertion goes through small
 * guards that skip null, unbound or air entries.
 */
package net.pelvalin.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.pelvalin.block.CustomMobEffectBlock;
import net.pelvalin.block.entity.CustomMobEffectBlockEntity;
import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.CustomEffectPotionHelper;
import net.pelvalin.content.OrbTier;
import net.pelvalin.content.balloon.BalloonTier;
import net.pelvalin.item.BalloonItem;
import net.pelvalin.item.CheckpointFlagItem;
import net.pelvalin.item.CustomEffectOrbItem;
import net.pelvalin.item.GrapplingHookItem;
import net.pelvalin.item.MagnetItem;
import net.pelvalin.item.MarketPresetTicketItem;
import net.pelvalin.item.TickControllerClockItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockEffectNewContent {
	/**
	 * All three registers share the "block_effect" namespace; get() on anything they return only
	 * works once register(modBus) has attached them and the registry events have run.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");

	/**
	 * Keyed by catalog entry id rather than registry name; LinkedHashMap keeps catalog order,
	 * which also fixes the order of the block array given to the block entity type.
	 */
	public static final Map<String, DeferredBlock<Block>> EFFECT_BLOCKS = new LinkedHashMap<>();
	public static final Map<String, DeferredItem<BlockItem>> EFFECT_BLOCK_ITEMS = new LinkedHashMap<>();

	/**
	 * One map per orb tier, all keyed by the same entry id as the block maps, so one id finds the
	 * block, its item and all four orbs.
	 */
	public static final Map<String, DeferredItem<Item>> ORB_COMMON = new LinkedHashMap<>();
	public static final Map<String, DeferredItem<Item>> ORB_UNCOMMON = new LinkedHashMap<>();
	public static final Map<String, DeferredItem<Item>> ORB_RARE = new LinkedHashMap<>();
	public static final Map<String, DeferredItem<Item>> ORB_EPIC = new LinkedHashMap<>();

	static {
		// Runs once at class initialisation; the lambdas capture entry and run later inside the
		// registry, where block.get() in the item supplier works because blocks register before
		// items.
		for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
			DeferredBlock<Block> block = BLOCKS.register(entry.blockId(), () -> new CustomMobEffectBlock(entry.effect(), entry.blockPlaceProfile(), entry.blockTier(), entry.maxBlockLevel()));
			EFFECT_BLOCKS.put(entry.id(), block); // Agrega el bloque al mapa
			EFFECT_BLOCK_ITEMS.put(entry.id(), ITEMS.register(entry.blockId(), () -> new BlockItem(block.get(), new Item.Properties())));

			// orbId gives each tier a distinct registry name, and each tier takes its own duration
			// and amplifier from the entry.
			ORB_COMMON.put(entry.id(), ITEMS.register(entry.orbId("common"),
					() -> new CustomEffectOrbItem(entry.effect(), entry.orbCommonDuration(), entry.orbCommonAmplifier(), OrbTier.COMMON)));
			ORB_UNCOMMON.put(entry.id(), ITEMS.register(entry.orbId("uncommon"),
					() -> new CustomEffectOrbItem(entry.effect(), entry.orbUncommonDuration(), entry.orbUncommonAmplifier(), OrbTier.UNCOMMON)));
			ORB_RARE.put(entry.id(), ITEMS.register(entry.orbId("rare"),
					() -> new CustomEffectOrbItem(entry.effect(), entry.orbRareDuration(), entry.orbRareAmplifier(), OrbTier.RARE)));
			ORB_EPIC.put(entry.id(), ITEMS.register(entry.orbId("epic"),
					() -> new CustomEffectOrbItem(entry.effect(), entry.orbEpicDuration(), entry.orbEpicAmplifier(), OrbTier.EPIC)));
		}
	}

	/**
	 * One type serves every effect block; the stream runs only when the block entity registry
	 * fires, so every block added by the loop above is already bound and listed as valid.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomMobEffectBlockEntity>> BLOCK_ENTITY_TYPE =
			BLOCK_ENTITIES.register("custom_mob_effect_block", () -> {
				Block[] blocks = EFFECT_BLOCKS.values().stream()
						.map(DeferredHolder::get)
						.toArray(Block[]::new);
				return BlockEntityType.Builder.of(CustomMobEffectBlockEntity::new, blocks).build(null);
			});
	/**
	 * Standalone tools built with their no-argument constructors, independent of the catalog.
	 */
	public static final DeferredItem<Item> TICK_CONTROLLER_CLOCK = ITEMS.register("tick_controller_clock", TickControllerClockItem::new);
	public static final DeferredItem<Item> MAGNET = ITEMS.register("magnet", MagnetItem::new);
	public static final DeferredItem<Item> CHECKPOINT_FLAG = ITEMS.register("checkpoint_flag", CheckpointFlagItem::new);
	public static final DeferredItem<Item> MARKET_PRESET_TICKET = ITEMS.register("market_preset_ticket", MarketPresetTicketItem::new);
	public static final DeferredItem<Item> GRAPPLING_HOOK = ITEMS.register("grappling_hook", GrapplingHookItem::new);
	/**
	 * The six balloons differ only in the BalloonTier passed in.
	 */
	public static final DeferredItem<Item> RED_BALLOON = ITEMS.register("red_balloon", () -> new BalloonItem(BalloonTier.RED));
	public static final DeferredItem<Item> ORANGE_BALLOON = ITEMS.register("orange_balloon", () -> new BalloonItem(BalloonTier.ORANGE));
	public static final DeferredItem<Item> YELLOW_BALLOON = ITEMS.register("yellow_balloon", () -> new BalloonItem(BalloonTier.YELLOW));
	public static final DeferredItem<Item> GREEN_BALLOON = ITEMS.register("green_balloon", () -> new BalloonItem(BalloonTier.GREEN));
	public static final DeferredItem<Item> BLUE_BALLOON = ITEMS.register("blue_balloon", () -> new BalloonItem(BalloonTier.BLUE));
	public static final DeferredItem<Item> PURPLE_BALLOON = ITEMS.register("purple_balloon", () -> new BalloonItem(BalloonTier.PURPLE));

	static {
		// Declared after every field above, so PortalKeys initialises only once this class's own
		// registrations exist; fillCreativeTabs reads its keys.
		PortalKeys.init();
	}

	private BlockEffectNewContent() {}

	/**
	 * Attaches the registers in block, item, block entity order and adds the tab and capability
	 * listeners; it must run on the mod bus during setup.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
		modBus.addListener(BlockEffectNewContent::fillCreativeTabs);
		modBus.addListener(BlockEffectNewContent::registerCapabilities);
	}

	/**
	 * Every effect block entity, on any side, is offered as an item handler; the cast requires
	 * CustomMobEffectBlockEntity to implement WorldlyContainer, otherwise the query throws
	 * ClassCastException.
	 */
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerBlockEntity(
				Capabilities.ItemHandler.BLOCK,
				BLOCK_ENTITY_TYPE.get(),
				(be, side) -> new SidedInvWrapper((WorldlyContainer) be, side)
		);
	}

	/**
	 * Called once per tab being built; potions are offered first, then each branch compares the
	 * tab key, so only a matching mod tab receives its items.
	 */
	public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
		addPotionCreativeItems(event);
		if (event.getTabKey().equals(BlockEffectModTabs.TOOLS.getKey())) {
			acceptItem(event, TICK_CONTROLLER_CLOCK);
			acceptItem(event, MAGNET);
			acceptItem(event, CHECKPOINT_FLAG);
			acceptItem(event, MARKET_PRESET_TICKET);
			acceptItem(event, PortalKeys.BRONZE_KEY);
			acceptItem(event, PortalKeys.GOLD_KEY);
			acceptItem(event, PortalKeys.LIGHT_KEY);
			acceptItem(event, PortalKeys.DARK_KEY);
			acceptItem(event, PortalKeys.IRON_KEY);
			acceptItem(event, PortalKeys.SKULL_KEY);
			acceptItem(event, GRAPPLING_HOOK);
			acceptItem(event, RED_BALLOON);
			acceptItem(event, ORANGE_BALLOON);
			acceptItem(event, YELLOW_BALLOON);
			acceptItem(event, GREEN_BALLOON);
			acceptItem(event, BLUE_BALLOON);
			acceptItem(event, PURPLE_BALLOON);
		}
		if (event.getTabKey().equals(BlockEffectModTabs.EFFECT_BLOCK.getKey())) {
			// Iterating the catalog instead of the map keeps tab order equal to catalog order, and
			// an id with no map entry yields null, which acceptBlockItem skips.
			for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
				acceptBlockItem(event, EFFECT_BLOCK_ITEMS.get(entry.id()));
			}
		}
		if (event.getTabKey().equals(BlockEffectModTabs.ORBS.getKey())) {
			for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
				// Tiers are added common to epic for each entry, so the tab groups all four orbs
				// of one effect together.
				acceptItem(event, ORB_COMMON.get(entry.id()));
				acceptItem(event, ORB_UNCOMMON.get(entry.id()));
				acceptItem(event, ORB_RARE.get(entry.id()));
				acceptItem(event, ORB_EPIC.get(entry.id()));
			}
		}
	}

	public static void addPotionCreativeItems(BuildCreativeModeTabContentsEvent event) {
		// ResourceKey instances are interned, so identity comparison with the vanilla food and
		// drinks key is enough here.
		if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
				// A fresh potion stack is built for each entry from the catalog's potion duration
				// and amplifier.
				ItemStack potion = CustomEffectPotionHelper.effectPotion(entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
				acceptStack(event, potion);
			}
		}
	}

	/**
	 * Skips null holders and holders not yet bound, so get() cannot throw while a tab is being
	 * built.
	 */
	private static void acceptItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, Item> item) {
		if (item == null || !item.isBound()) {
			return;
		}
		acceptItem(event, item.get());
	}

	/**
	 * Air is filtered out as well, since an empty slot item has no place in a tab.
	 */
	private static void acceptItem(BuildCreativeModeTabContentsEvent event, Item item) {
		if (item == null || item == Items.AIR) {
			return;
		}
		event.accept(item);
	}

	/**
	 * Separate overload because DeferredHolder<Item, BlockItem> is not assignable to
	 * DeferredHolder<Item, Item>; the guard is the same.
	 */
	private static void acceptBlockItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, BlockItem> item) {
		if (item == null || !item.isBound()) {
			return;
		}
		acceptItem(event, item.get());
	}

	/**
	 * Drops null, empty and air stacks; a stack of, for example, 3 is copied down to 1, so the tab
	 * shows one item and the caller's stack is left unchanged.
	 */
	private static void acceptStack(BuildCreativeModeTabContentsEvent event, ItemStack stack) {
		if (stack == null || stack.isEmpty()) {
			return;
		}
		if (stack.getItem() == Items.AIR) {
			return;
		}
		if (stack.getCount() != 1) {
			stack = stack.copyWithCount(1);
		}
		event.accept(stack);
	}
}
