/*
 * Declares the mod's four creative-inventory tabs under the block_effect namespace and also copies
 * a subset of its items into several vanilla tabs. Each tab is a lazy supplier on one
 * DeferredRegister, so its title, icon and item list are built only when that register fires. The
 * display lambdas read the block and item holders only when the game builds tab contents. The tabs
 * are chained with withTabsBefore so they appear in the order effect_block, orbs, tools,
 * block_effect_misc. A separate event handler checks which vanilla tab is being filled and appends
 * items that also appear in the mod's own tabs.
 */
package net.pelvalin.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class BlockEffectModTabs {
	/**
	 * One register holds all four tabs, and each name passed to register becomes an id in the
	 * block_effect namespace, for example block_effect:orbs. This class never attaches the
	 * register to an event bus itself, so the tab holders resolve only after that is done
	 * elsewhere.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "block_effect");
	/**
	 * First tab in the chain. It has no withTabsBefore of its own, so its place relative to the
	 * others comes only from the tab that names it. The icon is a supplier, so the SPEEDBLOCK
	 * holder is read lazily, and ItemStack can take the block directly because a block is an
	 * ItemLike. The title key needs a matching language entry, or the raw key text is shown.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EFFECT_BLOCK = REGISTRY.register("effect_block", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.effect_block")).icon(() -> new ItemStack(BlockEffectModBlocks.SPEEDBLOCK.get())).displayItems((parameters, tabData) -> {
		// Each block holder is read with get() and converted with asItem(). The accept calls run
		// top to bottom, which sets the order shown in the tab, 28 entries in all.
		tabData.accept(BlockEffectModBlocks.SPEEDBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.JUMPBOOST_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.SLOWFALLINGBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.NIGHT_VISIONBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.FIRE_RESISTANCEBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.WATER_BREATHINGBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.SLOWNESS_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.BLINDNESS_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.LEVITATION_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.CONDUIT_POWERBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.FREEZEBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.HEAVYBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.LIGHTBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.SURGEBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.VAMPIREBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.REGENERATIONBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.NAUSEA_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.DARKNESS_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.POISON_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.MINIATURIZATIONBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.EXPANSION_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.HEALTH_BOOSTBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.SHADOWBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.VITALISBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.PIXIE_BLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.FLIGHTBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get().asItem());
		tabData.accept(BlockEffectModBlocks.RESISTANCEBLOCK.get().asItem());
	}).build());
	/**
	 * getId() gives EFFECT_BLOCK's id without resolving the holder, so this tab can point at the
	 * earlier one while registration is still pending. The effect is that orbs sorts right after
	 * effect_block.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ORBS = REGISTRY.register("orbs", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.orbs")).icon(() -> new ItemStack(BlockEffectModItems.EMPTYORB.get())).displayItems((parameters, tabData) -> {
		// The first eight entries are single items. They are not part of the four-entry runs that
		// follow, and their order here is their display order.
		tabData.accept(BlockEffectModItems.EMPTYORB.get());
		tabData.accept(BlockEffectModItems.RENFORCED_EMPTYORB.get());
		tabData.accept(BlockEffectModItems.HARDENED_EMPTYORB.get());
		tabData.accept(BlockEffectModItems.MAGICAL_EMPTYORB.get());
		tabData.accept(BlockEffectModItems.MILKYORB.get());
		tabData.accept(BlockEffectModItems.HOT_REINFORCED_EMPTYORB.get());
		tabData.accept(BlockEffectModItems.ENDER_HARDENEDORB.get());
		tabData.accept(BlockEffectModItems.DRACONICORB.get());
		// From here on, each effect comes as a run of four holders in the order common, uncommon,
		// rare, epic. The 120 entries make 30 such runs, for 128 items in the tab. The field names
		// do not share one spelling, for example JUMPBOOST_ORBCOMMON, JUMPBOOST_ORB_UNCOMMON and
		// JUMPBOOSTORBRARE, so each entry must match the exact field in BlockEffectModItems.
		tabData.accept(BlockEffectModItems.SPEEDORBCOMMON.get());
		tabData.accept(BlockEffectModItems.SPEEDORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.SPEEDORBRARE.get());
		tabData.accept(BlockEffectModItems.SPEEDORBEPIC.get());
		tabData.accept(BlockEffectModItems.JUMPBOOST_ORBCOMMON.get());
		tabData.accept(BlockEffectModItems.JUMPBOOST_ORB_UNCOMMON.get());
		tabData.accept(BlockEffectModItems.JUMPBOOSTORBRARE.get());
		tabData.accept(BlockEffectModItems.JUMPBOOST_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.LEV_ORBCOMMON.get());
		tabData.accept(BlockEffectModItems.LEV_ORB_UNCOMMON.get());
		tabData.accept(BlockEffectModItems.LEVORBRARE.get());
		tabData.accept(BlockEffectModItems.LEV_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.SF_ORBCOMMON.get());
		tabData.accept(BlockEffectModItems.SF_ORB_UNCOMMON.get());
		tabData.accept(BlockEffectModItems.SF_ORBRARE.get());
		tabData.accept(BlockEffectModItems.SF_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.NIGHTVISIONORBCOMMON.get());
		tabData.accept(BlockEffectModItems.NIGHTVISIONORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.NIGHTVISIONORBRARE.get());
		tabData.accept(BlockEffectModItems.NIGHTVISIONORBEPIC.get());
		tabData.accept(BlockEffectModItems.FIRERESISTANCEORBCOMMON.get());
		tabData.accept(BlockEffectModItems.FIRERESISTANCEORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.FIRERESISTANCEORBRARE.get());
		tabData.accept(BlockEffectModItems.FIRERESISTANCE_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.DUELISTORBCOMMON.get());
		tabData.accept(BlockEffectModItems.DUELISTORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.DUELISTORBRARE.get());
		tabData.accept(BlockEffectModItems.DUELIST_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.KNOCKBACKORBCOMMON.get());
		tabData.accept(BlockEffectModItems.KNOCKBACKORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.KNOCKBACKORBRARE.get());
		tabData.accept(BlockEffectModItems.KNOCKBACKORBEPIC.get());
		tabData.accept(BlockEffectModItems.MN_ORBCOMMON.get());
		tabData.accept(BlockEffectModItems.MN_ORB_UNCOMMON.get());
		tabData.accept(BlockEffectModItems.MN_ORBRARE.get());
		tabData.accept(BlockEffectModItems.MN_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.EX_ORBCOMMON.get());
		tabData.accept(BlockEffectModItems.EX_ORB_UNCOMMON.get());
		tabData.accept(BlockEffectModItems.EX_ORBRARE.get());
		tabData.accept(BlockEffectModItems.EX_ORBEPIC.get());
		tabData.accept(BlockEffectModItems.MADNESSORBCOMMON.get());
		tabData.accept(BlockEffectModItems.MADNESSORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.MADNESSORBRARE.get());
		tabData.accept(BlockEffectModItems.MADNESSORBEPIC.get());
		tabData.accept(BlockEffectModItems.CONDUITPOWERORBCOMMON.get());
		tabData.accept(BlockEffectModItems.CONDUITPOWERORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.CONDUITPOWERORBRARE.get());
		tabData.accept(BlockEffectModItems.CONDUITPOWERORBEPIC.get());
		tabData.accept(BlockEffectModItems.SATURATIONORBCOMMON.get());
		tabData.accept(BlockEffectModItems.SATURATIONORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.SATURATIONORBRARE.get());
		tabData.accept(BlockEffectModItems.SATURATIONORBEPIC.get());
		tabData.accept(BlockEffectModItems.REGENERATIONORBCOMMON.get());
		tabData.accept(BlockEffectModItems.REGENERATIONORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.REGENERATIONORBRARE.get());
		tabData.accept(BlockEffectModItems.REGENERATIONORBEPIC.get());
		tabData.accept(BlockEffectModItems.SURGEORBCOMMON.get());
		tabData.accept(BlockEffectModItems.SURGEORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.SURGEORBRARE.get());
		tabData.accept(BlockEffectModItems.SURGEORBEPIC.get());
		tabData.accept(BlockEffectModItems.PREDATORORBCOMMON.get());
		tabData.accept(BlockEffectModItems.PREDATORORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.PREDATORORBRARE.get());
		tabData.accept(BlockEffectModItems.PREDATORORBEPIC.get());
		tabData.accept(BlockEffectModItems.ANTIGRAVITYORBCOMMON.get());
		tabData.accept(BlockEffectModItems.ANTIGRAVITYORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.ANTIGRAVITYORBRARE.get());
		tabData.accept(BlockEffectModItems.ANTIGRAVITYORBEPIC.get());
		tabData.accept(BlockEffectModItems.VAMPIREORBCOMMON.get());
		tabData.accept(BlockEffectModItems.VAMPIREORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.VAMPIREORBRARE.get());
		tabData.accept(BlockEffectModItems.VAMPIREORBEPIC.get());
		tabData.accept(BlockEffectModItems.HEAVYORBCOMMON.get());
		tabData.accept(BlockEffectModItems.HEAVYORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.HEAVYORBRARE.get());
		tabData.accept(BlockEffectModItems.HEAVYORBEPIC.get());
		tabData.accept(BlockEffectModItems.LIGHTORBCOMMON.get());
		tabData.accept(BlockEffectModItems.LIGHTORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.LIGHTORBRARE.get());
		tabData.accept(BlockEffectModItems.LIGHTORBEPIC.get());
		tabData.accept(BlockEffectModItems.HEALTHBOOSTORBCOMMON.get());
		tabData.accept(BlockEffectModItems.HEALTHBOOSTORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.HEALTHBOOSTORBRARE.get());
		tabData.accept(BlockEffectModItems.HEALTHBOOSTORBEPIC.get());
		tabData.accept(BlockEffectModItems.SHADOWORBCOMMON.get());
		tabData.accept(BlockEffectModItems.SHADOWORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.SHADOWORBRARE.get());
		tabData.accept(BlockEffectModItems.SHADOWORBEPIC.get());
		tabData.accept(BlockEffectModItems.WRATHORBCOMMON.get());
		tabData.accept(BlockEffectModItems.WRATHORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.WRATHORBRARE.get());
		tabData.accept(BlockEffectModItems.WRATHORBEPIC.get());
		tabData.accept(BlockEffectModItems.VITALISORBCOMMON.get());
		tabData.accept(BlockEffectModItems.VITALISORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.VITALISORBRARE.get());
		tabData.accept(BlockEffectModItems.VITALISORBEPIC.get());
		tabData.accept(BlockEffectModItems.FREEZERORBCOMMON.get());
		tabData.accept(BlockEffectModItems.FREEZERORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.FREEZERORBRARE.get());
		tabData.accept(BlockEffectModItems.FREEZERORBEPIC.get());
		tabData.accept(BlockEffectModItems.RESISTANCEORBCOMMON.get());
		tabData.accept(BlockEffectModItems.RESISTANCEORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.RESISTANCEORBRARE.get());
		tabData.accept(BlockEffectModItems.RESISTANCEORBEPIC.get());
		tabData.accept(BlockEffectModItems.BERSERKERORBCOMMON.get());
		tabData.accept(BlockEffectModItems.BERSERKERORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.BERSERKERORBRARE.get());
		tabData.accept(BlockEffectModItems.BERSERKERORBEPIC.get());
		tabData.accept(BlockEffectModItems.PIXIEORBCOMMON.get());
		tabData.accept(BlockEffectModItems.PIXIEORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.PIXIEORBRARE.get());
		tabData.accept(BlockEffectModItems.PIXIEORBEPIC.get());
		tabData.accept(BlockEffectModItems.STARFLAREORBCOMMON.get());
		tabData.accept(BlockEffectModItems.STARFLAREORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.STARFLAREORBRARE.get());
		tabData.accept(BlockEffectModItems.STARFLAREORBEPIC.get());
		tabData.accept(BlockEffectModItems.FLYINGORBCOMMON.get());
		tabData.accept(BlockEffectModItems.FLYINGORBUNCOMMON.get());
		tabData.accept(BlockEffectModItems.FLYINGORBRARE.get());
		tabData.accept(BlockEffectModItems.FLYINGORBEPIC.get());
	}).withTabsBefore(EFFECT_BLOCK.getId()).build());
	/**
	 * Third tab, placed after orbs. It draws holders from six classes: BlockEffectModItems,
	 * BlockEffectModBlocks and four content classes. Those four are used without imports, so they
	 * sit in this same package. Every get() below resolves its holder when the tab is built, so
	 * all six classes' entries must already be registered by then.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TOOLS = REGISTRY.register("tools",
		() -> CreativeModeTab.builder()
			.title(Component.translatable("item_group.block_effect.tools"))
			.icon(() -> new ItemStack(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()))
            .displayItems((parameters, tabData) -> {
                // --- Utilitaires ---
                tabData.accept(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get());
                // The tab holds 59 entries across the eight commented groups. The group comments
                // only aid reading; an item's position is set purely by where its accept call
                // sits.
                tabData.accept(BlockEffectModItems.TWIG_WRENCH.get());
                tabData.accept(BlockEffectModItems.PALEBONE_WRENCH.get());
                tabData.accept(BlockEffectModItems.SMELTED_IRON_WRENCH.get());
                tabData.accept(BlockEffectModItems.ARCANE_WRENCH.get());
                tabData.accept(BlockEffectModItems.MAGICAL_WRENCH.get());

                // --- Blocs fonctionnels ---
                tabData.accept(BlockEffectModBlocks.EFFECTZONE.get().asItem());
                tabData.accept(BlockEffectModBlocks.GIVEZONE.get().asItem());
                tabData.accept(BlockEffectModBlocks.CLEARZONE.get().asItem());
                tabData.accept(BlockEffectModBlocks.FEATHERFALLZONE.get().asItem());
                // Holders from the zone, parkour, parkour-run and kinetic classes are already
                // items, so they go in without asItem(), unlike the block holders around them.
                // Both forms work because accept takes any ItemLike.
                tabData.accept(BlockEffectZoneContent.COMMAND_ZONE_ITEM.get());
                tabData.accept(BlockEffectZoneContent.DAMAGE_ZONE_ITEM.get());
                tabData.accept(BlockEffectZoneContent.TITLE_ZONE_ITEM.get());
                tabData.accept(BlockEffectZoneContent.SPECIFIC_CLEAR_ZONE_ITEM.get());
                tabData.accept(BlockEffectModBlocks.FALLBLOCK.get().asItem());

                // --- Block Effect Parkour ---
                tabData.accept(BlockEffectParkourContent.COURSE_BORDER_WAND.get());
                tabData.accept(BlockEffectParkourContent.BRITTLE_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourContent.PROXIMITY_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourContent.BLINK_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourContent.GHOST_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourContent.BLINDER_BLOCK_ITEM.get());

                // --- Block Effect Parkour Run ---
                tabData.accept(BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ITEM.get());
                tabData.accept(BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ITEM.get());

                // --- Mouvement & Mobilité ---
                tabData.accept(BlockEffectModBlocks.TRAMPOLINE.get().asItem());
                tabData.accept(BlockEffectModBlocks.MODULARSLIMEBLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.ANCHOR.get().asItem());
                tabData.accept(BlockEffectModBlocks.SLIMEPAD.get().asItem());
                tabData.accept(BlockEffectModBlocks.GLUEBLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.BOOSTPAD.get().asItem());
                tabData.accept(BlockEffectModBlocks.MOVEBLOCK.get().asItem());
                // This one entry passes a stack built from the block rather than calling asItem().
                // new ItemStack(block) makes a one-item stack of the block's item form, so it
                // shows the same entry.
                tabData.accept(new ItemStack(BlockEffectModBlocks.MOVEBLOCKBASE.get()));
                tabData.accept(BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK_ITEM.get());
                tabData.accept(BlockEffectKineticContent.FAN_BLOCK_ITEM.get());

                // --- Workbench ---
                tabData.accept(BlockEffectModItems.CHECKPOINTTELEPORTER.get());
                tabData.accept(BlockEffectModBlocks.TPBLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.CHECKPOINT.get().asItem());
                tabData.accept(BlockEffectModBlocks.SPAWNPOINT.get().asItem());
                tabData.accept(BlockEffectModItems.BASIC_THRUSTER.get());
                tabData.accept(BlockEffectModItems.STEADY_THRUSTER.get());
                tabData.accept(BlockEffectModItems.CONTROLLED_THRUSTER.get());
                tabData.accept(BlockEffectModItems.ARCANE_THRUSTER.get());
                tabData.accept(BlockEffectModItems.OVERDRIVE_THRUSTER.get());

                // --- Quete ---
				 tabData.accept(BlockEffectModBlocks.MARKET.get().asItem());
                tabData.accept(BlockEffectModBlocks.TEXTBUBBLE.get().asItem());
                tabData.accept(BlockEffectModBlocks.HOLOGRAM.get().asItem());
                tabData.accept(BlockEffectModBlocks.CHAT_MESSAGE.get().asItem());
                tabData.accept(BlockEffectModBlocks.CHOICE_BUBBLE.get().asItem());
                tabData.accept(BlockEffectModBlocks.QUEST_PNJ.get().asItem());
                tabData.accept(BlockEffectModBlocks.PORTAL_DOOR.get().asItem());
                tabData.accept(BlockEffectModBlocks.PORTAL_BARRIER.get().asItem());
                // MARKET_TICKET is listed here, again in block_effect_misc, and in the vanilla
                // ingredients tab. An item may sit in several tabs, and each tab keeps its own
                // entry.
                tabData.accept(BlockEffectModItems.MARKET_TICKET.get());

                // --- Monnaie ---
                tabData.accept(BlockEffectModBlocks.BRONZE_COIN_BLOCK.get().asItem());
                // These coin blocks match the five coin items listed in block_effect_misc, plus
                // CLAIMED_COIN_BLOCK, which has no matching coin item in these lists.
                tabData.accept(BlockEffectModBlocks.SILVER_COIN_BLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.GOLD_COIN_BLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.DIAMOND_COIN_BLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.ULTIMIUM_COIN_BLOCK.get().asItem());
                tabData.accept(BlockEffectModBlocks.CLAIMED_COIN_BLOCK.get().asItem());
            }).withTabsBefore(ORBS.getId()).build());
            
    
	/**
	 * Last tab in the chain, placed after tools, with ADOBE_BLOCK as its icon. Many of its entries
	 * are also spread by kind across vanilla tabs in the handler below, so changing a material
	 * family usually touches both places.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BLOCK_EFFECT_MISC = REGISTRY.register("block_effect_misc", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.block_effect_misc")).icon(() -> new ItemStack(BlockEffectModBlocks.ADOBE_BLOCK.get())).displayItems((parameters, tabData) -> {
		// LOAMBLOCK comes first even though ADOBE_BLOCK is the icon. The icon supplier and the
		// item list are independent, so the icon item need not appear in the list at all.
		tabData.accept(BlockEffectModBlocks.LOAMBLOCK.get().asItem());
        tabData.accept(BlockEffectModBlocks.ADOBE_BLOCK.get().asItem());
        tabData.accept(BlockEffectModBlocks.RENFORCED_ADOBE_BLOCK.get().asItem());
		// Ikaite
		tabData.accept(BlockEffectModItems.IKAITE.get());
		// Each material family lists its raw item, ore and storage block, then five tools and four
		// armor pieces. Arcane Gold below uses the same layout, except that its ore sits at the
		// very end of the tab.
		tabData.accept(BlockEffectModBlocks.IKAITE_ORE.get().asItem());
		tabData.accept(BlockEffectModBlocks.IKAITE_BLOCK.get().asItem());
		tabData.accept(BlockEffectModItems.IKAITE_PICKAXE.get());
		tabData.accept(BlockEffectModItems.IKAITE_AXE.get());
		tabData.accept(BlockEffectModItems.IKAITE_SWORD.get());
		tabData.accept(BlockEffectModItems.IKAITE_SHOVEL.get());
		tabData.accept(BlockEffectModItems.IKAITE_HOE.get());
		tabData.accept(BlockEffectModItems.IKAITE_ARMOR_HELMET.get());
		tabData.accept(BlockEffectModItems.IKAITE_ARMOR_CHESTPLATE.get());
		tabData.accept(BlockEffectModItems.IKAITE_ARMOR_LEGGINGS.get());
		tabData.accept(BlockEffectModItems.IKAITE_ARMOR_BOOTS.get());
		
		// Arcane Adobe
		tabData.accept(BlockEffectModBlocks.ARCANE_ADOBE.get().asItem());
		tabData.accept(BlockEffectModBlocks.MAGICAL_ADOBE.get().asItem());
		
		// Jarrah Wood Family
		tabData.accept(BlockEffectModBlocks.JARRAH_LOG.get().asItem());
		// The Jarrah run goes log, wood, both stripped forms, planks and leaves, then the building
		// shapes. The vanilla building-blocks branch copies this run without the leaves, which go
		// to natural blocks instead.
		tabData.accept(BlockEffectModBlocks.JARRAH_WOOD.get().asItem());
		tabData.accept(BlockEffectModBlocks.STRIPPED_JARRAH_LOG.get().asItem());
		tabData.accept(BlockEffectModBlocks.STRIPPED_JARRAH_WOOD.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_PLANKS.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_LEAVES.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_STAIRS.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_SLAB.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_FENCE.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_FENCE_GATE.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_DOOR.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_TRAPDOOR.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_PRESSURE_PLATE.get().asItem());
		tabData.accept(BlockEffectModBlocks.JARRAH_BUTTON.get().asItem());
		
		// Arcane Gold
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_INGOT.get());
		tabData.accept(BlockEffectModBlocks.ARCANE_GOLD_BLOCK.get().asItem());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_PICKAXE.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_AXE.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_SWORD.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_SHOVEL.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_HOE.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_HELMET.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_CHESTPLATE.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_LEGGINGS.get());
		tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_BOOTS.get());
		
		// Monnaies
		tabData.accept(BlockEffectModItems.BRONZE_COIN.get());
		tabData.accept(BlockEffectModItems.SILVER_COIN.get());
		tabData.accept(BlockEffectModItems.GOLD_COIN.get());
		tabData.accept(BlockEffectModItems.DIAMOND_COIN.get());
		tabData.accept(BlockEffectModItems.ULTIMIUM_COIN.get());

		// Ticket marché
		tabData.accept(BlockEffectModItems.MARKET_TICKET.get());

		// Jetpacks
		tabData.accept(BlockEffectModItems.STEAM_JETPACK.get());
		// These five jetpacks are also appended to the vanilla combat tab, after the swords and
		// armor.
		tabData.accept(BlockEffectModItems.IRON_JETPACK.get());
		tabData.accept(BlockEffectModItems.ADVANCED_JETPACK.get());
		tabData.accept(BlockEffectModItems.ARCANE_JETPACK.get());
		tabData.accept(BlockEffectModItems.QUANTUM_JETPACK.get());
		
		// Infused Obsidian
		tabData.accept(BlockEffectModBlocks.INFUSED_OBSIDIAN_BLOCK.get().asItem());
		
		// Arcane Gold Ore
		tabData.accept(BlockEffectModBlocks.ARCANE_GOLD_ORE.get().asItem());
	}).withTabsBefore(TOOLS.getId()).build());
    
	/**
	 * Runs each time a creative tab's contents are built. Only the five vanilla keys tested below
	 * get extra entries; any other key falls through with no change. The == checks work because
	 * ResourceKey instances are interned, so the key passed in is the same object as the
	 * CreativeModeTabs constant. accept on the event appends to whichever tab is being built at
	 * that moment.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Add items to vanilla creative tabs
		if (tabData.getTabKey() == CreativeModeTabs.INGREDIENTS) {
			// Only the two raw materials and the ticket go to ingredients. The blocks, tools and
			// armor made from those materials are sorted into the branches below.
			tabData.accept(BlockEffectModItems.IKAITE.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_INGOT.get());
			tabData.accept(BlockEffectModItems.MARKET_TICKET.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
			// This list keeps the order of the Quete group in the tools tab. The entries land
			// after the tab's existing vanilla contents.
			tabData.accept(BlockEffectModBlocks.MARKET.get().asItem());
			tabData.accept(BlockEffectModBlocks.TEXTBUBBLE.get().asItem());
			tabData.accept(BlockEffectModBlocks.HOLOGRAM.get().asItem());
			tabData.accept(BlockEffectModBlocks.CHAT_MESSAGE.get().asItem());
			tabData.accept(BlockEffectModBlocks.CHOICE_BUBBLE.get().asItem());
			tabData.accept(BlockEffectModBlocks.QUEST_PNJ.get().asItem());
			tabData.accept(BlockEffectModBlocks.PORTAL_DOOR.get().asItem());
			tabData.accept(BlockEffectModBlocks.PORTAL_BARRIER.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			// Building blocks receives the ores, storage blocks, the infused obsidian and every
			// Jarrah shape. JARRAH_LEAVES is left out here because the natural-blocks branch adds
			// it.
			tabData.accept(BlockEffectModBlocks.IKAITE_ORE.get().asItem());
			tabData.accept(BlockEffectModBlocks.IKAITE_BLOCK.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_LOG.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_WOOD.get().asItem());
			tabData.accept(BlockEffectModBlocks.STRIPPED_JARRAH_LOG.get().asItem());
			tabData.accept(BlockEffectModBlocks.STRIPPED_JARRAH_WOOD.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_PLANKS.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_STAIRS.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_SLAB.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_FENCE.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_FENCE_GATE.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_DOOR.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_TRAPDOOR.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_PRESSURE_PLATE.get().asItem());
			tabData.accept(BlockEffectModBlocks.JARRAH_BUTTON.get().asItem());
			tabData.accept(BlockEffectModBlocks.ARCANE_GOLD_BLOCK.get().asItem());
			tabData.accept(BlockEffectModBlocks.INFUSED_OBSIDIAN_BLOCK.get().asItem());
			tabData.accept(BlockEffectModBlocks.ARCANE_GOLD_ORE.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			// Tools are split by kind. The pickaxe, axe, shovel and hoe of both materials go here,
			// while the two swords go to combat along with the armor.
			tabData.accept(BlockEffectModItems.IKAITE_PICKAXE.get());
			tabData.accept(BlockEffectModItems.IKAITE_AXE.get());
			tabData.accept(BlockEffectModItems.IKAITE_SHOVEL.get());
			tabData.accept(BlockEffectModItems.IKAITE_HOE.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_PICKAXE.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_AXE.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_SHOVEL.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_HOE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			// Combat takes both swords and both armor sets, then the five jetpacks, for 15 entries
			// in all.
			tabData.accept(BlockEffectModItems.IKAITE_SWORD.get());
			tabData.accept(BlockEffectModItems.IKAITE_ARMOR_HELMET.get());
			tabData.accept(BlockEffectModItems.IKAITE_ARMOR_CHESTPLATE.get());
			tabData.accept(BlockEffectModItems.IKAITE_ARMOR_LEGGINGS.get());
			tabData.accept(BlockEffectModItems.IKAITE_ARMOR_BOOTS.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_SWORD.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_HELMET.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_CHESTPLATE.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_LEGGINGS.get());
			tabData.accept(BlockEffectModItems.ARCANE_GOLD_ARMOR_BOOTS.get());
			// Jetpacks
			tabData.accept(BlockEffectModItems.STEAM_JETPACK.get());
			tabData.accept(BlockEffectModItems.IRON_JETPACK.get());
			tabData.accept(BlockEffectModItems.ADVANCED_JETPACK.get());
			tabData.accept(BlockEffectModItems.ARCANE_JETPACK.get());
			tabData.accept(BlockEffectModItems.QUANTUM_JETPACK.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// The leaves are the only entry for natural blocks, and no other branch adds them.
			// Removing this line takes them out of every vanilla tab, though they stay in
			// block_effect_misc.
			tabData.accept(BlockEffectModBlocks.JARRAH_LEAVES.get().asItem());
		}
	}
}
