/*
 * Declares every item the mod adds, as static handles queued on one NeoForge deferred register
 * under the namespace "block_effect". There are two paths into that register. Block items are
 * built from the holders in BlockEffectModBlocks through the block and doubleBlock helpers, which
 * copy each block's id path. All other items are registered directly under a literal id string,
 * with their own item class's constructor or a lambda as the factory. No item object is built
 * while this class loads: each entry stores a factory that the register invokes later, during item
 * registration, which runs after blocks exist. Because static initializers run top to bottom,
 * REGISTRY has to be set before any entry line runs.
 */
package net.pelvalin.init;

import net.pelvalin.item.AdvancedJetpackItem;
import net.pelvalin.item.AntigravityorbcommonItem;
import net.pelvalin.item.AntigravityorbepicItem;
import net.pelvalin.item.AntigravityorbrareItem;
import net.pelvalin.item.AntigravityorbuncommonItem;
import net.pelvalin.item.ArcaneGoldArmorItem;
import net.pelvalin.item.ArcaneGoldAxeItem;
import net.pelvalin.item.ArcaneGoldHoeItem;
import net.pelvalin.item.ArcaneGoldIngotItem;
import net.pelvalin.item.ArcaneGoldPickaxeItem;
import net.pelvalin.item.ArcaneGoldShovelItem;
import net.pelvalin.item.ArcaneGoldSwordItem;
import net.pelvalin.item.ArcaneJetpackItem;
import net.pelvalin.item.ArcaneThrusterItem;
import net.pelvalin.item.ArcaneWrenchItem;
import net.pelvalin.item.BasicThrusterItem;
import net.pelvalin.item.BerserkerorbcommonItem;
import net.pelvalin.item.BerserkerorbepicItem;
import net.pelvalin.item.BerserkerorbrareItem;
import net.pelvalin.item.BerserkerorbuncommonItem;
import net.pelvalin.item.BlockeffectModifierItem;
import net.pelvalin.item.CheckpointteleporterItem;
import net.pelvalin.item.ConduitpowerorbcommonItem;
import net.pelvalin.item.ConduitpowerorbepicItem;
import net.pelvalin.item.ConduitpowerorbrareItem;
import net.pelvalin.item.ConduitpowerorbuncommonItem;
import net.pelvalin.item.ConsumableCoinItem;
import net.pelvalin.item.ControlledThrusterItem;
import net.pelvalin.item.DraconicorbItem;
import net.pelvalin.item.DuelistOrbepicItem;
import net.pelvalin.item.DuelistorbcommonItem;
import net.pelvalin.item.DuelistorbrareItem;
import net.pelvalin.item.DuelistorbuncommonItem;
import net.pelvalin.item.EmptyorbItem;
import net.pelvalin.item.EnderHardenedorbItem;
import net.pelvalin.item.ExOrbUncommonItem;
import net.pelvalin.item.ExOrbcommonItem;
import net.pelvalin.item.ExOrbepicItem;
import net.pelvalin.item.ExOrbrareItem;
import net.pelvalin.item.FireresistanceOrbepicItem;
import net.pelvalin.item.FireresistanceorbcommonItem;
import net.pelvalin.item.FireresistanceorbrareItem;
import net.pelvalin.item.FireresistanceorbuncommonItem;
import net.pelvalin.item.FlyingorbcommonItem;
import net.pelvalin.item.FlyingorbepicItem;
import net.pelvalin.item.FlyingorbrareItem;
import net.pelvalin.item.FlyingorbuncommonItem;
import net.pelvalin.item.FreezerorbcommonItem;
import net.pelvalin.item.FreezerorbepicItem;
import net.pelvalin.item.FreezerorbrareItem;
import net.pelvalin.item.FreezerorbuncommonItem;
import net.pelvalin.item.HardenedEmptyorbItem;
import net.pelvalin.item.HealthboostorbcommonItem;
import net.pelvalin.item.HealthboostorbepicItem;
import net.pelvalin.item.HealthboostorbrareItem;
import net.pelvalin.item.HealthboostorbuncommonItem;
import net.pelvalin.item.HeavyorbcommonItem;
import net.pelvalin.item.HeavyorbepicItem;
import net.pelvalin.item.HeavyorbrareItem;
import net.pelvalin.item.HeavyorbuncommonItem;
import net.pelvalin.item.HotReinforcedEmptyorbItem;
import net.pelvalin.item.IkaiteArmorItem;
import net.pelvalin.item.IkaiteAxeItem;
import net.pelvalin.item.IkaiteHoeItem;
import net.pelvalin.item.IkaiteItem;
import net.pelvalin.item.IkaitePickaxeItem;
import net.pelvalin.item.IkaiteShovelItem;
import net.pelvalin.item.IkaiteSwordItem;
import net.pelvalin.item.IronJetpackItem;
import net.pelvalin.item.JumpboostOrbUncommonItem;
import net.pelvalin.item.JumpboostOrbcommonItem;
import net.pelvalin.item.JumpboostOrbepicItem;
import net.pelvalin.item.JumpboostorbrareItem;
import net.pelvalin.item.KnockbackorbcommonItem;
import net.pelvalin.item.KnockbackorbepicItem;
import net.pelvalin.item.KnockbackorbrareItem;
import net.pelvalin.item.KnockbackorbuncommonItem;
import net.pelvalin.item.LevOrbUncommonItem;
import net.pelvalin.item.LevOrbcommonItem;
import net.pelvalin.item.LevOrbepicItem;
import net.pelvalin.item.LevorbrareItem;
import net.pelvalin.item.LightorbcommonItem;
import net.pelvalin.item.LightorbepicItem;
import net.pelvalin.item.LightorbrareItem;
import net.pelvalin.item.LightorbuncommonItem;
import net.pelvalin.item.MadnessorbcommonItem;
import net.pelvalin.item.MadnessorbepicItem;
import net.pelvalin.item.MadnessorbrareItem;
import net.pelvalin.item.MadnessorbuncommonItem;
import net.pelvalin.item.MagicalEmptyorbItem;
import net.pelvalin.item.MagicalWrenchItem;
import net.pelvalin.item.MarketTicketItem;
import net.pelvalin.item.MilkyorbItem;
import net.pelvalin.item.MnOrbUncommonItem;
import net.pelvalin.item.MnOrbcommonItem;
import net.pelvalin.item.MnOrbepicItem;
import net.pelvalin.item.MnOrbrareItem;
import net.pelvalin.item.NightvisionorbcommonItem;
import net.pelvalin.item.NightvisionorbepicItem;
import net.pelvalin.item.NightvisionorbrareItem;
import net.pelvalin.item.NightvisionorbuncommonItem;
import net.pelvalin.item.OverdriveThrusterItem;
import net.pelvalin.item.PaleboneWrenchItem;
import net.pelvalin.item.PixieorbcommonItem;
import net.pelvalin.item.PixieorbepicItem;
import net.pelvalin.item.PixieorbrareItem;
import net.pelvalin.item.PixieorbuncommonItem;
import net.pelvalin.item.PredatororbcommonItem;
import net.pelvalin.item.PredatororbepicItem;
import net.pelvalin.item.PredatororbrareItem;
import net.pelvalin.item.PredatororbuncommonItem;
import net.pelvalin.item.QuantumJetpackItem;
import net.pelvalin.item.RegenerationorbcommonItem;
import net.pelvalin.item.RegenerationorbepicItem;
import net.pelvalin.item.RegenerationorbrareItem;
import net.pelvalin.item.RegenerationorbuncommonItem;
import net.pelvalin.item.RenforcedEmptyorbItem;
import net.pelvalin.item.ResistanceorbcommonItem;
import net.pelvalin.item.ResistanceorbepicItem;
import net.pelvalin.item.ResistanceorbrareItem;
import net.pelvalin.item.ResistanceorbuncommonItem;
import net.pelvalin.item.SFOrbUncommonItem;
import net.pelvalin.item.SFOrbcommonItem;
import net.pelvalin.item.SFOrbepicItem;
import net.pelvalin.item.SFOrbrareItem;
import net.pelvalin.item.SaturationorbcommonItem;
import net.pelvalin.item.SaturationorbepicItem;
import net.pelvalin.item.SaturationorbrareItem;
import net.pelvalin.item.SaturationorbuncommonItem;
import net.pelvalin.item.ShadoworbcommonItem;
import net.pelvalin.item.ShadoworbepicItem;
import net.pelvalin.item.ShadoworbrareItem;
import net.pelvalin.item.ShadoworbuncommonItem;
import net.pelvalin.item.SmeltedIronWrenchItem;
import net.pelvalin.item.SpeedorbcommonItem;
import net.pelvalin.item.SpeedorbepicItem;
import net.pelvalin.item.SpeedorbrareItem;
import net.pelvalin.item.SpeedorbuncommonItem;
import net.pelvalin.item.StarflareorbcommonItem;
import net.pelvalin.item.StarflareorbepicItem;
import net.pelvalin.item.StarflareorbrareItem;
import net.pelvalin.item.StarflareorbuncommonItem;
import net.pelvalin.item.SteadyThrusterItem;
import net.pelvalin.item.SteamJetpackItem;
import net.pelvalin.item.SurgeorbcommonItem;
import net.pelvalin.item.SurgeorbepicItem;
import net.pelvalin.item.SurgeorbrareItem;
import net.pelvalin.item.SurgeorbuncommonItem;
import net.pelvalin.item.TwigWrenchItem;
import net.pelvalin.item.VampireorbcommonItem;
import net.pelvalin.item.VampireorbepicItem;
import net.pelvalin.item.VampireorbrareItem;
import net.pelvalin.item.VampireorbuncommonItem;
import net.pelvalin.item.VitalisorbcommonItem;
import net.pelvalin.item.VitalisorbepicItem;
import net.pelvalin.item.VitalisorbrareItem;
import net.pelvalin.item.VitalisorbuncommonItem;
import net.pelvalin.item.WrathorbcommonItem;
import net.pelvalin.item.WrathorbepicItem;
import net.pelvalin.item.WrathorbrareItem;
import net.pelvalin.item.WrathorbuncommonItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The class has no instance state, and its work is done by static initialization: loading it runs
 * every field initializer below and so queues every entry. Every handle is typed
 * DeferredItem<Item> whatever the concrete class behind it. Code that needs a subclass method, for
 * example on ConsumableCoinItem, must therefore cast the value returned by get().
 */
public class BlockEffectModItems {
	/**
	 * This line must stay first among the fields, because every later initializer calls
	 * REGISTRY.register, either directly or through block or doubleBlock. Java runs static
	 * initializers in source order, so moving it below any entry would leave it null at that point
	 * and fail class initialization with a NullPointerException. The string is the namespace of
	 * every id queued here, so the path "speedorbcommon" becomes block_effect:speedorbcommon. The
	 * queued factories run only when this register is attached to the mod event bus and the item
	 * registry fires. Before that, calling get() on any handle fails because its value is not yet
	 * bound.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("block_effect");
	/**
	 * Block items carry no name string here, because block() reads the id from the block's holder,
	 * so the item's path equals the block's path. Reading BlockEffectModBlocks.SPEEDBLOCK at this
	 * point initializes that class first if it has not been initialized yet. Its holders therefore
	 * exist before this line continues. Only the holder object is needed now; the block itself is
	 * fetched later.
	 */
	public static final DeferredItem<Item> SPEEDBLOCK = block(BlockEffectModBlocks.SPEEDBLOCK);
	public static final DeferredItem<Item> SLOWNESS_BLOCK = block(BlockEffectModBlocks.SLOWNESS_BLOCK);
	public static final DeferredItem<Item> JUMPBOOST_BLOCK = block(BlockEffectModBlocks.JUMPBOOST_BLOCK);
	public static final DeferredItem<Item> LEVITATION_BLOCK = block(BlockEffectModBlocks.LEVITATION_BLOCK);
	/**
	 * Direct registrations pass a constructor reference as the factory. The reference is stored,
	 * not called, and the register invokes it once when item registration runs. That is when the
	 * item object is actually created. Constructors of these item classes therefore run on the
	 * registration thread, not when this class loads.
	 */
	public static final DeferredItem<Item> BLOCKEFFECT_MODIFIER = REGISTRY.register("blockeffect_modifier", BlockeffectModifierItem::new);
	/**
	 * From here, most effect orbs are registered as families of four ids, one per tier, in the
	 * order common, uncommon, rare, epic. Each tier has its own item class, so nothing in this
	 * file links the four tiers except their id strings and field names. Adding a tier means
	 * adding a class and a line for each family that should have it.
	 */
	public static final DeferredItem<Item> SPEEDORBCOMMON = REGISTRY.register("speedorbcommon", SpeedorbcommonItem::new);
	public static final DeferredItem<Item> SPEEDORBUNCOMMON = REGISTRY.register("speedorbuncommon", SpeedorbuncommonItem::new);
	public static final DeferredItem<Item> SPEEDORBRARE = REGISTRY.register("speedorbrare", SpeedorbrareItem::new);
	public static final DeferredItem<Item> SPEEDORBEPIC = REGISTRY.register("speedorbepic", SpeedorbepicItem::new);
	/**
	 * Ids within one family do not follow one spelling pattern. This family uses
	 * jumpboost_orbcommon and jumpboost_orb_uncommon, but jumpboostorbrare for the rare tier. Each
	 * string is the item's persistent id: saved worlds store item stacks by it, and models,
	 * textures, recipes and language keys are looked up under it. The strings must therefore stay
	 * exactly as written. Changing one renames the item in the game, not just in the code.
	 */
	public static final DeferredItem<Item> JUMPBOOST_ORBCOMMON = REGISTRY.register("jumpboost_orbcommon", JumpboostOrbcommonItem::new);
	public static final DeferredItem<Item> JUMPBOOST_ORB_UNCOMMON = REGISTRY.register("jumpboost_orb_uncommon", JumpboostOrbUncommonItem::new);
	public static final DeferredItem<Item> JUMPBOOSTORBRARE = REGISTRY.register("jumpboostorbrare", JumpboostorbrareItem::new);
	public static final DeferredItem<Item> JUMPBOOST_ORBEPIC = REGISTRY.register("jumpboost_orbepic", JumpboostOrbepicItem::new);
	/**
	 * A single untiered orb is registered on its own, outside the four-tier families. The other
	 * empty-orb variants, the milky orb, the ender hardened orb and the draconic orb further down
	 * follow the same single-entry pattern.
	 */
	public static final DeferredItem<Item> EMPTYORB = REGISTRY.register("emptyorb", EmptyorbItem::new);
	public static final DeferredItem<Item> LEV_ORBCOMMON = REGISTRY.register("lev_orbcommon", LevOrbcommonItem::new);
	public static final DeferredItem<Item> LEV_ORB_UNCOMMON = REGISTRY.register("lev_orb_uncommon", LevOrbUncommonItem::new);
	public static final DeferredItem<Item> LEVORBRARE = REGISTRY.register("levorbrare", LevorbrareItem::new);
	public static final DeferredItem<Item> LEV_ORBEPIC = REGISTRY.register("lev_orbepic", LevOrbepicItem::new);
	/**
	 * Block items and standalone items are interleaved throughout the file. Their position only
	 * sets the order in which entries are added to the register; lookup is by id. The one ordering
	 * rule that matters is that REGISTRY is declared before all of them.
	 */
	public static final DeferredItem<Item> LOAMBLOCK = block(BlockEffectModBlocks.LOAMBLOCK);
	public static final DeferredItem<Item> ADOBE_BLOCK = block(BlockEffectModBlocks.ADOBE_BLOCK);
	public static final DeferredItem<Item> SLOWFALLINGBLOCK = block(BlockEffectModBlocks.SLOWFALLINGBLOCK);
	public static final DeferredItem<Item> BLINDNESS_BLOCK = block(BlockEffectModBlocks.BLINDNESS_BLOCK);
	public static final DeferredItem<Item> POISON_BLOCK = block(BlockEffectModBlocks.POISON_BLOCK);
	/**
	 * The field names mirror the id strings but are separate from them. Renaming a field such as
	 * SF_ORBCOMMON only affects Java references to it. Renaming the string "sf_orbcommon" changes
	 * the item's id in worlds and resource files.
	 */
	public static final DeferredItem<Item> SF_ORBCOMMON = REGISTRY.register("sf_orbcommon", SFOrbcommonItem::new);
	public static final DeferredItem<Item> SF_ORB_UNCOMMON = REGISTRY.register("sf_orb_uncommon", SFOrbUncommonItem::new);
	public static final DeferredItem<Item> SF_ORBRARE = REGISTRY.register("sf_orbrare", SFOrbrareItem::new);
	public static final DeferredItem<Item> SF_ORBEPIC = REGISTRY.register("sf_orbepic", SFOrbepicItem::new);
	public static final DeferredItem<Item> RENFORCED_EMPTYORB = REGISTRY.register("renforced_emptyorb", RenforcedEmptyorbItem::new);
	public static final DeferredItem<Item> MN_ORBCOMMON = REGISTRY.register("mn_orbcommon", MnOrbcommonItem::new);
	public static final DeferredItem<Item> MN_ORB_UNCOMMON = REGISTRY.register("mn_orb_uncommon", MnOrbUncommonItem::new);
	public static final DeferredItem<Item> MN_ORBRARE = REGISTRY.register("mn_orbrare", MnOrbrareItem::new);
	public static final DeferredItem<Item> MN_ORBEPIC = REGISTRY.register("mn_orbepic", MnOrbepicItem::new);
	public static final DeferredItem<Item> EX_ORBCOMMON = REGISTRY.register("ex_orbcommon", ExOrbcommonItem::new);
	public static final DeferredItem<Item> EX_ORB_UNCOMMON = REGISTRY.register("ex_orb_uncommon", ExOrbUncommonItem::new);
	public static final DeferredItem<Item> EX_ORBRARE = REGISTRY.register("ex_orbrare", ExOrbrareItem::new);
	public static final DeferredItem<Item> EX_ORBEPIC = REGISTRY.register("ex_orbepic", ExOrbepicItem::new);
	public static final DeferredItem<Item> HARDENED_EMPTYORB = REGISTRY.register("hardened_emptyorb", HardenedEmptyorbItem::new);
	/**
	 * This run of block items, like every other block() call, creates a BlockItem with default
	 * Item.Properties. Any special behaviour of these blocks therefore lives in the block classes,
	 * not in the item created here.
	 */
	public static final DeferredItem<Item> NAUSEA_BLOCK = block(BlockEffectModBlocks.NAUSEA_BLOCK);
	public static final DeferredItem<Item> RENFORCED_ADOBE_BLOCK = block(BlockEffectModBlocks.RENFORCED_ADOBE_BLOCK);
	public static final DeferredItem<Item> MINIATURIZATIONBLOCK = block(BlockEffectModBlocks.MINIATURIZATIONBLOCK);
	public static final DeferredItem<Item> EXPANSION_BLOCK = block(BlockEffectModBlocks.EXPANSION_BLOCK);
	public static final DeferredItem<Item> MAGICAL_EMPTYORB = REGISTRY.register("magical_emptyorb", MagicalEmptyorbItem::new);
	/**
	 * Ikaite spans a standalone material item, two block items (the ore and the storage block),
	 * five tools and four armor pieces. The block items take their ids from BlockEffectModBlocks.
	 * The material item and the equipment use literal strings, so their resource files must be
	 * named to match the strings given here.
	 */
	public static final DeferredItem<Item> IKAITE = REGISTRY.register("ikaite", IkaiteItem::new);
	public static final DeferredItem<Item> IKAITE_ORE = block(BlockEffectModBlocks.IKAITE_ORE);
	public static final DeferredItem<Item> IKAITE_BLOCK = block(BlockEffectModBlocks.IKAITE_BLOCK);
	public static final DeferredItem<Item> IKAITE_PICKAXE = REGISTRY.register("ikaite_pickaxe", IkaitePickaxeItem::new);
	public static final DeferredItem<Item> IKAITE_AXE = REGISTRY.register("ikaite_axe", IkaiteAxeItem::new);
	public static final DeferredItem<Item> IKAITE_SWORD = REGISTRY.register("ikaite_sword", IkaiteSwordItem::new);
	public static final DeferredItem<Item> IKAITE_SHOVEL = REGISTRY.register("ikaite_shovel", IkaiteShovelItem::new);
	public static final DeferredItem<Item> IKAITE_HOE = REGISTRY.register("ikaite_hoe", IkaiteHoeItem::new);
	/**
	 * Armor is split into nested classes of IkaiteArmorItem, one per equipment slot, and each
	 * nested class is registered under its own id. A single class reference produces a single item
	 * here, so supporting another slot would take another nested class and another registration
	 * line.
	 */
	public static final DeferredItem<Item> IKAITE_ARMOR_HELMET = REGISTRY.register("ikaite_armor_helmet", IkaiteArmorItem.Helmet::new);
	public static final DeferredItem<Item> IKAITE_ARMOR_CHESTPLATE = REGISTRY.register("ikaite_armor_chestplate", IkaiteArmorItem.Chestplate::new);
	public static final DeferredItem<Item> IKAITE_ARMOR_LEGGINGS = REGISTRY.register("ikaite_armor_leggings", IkaiteArmorItem.Leggings::new);
	public static final DeferredItem<Item> IKAITE_ARMOR_BOOTS = REGISTRY.register("ikaite_armor_boots", IkaiteArmorItem.Boots::new);
	/**
	 * These two adobe block items share the block() path with every other block here. They receive
	 * separate Item.Properties objects from the one-argument overload.
	 */
	public static final DeferredItem<Item> ARCANE_ADOBE = block(BlockEffectModBlocks.ARCANE_ADOBE);
	public static final DeferredItem<Item> MAGICAL_ADOBE = block(BlockEffectModBlocks.MAGICAL_ADOBE);
	/**
	 * The resistance family starts a long stretch of four-tier orb families, each registered in
	 * the same common, uncommon, rare, epic order. Each tier has its own item class, so
	 * tier-specific behaviour is found in that class, not in a shared parameter.
	 */
	public static final DeferredItem<Item> RESISTANCEORBCOMMON = REGISTRY.register("resistanceorbcommon", ResistanceorbcommonItem::new);
	public static final DeferredItem<Item> RESISTANCEORBUNCOMMON = REGISTRY.register("resistanceorbuncommon", ResistanceorbuncommonItem::new);
	public static final DeferredItem<Item> RESISTANCEORBRARE = REGISTRY.register("resistanceorbrare", ResistanceorbrareItem::new);
	public static final DeferredItem<Item> RESISTANCEORBEPIC = REGISTRY.register("resistanceorbepic", ResistanceorbepicItem::new);
	public static final DeferredItem<Item> CONDUITPOWERORBCOMMON = REGISTRY.register("conduitpowerorbcommon", ConduitpowerorbcommonItem::new);
	public static final DeferredItem<Item> CONDUITPOWERORBUNCOMMON = REGISTRY.register("conduitpowerorbuncommon", ConduitpowerorbuncommonItem::new);
	public static final DeferredItem<Item> CONDUITPOWERORBRARE = REGISTRY.register("conduitpowerorbrare", ConduitpowerorbrareItem::new);
	public static final DeferredItem<Item> CONDUITPOWERORBEPIC = REGISTRY.register("conduitpowerorbepic", ConduitpowerorbepicItem::new);
	public static final DeferredItem<Item> NIGHTVISIONORBCOMMON = REGISTRY.register("nightvisionorbcommon", NightvisionorbcommonItem::new);
	public static final DeferredItem<Item> NIGHTVISIONORBUNCOMMON = REGISTRY.register("nightvisionorbuncommon", NightvisionorbuncommonItem::new);
	public static final DeferredItem<Item> NIGHTVISIONORBRARE = REGISTRY.register("nightvisionorbrare", NightvisionorbrareItem::new);
	public static final DeferredItem<Item> NIGHTVISIONORBEPIC = REGISTRY.register("nightvisionorbepic", NightvisionorbepicItem::new);
	/**
	 * The milky orb is a single untiered item that sits between tiered families; it has no
	 * uncommon, rare or epic counterpart in this list.
	 */
	public static final DeferredItem<Item> MILKYORB = REGISTRY.register("milkyorb", MilkyorbItem::new);
	public static final DeferredItem<Item> SATURATIONORBCOMMON = REGISTRY.register("saturationorbcommon", SaturationorbcommonItem::new);
	public static final DeferredItem<Item> SATURATIONORBUNCOMMON = REGISTRY.register("saturationorbuncommon", SaturationorbuncommonItem::new);
	public static final DeferredItem<Item> SATURATIONORBRARE = REGISTRY.register("saturationorbrare", SaturationorbrareItem::new);
	public static final DeferredItem<Item> SATURATIONORBEPIC = REGISTRY.register("saturationorbepic", SaturationorbepicItem::new);
	public static final DeferredItem<Item> ANTIGRAVITYORBCOMMON = REGISTRY.register("antigravityorbcommon", AntigravityorbcommonItem::new);
	public static final DeferredItem<Item> ANTIGRAVITYORBUNCOMMON = REGISTRY.register("antigravityorbuncommon", AntigravityorbuncommonItem::new);
	public static final DeferredItem<Item> ANTIGRAVITYORBRARE = REGISTRY.register("antigravityorbrare", AntigravityorbrareItem::new);
	public static final DeferredItem<Item> ANTIGRAVITYORBEPIC = REGISTRY.register("antigravityorbepic", AntigravityorbepicItem::new);
	public static final DeferredItem<Item> REGENERATIONORBCOMMON = REGISTRY.register("regenerationorbcommon", RegenerationorbcommonItem::new);
	public static final DeferredItem<Item> REGENERATIONORBUNCOMMON = REGISTRY.register("regenerationorbuncommon", RegenerationorbuncommonItem::new);
	public static final DeferredItem<Item> REGENERATIONORBRARE = REGISTRY.register("regenerationorbrare", RegenerationorbrareItem::new);
	public static final DeferredItem<Item> REGENERATIONORBEPIC = REGISTRY.register("regenerationorbepic", RegenerationorbepicItem::new);
	public static final DeferredItem<Item> SURGEORBCOMMON = REGISTRY.register("surgeorbcommon", SurgeorbcommonItem::new);
	public static final DeferredItem<Item> SURGEORBUNCOMMON = REGISTRY.register("surgeorbuncommon", SurgeorbuncommonItem::new);
	public static final DeferredItem<Item> SURGEORBRARE = REGISTRY.register("surgeorbrare", SurgeorbrareItem::new);
	public static final DeferredItem<Item> SURGEORBEPIC = REGISTRY.register("surgeorbepic", SurgeorbepicItem::new);
	public static final DeferredItem<Item> VAMPIREORBCOMMON = REGISTRY.register("vampireorbcommon", VampireorbcommonItem::new);
	public static final DeferredItem<Item> VAMPIREORBUNCOMMON = REGISTRY.register("vampireorbuncommon", VampireorbuncommonItem::new);
	public static final DeferredItem<Item> VAMPIREORBRARE = REGISTRY.register("vampireorbrare", VampireorbrareItem::new);
	public static final DeferredItem<Item> VAMPIREORBEPIC = REGISTRY.register("vampireorbepic", VampireorbepicItem::new);
	public static final DeferredItem<Item> HEAVYORBCOMMON = REGISTRY.register("heavyorbcommon", HeavyorbcommonItem::new);
	public static final DeferredItem<Item> HEAVYORBUNCOMMON = REGISTRY.register("heavyorbuncommon", HeavyorbuncommonItem::new);
	public static final DeferredItem<Item> HEAVYORBRARE = REGISTRY.register("heavyorbrare", HeavyorbrareItem::new);
	public static final DeferredItem<Item> HEAVYORBEPIC = REGISTRY.register("heavyorbepic", HeavyorbepicItem::new);
	public static final DeferredItem<Item> LIGHTORBCOMMON = REGISTRY.register("lightorbcommon", LightorbcommonItem::new);
	public static final DeferredItem<Item> LIGHTORBUNCOMMON = REGISTRY.register("lightorbuncommon", LightorbuncommonItem::new);
	public static final DeferredItem<Item> LIGHTORBRARE = REGISTRY.register("lightorbrare", LightorbrareItem::new);
	public static final DeferredItem<Item> LIGHTORBEPIC = REGISTRY.register("lightorbepic", LightorbepicItem::new);
	/**
	 * Market, message, hologram, quest and portal blocks get plain BlockItems like the effect
	 * blocks. Whatever these blocks do when placed or used is defined by their block classes and
	 * not by anything in this registration.
	 */
	public static final DeferredItem<Item> MARKET = block(BlockEffectModBlocks.MARKET);
	public static final DeferredItem<Item> TEXTBUBBLE = block(BlockEffectModBlocks.TEXTBUBBLE);
	public static final DeferredItem<Item> HOLOGRAM = block(BlockEffectModBlocks.HOLOGRAM);
	public static final DeferredItem<Item> CHAT_MESSAGE = block(BlockEffectModBlocks.CHAT_MESSAGE);
	public static final DeferredItem<Item> CHOICE_BUBBLE = block(BlockEffectModBlocks.CHOICE_BUBBLE);
	public static final DeferredItem<Item> QUEST_PNJ = block(BlockEffectModBlocks.QUEST_PNJ);
	public static final DeferredItem<Item> PORTAL_DOOR = block(BlockEffectModBlocks.PORTAL_DOOR);
	public static final DeferredItem<Item> PORTAL_BARRIER = block(BlockEffectModBlocks.PORTAL_BARRIER);
	/**
	 * The knockback family and the families after it continue the four-tier pattern without
	 * exception. Each family contributes four ids, so the list from here down to the freezer
	 * family adds forty-four orb entries in groups of four.
	 */
	public static final DeferredItem<Item> KNOCKBACKORBCOMMON = REGISTRY.register("knockbackorbcommon", KnockbackorbcommonItem::new);
	public static final DeferredItem<Item> KNOCKBACKORBUNCOMMON = REGISTRY.register("knockbackorbuncommon", KnockbackorbuncommonItem::new);
	public static final DeferredItem<Item> KNOCKBACKORBRARE = REGISTRY.register("knockbackorbrare", KnockbackorbrareItem::new);
	public static final DeferredItem<Item> KNOCKBACKORBEPIC = REGISTRY.register("knockbackorbepic", KnockbackorbepicItem::new);
	public static final DeferredItem<Item> BERSERKERORBCOMMON = REGISTRY.register("berserkerorbcommon", BerserkerorbcommonItem::new);
	public static final DeferredItem<Item> BERSERKERORBUNCOMMON = REGISTRY.register("berserkerorbuncommon", BerserkerorbuncommonItem::new);
	public static final DeferredItem<Item> BERSERKERORBRARE = REGISTRY.register("berserkerorbrare", BerserkerorbrareItem::new);
	public static final DeferredItem<Item> BERSERKERORBEPIC = REGISTRY.register("berserkerorbepic", BerserkerorbepicItem::new);
	public static final DeferredItem<Item> FIRERESISTANCEORBCOMMON = REGISTRY.register("fireresistanceorbcommon", FireresistanceorbcommonItem::new);
	public static final DeferredItem<Item> FIRERESISTANCEORBUNCOMMON = REGISTRY.register("fireresistanceorbuncommon", FireresistanceorbuncommonItem::new);
	public static final DeferredItem<Item> FIRERESISTANCEORBRARE = REGISTRY.register("fireresistanceorbrare", FireresistanceorbrareItem::new);
	/**
	 * The epic fire resistance id has an underscore, fireresistance_orbepic, that its three
	 * sibling tiers lack, and the field and class names follow that form. Code or resources that
	 * build these ids from a family name plus a tier suffix would not produce this string. They
	 * have to use it as written.
	 */
	public static final DeferredItem<Item> FIRERESISTANCE_ORBEPIC = REGISTRY.register("fireresistance_orbepic", FireresistanceOrbepicItem::new);
	public static final DeferredItem<Item> PIXIEORBCOMMON = REGISTRY.register("pixieorbcommon", PixieorbcommonItem::new);
	public static final DeferredItem<Item> PIXIEORBUNCOMMON = REGISTRY.register("pixieorbuncommon", PixieorbuncommonItem::new);
	public static final DeferredItem<Item> PIXIEORBRARE = REGISTRY.register("pixieorbrare", PixieorbrareItem::new);
	public static final DeferredItem<Item> PIXIEORBEPIC = REGISTRY.register("pixieorbepic", PixieorbepicItem::new);
	public static final DeferredItem<Item> STARFLAREORBCOMMON = REGISTRY.register("starflareorbcommon", StarflareorbcommonItem::new);
	public static final DeferredItem<Item> STARFLAREORBUNCOMMON = REGISTRY.register("starflareorbuncommon", StarflareorbuncommonItem::new);
	public static final DeferredItem<Item> STARFLAREORBRARE = REGISTRY.register("starflareorbrare", StarflareorbrareItem::new);
	public static final DeferredItem<Item> STARFLAREORBEPIC = REGISTRY.register("starflareorbepic", StarflareorbepicItem::new);
	public static final DeferredItem<Item> HEALTHBOOSTORBCOMMON = REGISTRY.register("healthboostorbcommon", HealthboostorbcommonItem::new);
	public static final DeferredItem<Item> HEALTHBOOSTORBUNCOMMON = REGISTRY.register("healthboostorbuncommon", HealthboostorbuncommonItem::new);
	public static final DeferredItem<Item> HEALTHBOOSTORBRARE = REGISTRY.register("healthboostorbrare", HealthboostorbrareItem::new);
	public static final DeferredItem<Item> HEALTHBOOSTORBEPIC = REGISTRY.register("healthboostorbepic", HealthboostorbepicItem::new);
	public static final DeferredItem<Item> SHADOWORBCOMMON = REGISTRY.register("shadoworbcommon", ShadoworbcommonItem::new);
	public static final DeferredItem<Item> SHADOWORBUNCOMMON = REGISTRY.register("shadoworbuncommon", ShadoworbuncommonItem::new);
	public static final DeferredItem<Item> SHADOWORBRARE = REGISTRY.register("shadoworbrare", ShadoworbrareItem::new);
	public static final DeferredItem<Item> SHADOWORBEPIC = REGISTRY.register("shadoworbepic", ShadoworbepicItem::new);
	public static final DeferredItem<Item> MADNESSORBCOMMON = REGISTRY.register("madnessorbcommon", MadnessorbcommonItem::new);
	public static final DeferredItem<Item> MADNESSORBUNCOMMON = REGISTRY.register("madnessorbuncommon", MadnessorbuncommonItem::new);
	public static final DeferredItem<Item> MADNESSORBRARE = REGISTRY.register("madnessorbrare", MadnessorbrareItem::new);
	public static final DeferredItem<Item> MADNESSORBEPIC = REGISTRY.register("madnessorbepic", MadnessorbepicItem::new);
	public static final DeferredItem<Item> WRATHORBCOMMON = REGISTRY.register("wrathorbcommon", WrathorbcommonItem::new);
	public static final DeferredItem<Item> WRATHORBUNCOMMON = REGISTRY.register("wrathorbuncommon", WrathorbuncommonItem::new);
	public static final DeferredItem<Item> WRATHORBRARE = REGISTRY.register("wrathorbrare", WrathorbrareItem::new);
	public static final DeferredItem<Item> WRATHORBEPIC = REGISTRY.register("wrathorbepic", WrathorbepicItem::new);
	public static final DeferredItem<Item> VITALISORBCOMMON = REGISTRY.register("vitalisorbcommon", VitalisorbcommonItem::new);
	public static final DeferredItem<Item> VITALISORBUNCOMMON = REGISTRY.register("vitalisorbuncommon", VitalisorbuncommonItem::new);
	public static final DeferredItem<Item> VITALISORBRARE = REGISTRY.register("vitalisorbrare", VitalisorbrareItem::new);
	public static final DeferredItem<Item> VITALISORBEPIC = REGISTRY.register("vitalisorbepic", VitalisorbepicItem::new);
	public static final DeferredItem<Item> PREDATORORBCOMMON = REGISTRY.register("predatororbcommon", PredatororbcommonItem::new);
	public static final DeferredItem<Item> PREDATORORBUNCOMMON = REGISTRY.register("predatororbuncommon", PredatororbuncommonItem::new);
	public static final DeferredItem<Item> PREDATORORBRARE = REGISTRY.register("predatororbrare", PredatororbrareItem::new);
	public static final DeferredItem<Item> PREDATORORBEPIC = REGISTRY.register("predatororbepic", PredatororbepicItem::new);
	public static final DeferredItem<Item> DUELISTORBCOMMON = REGISTRY.register("duelistorbcommon", DuelistorbcommonItem::new);
	public static final DeferredItem<Item> DUELISTORBUNCOMMON = REGISTRY.register("duelistorbuncommon", DuelistorbuncommonItem::new);
	public static final DeferredItem<Item> DUELISTORBRARE = REGISTRY.register("duelistorbrare", DuelistorbrareItem::new);
	/**
	 * As with fire resistance, the duelist epic tier alone uses the form duelist_orbepic, while
	 * the other three duelist tiers use duelistorb plus the tier. The field name DUELIST_ORBEPIC
	 * follows the string.
	 */
	public static final DeferredItem<Item> DUELIST_ORBEPIC = REGISTRY.register("duelist_orbepic", DuelistOrbepicItem::new);
	public static final DeferredItem<Item> FLYINGORBCOMMON = REGISTRY.register("flyingorbcommon", FlyingorbcommonItem::new);
	public static final DeferredItem<Item> FLYINGORBUNCOMMON = REGISTRY.register("flyingorbuncommon", FlyingorbuncommonItem::new);
	public static final DeferredItem<Item> FLYINGORBRARE = REGISTRY.register("flyingorbrare", FlyingorbrareItem::new);
	public static final DeferredItem<Item> FLYINGORBEPIC = REGISTRY.register("flyingorbepic", FlyingorbepicItem::new);
	public static final DeferredItem<Item> FREEZERORBCOMMON = REGISTRY.register("freezerorbcommon", FreezerorbcommonItem::new);
	public static final DeferredItem<Item> FREEZERORBUNCOMMON = REGISTRY.register("freezerorbuncommon", FreezerorbuncommonItem::new);
	public static final DeferredItem<Item> FREEZERORBRARE = REGISTRY.register("freezerorbrare", FreezerorbrareItem::new);
	public static final DeferredItem<Item> FREEZERORBEPIC = REGISTRY.register("freezerorbepic", FreezerorbepicItem::new);
	/**
	 * Wrenches are registered one at a time rather than as a family: three here, then the arcane
	 * and magical wrenches further down. Each is its own item class, so each wrench's behaviour is
	 * set in its own class.
	 */
	public static final DeferredItem<Item> TWIG_WRENCH = REGISTRY.register("twig_wrench", TwigWrenchItem::new);
	public static final DeferredItem<Item> PALEBONE_WRENCH = REGISTRY.register("palebone_wrench", PaleboneWrenchItem::new);
	public static final DeferredItem<Item> SMELTED_IRON_WRENCH = REGISTRY.register("smelted_iron_wrench", SmeltedIronWrenchItem::new);
	/**
	 * The hot reinforced empty orb is spelled "reinforced". The earlier entry is spelled
	 * renforced_emptyorb, and each form is a separate id that must stay as written.
	 */
	public static final DeferredItem<Item> HOT_REINFORCED_EMPTYORB = REGISTRY.register("hot_reinforced_emptyorb", HotReinforcedEmptyorbItem::new);
	/**
	 * Every piece of the jarrah wood set goes through block() except the door, which uses
	 * doubleBlock(). Their ids come from the corresponding BlockEffectModBlocks holders, so the
	 * set's names are decided there and not here.
	 */
	public static final DeferredItem<Item> JARRAH_LOG = block(BlockEffectModBlocks.JARRAH_LOG);
	public static final DeferredItem<Item> JARRAH_WOOD = block(BlockEffectModBlocks.JARRAH_WOOD);
	public static final DeferredItem<Item> STRIPPED_JARRAH_LOG = block(BlockEffectModBlocks.STRIPPED_JARRAH_LOG);
	public static final DeferredItem<Item> STRIPPED_JARRAH_WOOD = block(BlockEffectModBlocks.STRIPPED_JARRAH_WOOD);
	public static final DeferredItem<Item> JARRAH_PLANKS = block(BlockEffectModBlocks.JARRAH_PLANKS);
	public static final DeferredItem<Item> JARRAH_LEAVES = block(BlockEffectModBlocks.JARRAH_LEAVES);
	public static final DeferredItem<Item> JARRAH_STAIRS = block(BlockEffectModBlocks.JARRAH_STAIRS);
	public static final DeferredItem<Item> JARRAH_SLAB = block(BlockEffectModBlocks.JARRAH_SLAB);
	public static final DeferredItem<Item> JARRAH_FENCE = block(BlockEffectModBlocks.JARRAH_FENCE);
	public static final DeferredItem<Item> JARRAH_FENCE_GATE = block(BlockEffectModBlocks.JARRAH_FENCE_GATE);
	/**
	 * Only this entry uses doubleBlock(). It wraps the door in DoubleHighBlockItem, the vanilla
	 * item class used for two-block-tall blocks such as doors, which handles the position above
	 * the placed block when placing. The trapdoor on the next line is one block tall and uses the
	 * ordinary helper.
	 */
	public static final DeferredItem<Item> JARRAH_DOOR = doubleBlock(BlockEffectModBlocks.JARRAH_DOOR);
	public static final DeferredItem<Item> JARRAH_TRAPDOOR = block(BlockEffectModBlocks.JARRAH_TRAPDOOR);
	public static final DeferredItem<Item> JARRAH_PRESSURE_PLATE = block(BlockEffectModBlocks.JARRAH_PRESSURE_PLATE);
	public static final DeferredItem<Item> JARRAH_BUTTON = block(BlockEffectModBlocks.JARRAH_BUTTON);
	/**
	 * The arcane gold set mirrors the ikaite set's structure: a literal-id material item, a block
	 * item from BlockEffectModBlocks, five tools and four armor pieces as nested classes of
	 * ArcaneGoldArmorItem. Its ore is registered further down, apart from the rest of the set.
	 */
	public static final DeferredItem<Item> ARCANE_GOLD_INGOT = REGISTRY.register("arcane_gold_ingot", ArcaneGoldIngotItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_BLOCK = block(BlockEffectModBlocks.ARCANE_GOLD_BLOCK);
	public static final DeferredItem<Item> ARCANE_GOLD_PICKAXE = REGISTRY.register("arcane_gold_pickaxe", ArcaneGoldPickaxeItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_AXE = REGISTRY.register("arcane_gold_axe", ArcaneGoldAxeItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_SWORD = REGISTRY.register("arcane_gold_sword", ArcaneGoldSwordItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_SHOVEL = REGISTRY.register("arcane_gold_shovel", ArcaneGoldShovelItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_HOE = REGISTRY.register("arcane_gold_hoe", ArcaneGoldHoeItem::new);
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_HELMET = REGISTRY.register("arcane_gold_armor_helmet", ArcaneGoldArmorItem.Helmet::new);
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_CHESTPLATE = REGISTRY.register("arcane_gold_armor_chestplate", ArcaneGoldArmorItem.Chestplate::new);
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_LEGGINGS = REGISTRY.register("arcane_gold_armor_leggings", ArcaneGoldArmorItem.Leggings::new);
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_BOOTS = REGISTRY.register("arcane_gold_armor_boots", ArcaneGoldArmorItem.Boots::new);
	/**
	 * Five jetpacks are registered, each with its own class and no shared constructor argument.
	 * Any difference between them lives entirely in those classes.
	 */
	public static final DeferredItem<Item> STEAM_JETPACK = REGISTRY.register("steam_jetpack", SteamJetpackItem::new);
	public static final DeferredItem<Item> IRON_JETPACK = REGISTRY.register("iron_jetpack", IronJetpackItem::new);
	public static final DeferredItem<Item> ADVANCED_JETPACK = REGISTRY.register("advanced_jetpack", AdvancedJetpackItem::new);
	public static final DeferredItem<Item> ARCANE_JETPACK = REGISTRY.register("arcane_jetpack", ArcaneJetpackItem::new);
	public static final DeferredItem<Item> QUANTUM_JETPACK = REGISTRY.register("quantum_jetpack", QuantumJetpackItem::new);
	/**
	 * The infused obsidian block and the arcane gold ore are declared after the jetpacks. Their
	 * position only affects the order of registration, not their ids or their behaviour.
	 */
	public static final DeferredItem<Item> INFUSED_OBSIDIAN_BLOCK = block(BlockEffectModBlocks.INFUSED_OBSIDIAN_BLOCK);
	public static final DeferredItem<Item> ARCANE_GOLD_ORE = block(BlockEffectModBlocks.ARCANE_GOLD_ORE);
	public static final DeferredItem<Item> ARCANE_WRENCH = REGISTRY.register("arcane_wrench", ArcaneWrenchItem::new);
	public static final DeferredItem<Item> MAGICAL_WRENCH = REGISTRY.register("magical_wrench", MagicalWrenchItem::new);
	/**
	 * The ender hardened orb and the draconic orb are single untiered items. Their ids use the
	 * forms ender_hardenedorb and draconicorb, which do not follow the spelling of the emptyorb
	 * variants.
	 */
	public static final DeferredItem<Item> ENDER_HARDENEDORB = REGISTRY.register("ender_hardenedorb", EnderHardenedorbItem::new);
	public static final DeferredItem<Item> DRACONICORB = REGISTRY.register("draconicorb", DraconicorbItem::new);
	/**
	 * This second batch of effect blocks matches many of the orb families above by name. Each
	 * block is still registered independently through block(), and no connection between an orb
	 * and its block is made in this file.
	 */
	public static final DeferredItem<Item> NIGHT_VISIONBLOCK = block(BlockEffectModBlocks.NIGHT_VISIONBLOCK);
	public static final DeferredItem<Item> FIRE_RESISTANCEBLOCK = block(BlockEffectModBlocks.FIRE_RESISTANCEBLOCK);
	public static final DeferredItem<Item> WATER_BREATHINGBLOCK = block(BlockEffectModBlocks.WATER_BREATHINGBLOCK);
	public static final DeferredItem<Item> CONDUIT_POWERBLOCK = block(BlockEffectModBlocks.CONDUIT_POWERBLOCK);
	public static final DeferredItem<Item> FREEZEBLOCK = block(BlockEffectModBlocks.FREEZEBLOCK);
	public static final DeferredItem<Item> HEAVYBLOCK = block(BlockEffectModBlocks.HEAVYBLOCK);
	public static final DeferredItem<Item> LIGHTBLOCK = block(BlockEffectModBlocks.LIGHTBLOCK);
	public static final DeferredItem<Item> REGENERATIONBLOCK = block(BlockEffectModBlocks.REGENERATIONBLOCK);
	public static final DeferredItem<Item> SURGEBLOCK = block(BlockEffectModBlocks.SURGEBLOCK);
	public static final DeferredItem<Item> VAMPIREBLOCK = block(BlockEffectModBlocks.VAMPIREBLOCK);
	public static final DeferredItem<Item> HEALTH_BOOSTBLOCK = block(BlockEffectModBlocks.HEALTH_BOOSTBLOCK);
	public static final DeferredItem<Item> DARKNESS_BLOCK = block(BlockEffectModBlocks.DARKNESS_BLOCK);
	public static final DeferredItem<Item> SHADOWBLOCK = block(BlockEffectModBlocks.SHADOWBLOCK);
	public static final DeferredItem<Item> VITALISBLOCK = block(BlockEffectModBlocks.VITALISBLOCK);
	public static final DeferredItem<Item> FLIGHTBLOCK = block(BlockEffectModBlocks.FLIGHTBLOCK);
	public static final DeferredItem<Item> PIXIE_BLOCK = block(BlockEffectModBlocks.PIXIE_BLOCK);
	public static final DeferredItem<Item> ANTI_GRAVITYBLOCK = block(BlockEffectModBlocks.ANTI_GRAVITYBLOCK);
	public static final DeferredItem<Item> RESISTANCEBLOCK = block(BlockEffectModBlocks.RESISTANCEBLOCK);
	/**
	 * Five thrusters are registered, each with its own item class and no constructor argument.
	 * Like the jetpacks, any difference between them is defined entirely by those classes.
	 */
	public static final DeferredItem<Item> BASIC_THRUSTER = REGISTRY.register("basic_thruster", BasicThrusterItem::new);
	public static final DeferredItem<Item> STEADY_THRUSTER = REGISTRY.register("steady_thruster", SteadyThrusterItem::new);
	public static final DeferredItem<Item> CONTROLLED_THRUSTER = REGISTRY.register("controlled_thruster", ControlledThrusterItem::new);
	public static final DeferredItem<Item> ARCANE_THRUSTER = REGISTRY.register("arcane_thruster", ArcaneThrusterItem::new);
	public static final DeferredItem<Item> OVERDRIVE_THRUSTER = REGISTRY.register("overdrive_thruster", OverdriveThrusterItem::new);
	/**
	 * Movement blocks (trampoline, slime pad, anchor, modular slime, glue and boost pad) are plain
	 * block items with default properties. Their movement behaviour is defined on the block side.
	 */
	public static final DeferredItem<Item> TRAMPOLINE = block(BlockEffectModBlocks.TRAMPOLINE);
	public static final DeferredItem<Item> SLIMEPAD = block(BlockEffectModBlocks.SLIMEPAD);
	public static final DeferredItem<Item> ANCHOR = block(BlockEffectModBlocks.ANCHOR);
	public static final DeferredItem<Item> MODULARSLIMEBLOCK = block(BlockEffectModBlocks.MODULARSLIMEBLOCK);
	public static final DeferredItem<Item> GLUEBLOCK = block(BlockEffectModBlocks.GLUEBLOCK);
	public static final DeferredItem<Item> BOOSTPAD = block(BlockEffectModBlocks.BOOSTPAD);
	/**
	 * Zone, debug, checkpoint, spawn and teleport blocks continue the block() pattern. The
	 * checkpoint teleporter in the middle of this run is the only standalone item in it,
	 * registered under a literal id.
	 */
	public static final DeferredItem<Item> CLEARZONE = block(BlockEffectModBlocks.CLEARZONE);
	public static final DeferredItem<Item> DEBUGZONEFRAME = block(BlockEffectModBlocks.DEBUGZONEFRAME);
	public static final DeferredItem<Item> GIVEZONE = block(BlockEffectModBlocks.GIVEZONE);
	public static final DeferredItem<Item> CHECKPOINT = block(BlockEffectModBlocks.CHECKPOINT);
	public static final DeferredItem<Item> DEBUGFALLBLOCKFRAME = block(BlockEffectModBlocks.DEBUGFALLBLOCKFRAME);
	public static final DeferredItem<Item> FALLBLOCK = block(BlockEffectModBlocks.FALLBLOCK);
	public static final DeferredItem<Item> SPAWNPOINT = block(BlockEffectModBlocks.SPAWNPOINT);
	public static final DeferredItem<Item> TPBLOCK = block(BlockEffectModBlocks.TPBLOCK);
	/**
	 * The checkpoint teleporter is a standalone item placed among the checkpoint-related blocks.
	 * Its position has no effect beyond registration order.
	 */
	public static final DeferredItem<Item> CHECKPOINTTELEPORTER = REGISTRY.register("checkpointteleporter", CheckpointteleporterItem::new);
	public static final DeferredItem<Item> FEATHERFALLZONE = block(BlockEffectModBlocks.FEATHERFALLZONE);
	public static final DeferredItem<Item> DEBUGZONEBLOCK = block(BlockEffectModBlocks.DEBUGZONEBLOCK);
	public static final DeferredItem<Item> EFFECTZONE = block(BlockEffectModBlocks.EFFECTZONE);
	public static final DeferredItem<Item> MOVEBLOCK = block(BlockEffectModBlocks.MOVEBLOCK);
	public static final DeferredItem<Item> MOVEBLOCKBASE = block(BlockEffectModBlocks.MOVEBLOCKBASE);
	/**
	 * There is one coin block per coin tier, plus CLAIMED_COIN_BLOCK, which has no coin item of
	 * its own in the list below. All six are plain block items.
	 */
	public static final DeferredItem<Item> BRONZE_COIN_BLOCK = block(BlockEffectModBlocks.BRONZE_COIN_BLOCK);
	public static final DeferredItem<Item> SILVER_COIN_BLOCK = block(BlockEffectModBlocks.SILVER_COIN_BLOCK);
	public static final DeferredItem<Item> GOLD_COIN_BLOCK = block(BlockEffectModBlocks.GOLD_COIN_BLOCK);
	public static final DeferredItem<Item> DIAMOND_COIN_BLOCK = block(BlockEffectModBlocks.DIAMOND_COIN_BLOCK);
	public static final DeferredItem<Item> ULTIMIUM_COIN_BLOCK = block(BlockEffectModBlocks.ULTIMIUM_COIN_BLOCK);
	public static final DeferredItem<Item> CLAIMED_COIN_BLOCK = block(BlockEffectModBlocks.CLAIMED_COIN_BLOCK);
	/**
	 * The coins are the only direct registrations here that use a lambda. This is because
	 * ConsumableCoinItem takes an int, which a constructor reference used as a no-argument factory
	 * cannot supply. All five coins share one class. Each lambda builds its own ConsumableCoinItem
	 * when the register invokes it, so each coin is a separate Item object with its own id,
	 * distinguished only by that argument.
	 */
	public static final DeferredItem<Item> BRONZE_COIN = REGISTRY.register( "bronze_coin" , () -> new ConsumableCoinItem(1));
	public static final DeferredItem<Item> SILVER_COIN = REGISTRY.register("silver_coin", () -> new ConsumableCoinItem(5));
	/**
	 * The argument rises with the coin tier: 1, 5, 15, 50, 200. Going from bronze upward, each
	 * step multiplies it by 5, 3, about 3.33 and 4. The top value is therefore 200 times the
	 * bottom one.
	 */
	public static final DeferredItem<Item> GOLD_COIN = REGISTRY.register("gold_coin", () -> new ConsumableCoinItem(15));
	public static final DeferredItem<Item> DIAMOND_COIN = REGISTRY.register("diamond_coin", () -> new ConsumableCoinItem(50));
	public static final DeferredItem<Item> ULTIMIUM_COIN = REGISTRY.register("ultimium_coin", () -> new ConsumableCoinItem(200));
	/**
	 * The market ticket is a standalone item with its own class and no constructor argument,
	 * registered last.
	 */
	public static final DeferredItem<Item> MARKET_TICKET = REGISTRY.register("market_ticket", MarketTicketItem::new);
	
	/**
	 * This overload is used for every block item except the door. It supplies a fresh, default
	 * Item.Properties on each call, so no two block items share one mutable properties builder.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * This overload takes the properties from the caller. The object is captured by the lambda and
	 * passed unchanged to the BlockItem when the factory runs. Changes made to it after this call
	 * but before registration would therefore still affect the item.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties properties) {
		// The item's path is taken from getId().getPath(), and the block's namespace is dropped. A
		// block whose id is x:speedblock gives the item block_effect:speedblock. getId() is usable
		// as soon as the holder exists, but block.get() only works after block registration has
		// run. Keeping get() inside the lambda defers it to item registration, which follows block
		// registration. Calling it directly here would fail during class loading because the
		// holder would not yet be bound.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), properties));
	}

	/**
	 * Door counterpart of the one-argument block(). It also creates a fresh default
	 * Item.Properties per call, for the same reason. It is called from a single place, the jarrah
	 * door.
	 */
	private static DeferredItem<Item> doubleBlock(DeferredHolder<Block, Block> block) {
		return doubleBlock(block, new Item.Properties());
	}

	private static DeferredItem<Item> doubleBlock(DeferredHolder<Block, Block> block, Item.Properties properties) {
		// This helper follows the same pattern as the block helper: the id comes from the holder's
		// path, and block.get() is deferred into the factory. The only difference is the item
		// class, DoubleHighBlockItem, which is why the door must be routed through this helper and
		// not through block().
		return REGISTRY.register(block.getId().getPath(), () -> new DoubleHighBlockItem(block.get(), properties));
	}
	
}
