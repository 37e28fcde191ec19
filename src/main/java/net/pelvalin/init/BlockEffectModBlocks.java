/*
 * Declares the blocks of the "block_effect" namespace as deferred registry entries. Each public
 * static field pairs an id path with a supplier that builds the block. NeoForge runs those
 * suppliers only when REGISTRY handles the block registry event, and that needs REGISTRY to be
 * registered on the mod event bus. Until then, loading this class only queues the entries and
 * creates no block objects. Other code reaches each block through its DeferredBlock field. Calling
 * get() on a field works only after registration has run.
 */
package net.pelvalin.init;

import net.pelvalin.block.AdobeBlockBlock;
import net.pelvalin.block.AnchorBlock;
import net.pelvalin.block.AntiGravityZoneBlock;
import net.pelvalin.block.AntiGravityblockBlock;
import net.pelvalin.block.ArcaneAdobeBlock;
import net.pelvalin.block.ArcaneGoldBlockBlock;
import net.pelvalin.block.ArcaneGoldOreBlock;
import net.pelvalin.block.BlindnessBlockBlock;
import net.pelvalin.block.BoostpadBlock;
import net.pelvalin.block.ChatMessageBlock;
import net.pelvalin.block.CheckpointBlock;
import net.pelvalin.block.ChoiceBubbleBlock;
import net.pelvalin.block.ClaimedCoinBlock;
import net.pelvalin.block.ClearzoneBlock;
import net.pelvalin.block.CoinBlock;
import net.pelvalin.block.ConduitPowerblockBlock;
import net.pelvalin.block.DarknessBlockBlock;
import net.pelvalin.block.DebugfallblockframeBlock;
import net.pelvalin.block.DebugzoneblockBlock;
import net.pelvalin.block.DebugzoneframeBlock;
import net.pelvalin.block.EffectzoneBlock;
import net.pelvalin.block.ExpansionBlockBlock;
import net.pelvalin.block.FallblockBlock;
import net.pelvalin.block.FeatherfallzoneBlock;
import net.pelvalin.block.FireResistanceblockBlock;
import net.pelvalin.block.FlightblockBlock;
import net.pelvalin.block.FreezeblockBlock;
import net.pelvalin.block.GivezoneBlock;
import net.pelvalin.block.GlueblockBlock;
import net.pelvalin.block.HealthBoostblockBlock;
import net.pelvalin.block.HeavyblockBlock;
import net.pelvalin.block.HologramBlock;
import net.pelvalin.block.IkaiteBlockBlock;
import net.pelvalin.block.IkaiteOreBlock;
import net.pelvalin.block.InfusedObsidianBlockBlock;
import net.pelvalin.block.JarrahButtonBlock;
import net.pelvalin.block.JarrahDoorBlock;
import net.pelvalin.block.JarrahFenceBlock;
import net.pelvalin.block.JarrahFenceGateBlock;
import net.pelvalin.block.JarrahLeavesBlock;
import net.pelvalin.block.JarrahLogBlock;
import net.pelvalin.block.JarrahPlanksBlock;
import net.pelvalin.block.JarrahPressurePlateBlock;
import net.pelvalin.block.JarrahSlabBlock;
import net.pelvalin.block.JarrahStairsBlock;
import net.pelvalin.block.JarrahTrapdoorBlock;
import net.pelvalin.block.JarrahWoodBlock;
import net.pelvalin.block.JumpboostBlockBlock;
import net.pelvalin.block.LevitationBlockBlock;
import net.pelvalin.block.LightblockBlock;
import net.pelvalin.block.LoamblockBlock;
import net.pelvalin.block.MagicalAdobeBlock;
import net.pelvalin.block.MarketBlock;
import net.pelvalin.block.MiniaturizationblockBlock;
import net.pelvalin.block.ModularslimeblockBlock;
import net.pelvalin.block.MoveblockBlock;
import net.pelvalin.block.MoveblockbaseBlock;
import net.pelvalin.block.NauseaBlockBlock;
import net.pelvalin.block.NightVisionblockBlock;
import net.pelvalin.block.PixieBlockBlock;
import net.pelvalin.block.PoisonBlockBlock;
import net.pelvalin.block.PortalBarrierBlock;
import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.RegenerationblockBlock;
import net.pelvalin.block.RenforcedAdobeBlockBlock;
import net.pelvalin.block.ResistanceblockBlock;
import net.pelvalin.block.ShadowblockBlock;
import net.pelvalin.block.SlimepadBlock;
import net.pelvalin.block.SlowfallingblockBlock;
import net.pelvalin.block.SlownessBlockBlock;
import net.pelvalin.block.SpawnpointBlock;
import net.pelvalin.block.SpeedblockBlock;
import net.pelvalin.block.StrippedJarrahLogBlock;
import net.pelvalin.block.StrippedJarrahWoodBlock;
import net.pelvalin.block.SurgeblockBlock;
import net.pelvalin.block.TextbubbleBlock;
import net.pelvalin.block.TpblockBlock;
import net.pelvalin.block.TrampolineBlock;
import net.pelvalin.block.VampireblockBlock;
import net.pelvalin.block.VitalisblockBlock;
import net.pelvalin.block.WaterBreathingblockBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The field names are Java handles only, and the game keys each block by its registry id. Models,
 * loot tables, language entries and saved worlds go by the id string, not the field name. For
 * example, ANTI_GRAVITYBLOCK is stored as "block_effect:anti_gravityblock".
 */
public class BlockEffectModBlocks {
	/**
	 * Static initializers run in textual order, so this register must stay above every field that
	 * calls REGISTRY.register. If it were moved lower, those calls would see null and class
	 * initialization would fail. Its namespace is the first half of every id, as in
	 * "block_effect:speedblock". The coin lines below also write this namespace out by hand, so a
	 * change here must be repeated there.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("block_effect");
	/**
	 * Every entry follows this pattern. The path must be a valid lowercase resource-location path
	 * and unique within this register, because a second entry with the same name is rejected. The
	 * constructor reference is not called here. It runs once, when the register fires, and the
	 * holder returned for the id then resolves to that single instance.
	 */
	public static final DeferredBlock<Block> SPEEDBLOCK = REGISTRY.register("speedblock", SpeedblockBlock::new);
	public static final DeferredBlock<Block> SLOWNESS_BLOCK = REGISTRY.register("slowness_block", SlownessBlockBlock::new);
	public static final DeferredBlock<Block> JUMPBOOST_BLOCK = REGISTRY.register("jumpboost_block", JumpboostBlockBlock::new);
	public static final DeferredBlock<Block> LEVITATION_BLOCK = REGISTRY.register("levitation_block", LevitationBlockBlock::new);
	public static final DeferredBlock<Block> LOAMBLOCK = REGISTRY.register("loamblock", LoamblockBlock::new);
	public static final DeferredBlock<Block> ADOBE_BLOCK = REGISTRY.register("adobe_block", AdobeBlockBlock::new);
	public static final DeferredBlock<Block> SLOWFALLINGBLOCK = REGISTRY.register("slowfallingblock", SlowfallingblockBlock::new);
	public static final DeferredBlock<Block> BLINDNESS_BLOCK = REGISTRY.register("blindness_block", BlindnessBlockBlock::new);
	public static final DeferredBlock<Block> POISON_BLOCK = REGISTRY.register("poison_block", PoisonBlockBlock::new);
	public static final DeferredBlock<Block> NAUSEA_BLOCK = REGISTRY.register("nausea_block", NauseaBlockBlock::new);
	/**
	 * The path is spelled "renforced", and that exact string is the id. Blocks already saved in
	 * worlds and resources keyed by the id depend on it, so changing the spelling would break
	 * both.
	 */
	public static final DeferredBlock<Block> RENFORCED_ADOBE_BLOCK = REGISTRY.register("renforced_adobe_block", RenforcedAdobeBlockBlock::new);
	public static final DeferredBlock<Block> MINIATURIZATIONBLOCK = REGISTRY.register("miniaturizationblock", MiniaturizationblockBlock::new);
	public static final DeferredBlock<Block> EXPANSION_BLOCK = REGISTRY.register("expansion_block", ExpansionBlockBlock::new);
	/**
	 * The ore and its storage block are separate entries with their own classes. This registration
	 * sets up no link between them; any such link has to be made elsewhere.
	 */
	public static final DeferredBlock<Block> IKAITE_ORE = REGISTRY.register("ikaite_ore", IkaiteOreBlock::new);
	public static final DeferredBlock<Block> IKAITE_BLOCK = REGISTRY.register("ikaite_block", IkaiteBlockBlock::new);
	public static final DeferredBlock<Block> ARCANE_ADOBE = REGISTRY.register("arcane_adobe", ArcaneAdobeBlock::new);
	public static final DeferredBlock<Block> MAGICAL_ADOBE = REGISTRY.register("magical_adobe", MagicalAdobeBlock::new);
	public static final DeferredBlock<Block> MARKET = REGISTRY.register("market", MarketBlock::new);
	public static final DeferredBlock<Block> TEXTBUBBLE = REGISTRY.register("textbubble", TextbubbleBlock::new);
	public static final DeferredBlock<Block> HOLOGRAM = REGISTRY.register("hologram", HologramBlock::new);
	public static final DeferredBlock<Block> CHAT_MESSAGE = REGISTRY.register("chat_message", ChatMessageBlock::new);
	public static final DeferredBlock<Block> CHOICE_BUBBLE = REGISTRY.register("choice_bubble", ChoiceBubbleBlock::new);
	public static final DeferredBlock<Block> QUEST_PNJ = REGISTRY.register("quest_pnj", QuestPnjBlock::new);
	public static final DeferredBlock<Block> PORTAL_DOOR = REGISTRY.register("portal_door", PortalDoorBlock::new);
	public static final DeferredBlock<Block> PORTAL_BARRIER = REGISTRY.register("portal_barrier", PortalBarrierBlock::new);
	/**
	 * The jarrah wood set is registered as one entry per shape, each with its own class. Every
	 * holder is typed as plain Block, so code that needs behaviour specific to stairs, slabs,
	 * doors or similar must cast the result of get().
	 */
	public static final DeferredBlock<Block> JARRAH_LOG = REGISTRY.register("jarrah_log", JarrahLogBlock::new);
	public static final DeferredBlock<Block> JARRAH_WOOD = REGISTRY.register("jarrah_wood", JarrahWoodBlock::new);
	public static final DeferredBlock<Block> STRIPPED_JARRAH_LOG = REGISTRY.register("stripped_jarrah_log", StrippedJarrahLogBlock::new);
	public static final DeferredBlock<Block> STRIPPED_JARRAH_WOOD = REGISTRY.register("stripped_jarrah_wood", StrippedJarrahWoodBlock::new);
	public static final DeferredBlock<Block> JARRAH_PLANKS = REGISTRY.register("jarrah_planks", JarrahPlanksBlock::new);
	public static final DeferredBlock<Block> JARRAH_LEAVES = REGISTRY.register("jarrah_leaves", JarrahLeavesBlock::new);
	public static final DeferredBlock<Block> JARRAH_STAIRS = REGISTRY.register("jarrah_stairs", JarrahStairsBlock::new);
	public static final DeferredBlock<Block> JARRAH_SLAB = REGISTRY.register("jarrah_slab", JarrahSlabBlock::new);
	public static final DeferredBlock<Block> JARRAH_FENCE = REGISTRY.register("jarrah_fence", JarrahFenceBlock::new);
	public static final DeferredBlock<Block> JARRAH_FENCE_GATE = REGISTRY.register("jarrah_fence_gate", JarrahFenceGateBlock::new);
	public static final DeferredBlock<Block> JARRAH_DOOR = REGISTRY.register("jarrah_door", JarrahDoorBlock::new);
	public static final DeferredBlock<Block> JARRAH_TRAPDOOR = REGISTRY.register("jarrah_trapdoor", JarrahTrapdoorBlock::new);
	public static final DeferredBlock<Block> JARRAH_PRESSURE_PLATE = REGISTRY.register("jarrah_pressure_plate", JarrahPressurePlateBlock::new);
	public static final DeferredBlock<Block> JARRAH_BUTTON = REGISTRY.register("jarrah_button", JarrahButtonBlock::new);
	/**
	 * The arcane gold storage block is registered before its ore, unlike the ikaite pair above.
	 * Registration order has no bearing on how these fields are looked up by name.
	 */
	public static final DeferredBlock<Block> ARCANE_GOLD_BLOCK = REGISTRY.register("arcane_gold_block", ArcaneGoldBlockBlock::new);
	public static final DeferredBlock<Block> INFUSED_OBSIDIAN_BLOCK = REGISTRY.register("infused_obsidian_block", InfusedObsidianBlockBlock::new);
	public static final DeferredBlock<Block> ARCANE_GOLD_ORE = REGISTRY.register("arcane_gold_ore", ArcaneGoldOreBlock::new);
	/**
	 * Each effect block from here on gets its own class and id. Ids mix word styles, such as
	 * "night_visionblock" and "darkness_block", so a new entry has to match whatever its resource
	 * files expect rather than a pattern guessed from its neighbours.
	 */
	public static final DeferredBlock<Block> NIGHT_VISIONBLOCK = REGISTRY.register("night_visionblock", NightVisionblockBlock::new);
	public static final DeferredBlock<Block> FIRE_RESISTANCEBLOCK = REGISTRY.register("fire_resistanceblock", FireResistanceblockBlock::new);
	public static final DeferredBlock<Block> WATER_BREATHINGBLOCK = REGISTRY.register("water_breathingblock", WaterBreathingblockBlock::new);
	public static final DeferredBlock<Block> CONDUIT_POWERBLOCK = REGISTRY.register("conduit_powerblock", ConduitPowerblockBlock::new);
	public static final DeferredBlock<Block> FREEZEBLOCK = REGISTRY.register("freezeblock", FreezeblockBlock::new);
	public static final DeferredBlock<Block> HEAVYBLOCK = REGISTRY.register("heavyblock", HeavyblockBlock::new);
	public static final DeferredBlock<Block> LIGHTBLOCK = REGISTRY.register("lightblock", LightblockBlock::new);
	public static final DeferredBlock<Block> REGENERATIONBLOCK = REGISTRY.register("regenerationblock", RegenerationblockBlock::new);
	public static final DeferredBlock<Block> SURGEBLOCK = REGISTRY.register("surgeblock", SurgeblockBlock::new);
	public static final DeferredBlock<Block> VAMPIREBLOCK = REGISTRY.register("vampireblock", VampireblockBlock::new);
	public static final DeferredBlock<Block> HEALTH_BOOSTBLOCK = REGISTRY.register("health_boostblock", HealthBoostblockBlock::new);
	public static final DeferredBlock<Block> DARKNESS_BLOCK = REGISTRY.register("darkness_block", DarknessBlockBlock::new);
	public static final DeferredBlock<Block> SHADOWBLOCK = REGISTRY.register("shadowblock", ShadowblockBlock::new);
	public static final DeferredBlock<Block> VITALISBLOCK = REGISTRY.register("vitalisblock", VitalisblockBlock::new);
	public static final DeferredBlock<Block> FLIGHTBLOCK = REGISTRY.register("flightblock", FlightblockBlock::new);
	public static final DeferredBlock<Block> PIXIE_BLOCK = REGISTRY.register("pixie_block", PixieBlockBlock::new);
	/**
	 * This id and "antigravity_zone" further down are two distinct entries with different classes.
	 * They differ in where the underscore falls, so the exact spelling matters when either is
	 * referenced by id.
	 */
	public static final DeferredBlock<Block> ANTI_GRAVITYBLOCK = REGISTRY.register("anti_gravityblock", AntiGravityblockBlock::new);
	public static final DeferredBlock<Block> RESISTANCEBLOCK = REGISTRY.register("resistanceblock", ResistanceblockBlock::new);
	public static final DeferredBlock<Block> TRAMPOLINE = REGISTRY.register("trampoline", TrampolineBlock::new);
	public static final DeferredBlock<Block> SLIMEPAD = REGISTRY.register("slimepad", SlimepadBlock::new);
	public static final DeferredBlock<Block> ANCHOR = REGISTRY.register("anchor", AnchorBlock::new);
	public static final DeferredBlock<Block> MODULARSLIMEBLOCK = REGISTRY.register("modularslimeblock", ModularslimeblockBlock::new);
	public static final DeferredBlock<Block> GLUEBLOCK = REGISTRY.register("glueblock", GlueblockBlock::new);
	public static final DeferredBlock<Block> BOOSTPAD = REGISTRY.register("boostpad", BoostpadBlock::new);
	/**
	 * The zone, frame, checkpoint and teleport entries that follow use the same no-argument
	 * supplier pattern as the effect blocks. Nothing in this class groups them or makes one depend
	 * on another.
	 */
	public static final DeferredBlock<Block> CLEARZONE = REGISTRY.register("clearzone", ClearzoneBlock::new);
	public static final DeferredBlock<Block> DEBUGZONEFRAME = REGISTRY.register("debugzoneframe", DebugzoneframeBlock::new);
	public static final DeferredBlock<Block> GIVEZONE = REGISTRY.register("givezone", GivezoneBlock::new);
	public static final DeferredBlock<Block> CHECKPOINT = REGISTRY.register("checkpoint", CheckpointBlock::new);
	public static final DeferredBlock<Block> DEBUGFALLBLOCKFRAME = REGISTRY.register("debugfallblockframe", DebugfallblockframeBlock::new);
	public static final DeferredBlock<Block> FALLBLOCK = REGISTRY.register("fallblock", FallblockBlock::new);
	public static final DeferredBlock<Block> SPAWNPOINT = REGISTRY.register("spawnpoint", SpawnpointBlock::new);
	public static final DeferredBlock<Block> TPBLOCK = REGISTRY.register("tpblock", TpblockBlock::new);
	public static final DeferredBlock<Block> FEATHERFALLZONE = REGISTRY.register("featherfallzone", FeatherfallzoneBlock::new);
	public static final DeferredBlock<Block> DEBUGZONEBLOCK = REGISTRY.register("debugzoneblock", DebugzoneblockBlock::new);
	public static final DeferredBlock<Block> EFFECTZONE = REGISTRY.register("effectzone", EffectzoneBlock::new);
	public static final DeferredBlock<Block> MOVEBLOCK = REGISTRY.register("moveblock", MoveblockBlock::new);
	public static final DeferredBlock<Block> MOVEBLOCKBASE = REGISTRY.register("moveblockbase", MoveblockbaseBlock::new);
	public static final DeferredBlock<Block> ANTIGRAVITY_ZONE = REGISTRY.register("antigravity_zone", AntiGravityZoneBlock::new);
	/**
	 * The five coin tiers share CoinBlock and differ only in their constructor arguments. That is
	 * why they use a lambda instead of a constructor reference. The first argument repeats the
	 * full id by hand: bronze passes "block_effect:bronze_coin_block", which matches the
	 * "block_effect" namespace plus the "bronze_coin_block" path. Renaming the path or the
	 * namespace means updating this string as well, since nothing derives one from the other.
	 */
	public static final DeferredBlock<Block> BRONZE_COIN_BLOCK = REGISTRY.register("bronze_coin_block", () -> new CoinBlock("block_effect:bronze_coin_block", 1, 600, 64));
	public static final DeferredBlock<Block> SILVER_COIN_BLOCK = REGISTRY.register("silver_coin_block", () -> new CoinBlock("block_effect:silver_coin_block", 5, 1200, 96));
	public static final DeferredBlock<Block> GOLD_COIN_BLOCK = REGISTRY.register("gold_coin_block", () -> new CoinBlock("block_effect:gold_coin_block", 15, 1800, 128));
	public static final DeferredBlock<Block> DIAMOND_COIN_BLOCK = REGISTRY.register("diamond_coin_block", () -> new CoinBlock("block_effect:diamond_coin_block", 50, 2400, 160));
	/**
	 * Each of the three numeric arguments rises from bronze to this tier. The first goes 1, 5, 15,
	 * 50, 200; the second goes 600, 1200, 1800, 2400, 3600; the third goes 64, 96, 128, 160, 220.
	 * The second climbs by 600 per tier until its last step of 1200, and the third climbs by 32
	 * until its last step of 60. A new tier fits into the order by picking values between its
	 * neighbours.
	 */
	public static final DeferredBlock<Block> ULTIMIUM_COIN_BLOCK = REGISTRY.register("ultimium_coin_block", () -> new CoinBlock("block_effect:ultimium_coin_block", 200, 3600, 220));
	/**
	 * The claimed coin is a separate class built with no arguments. It is not a CoinBlock tier and
	 * does not take part in the argument progression above.
	 */
	public static final DeferredBlock<Block> CLAIMED_COIN_BLOCK = REGISTRY.register("claimed_coin_block", ClaimedCoinBlock::new);
}
