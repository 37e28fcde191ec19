/*
 * Registers the mod's block entity types in a NeoForge DeferredRegister. Each holder stores a
 * supplier that builds its type only when registration fires, and that supplier calls get() on
 * BlockEffectModBlocks holders, so the blocks must already be registered by then. Three patterns
 * appear: dedicated entity classes built through constructor references, data-only types that each
 * create a PersistentDataBlockEntity tagged with their own type, and one data-only type shared by
 * many effect blocks. Every field is a static constant; nothing here is changed after class
 * initialisation.
 */
package net.pelvalin.init;

import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.block.entity.PersistentDataBlockEntity;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block entity types of the blocks in BlockEffectModBlocks, under the "block_effect" namespace.
 * Each id repeats the id of its block, except the shared legacy effect block type.
 */
public class BlockEffectModBlockEntities {
	/**
	 * Static initialisers run top to bottom, so this field must stay above every register call
	 * below, or those calls would run while REGISTRY is still null.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");

	/**
	 * The constructor reference must take a position and a block state; the type is bound to the
	 * MARKET block alone, and build(null) attaches no data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MarketBlockEntity>> MARKET =
			REGISTRY.register("market", () -> BlockEntityType.Builder.of(MarketBlockEntity::new, BlockEffectModBlocks.MARKET.get()).build(null));
	/**
	 * The textbubble, hologram, chat_message and choice_bubble types back the four text blocks
	 * whose items BubbleBlockItemRenderer draws.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TextbubbleBlockEntity>> TEXTBUBBLE =
			REGISTRY.register("textbubble", () -> BlockEntityType.Builder.of(TextbubbleBlockEntity::new, BlockEffectModBlocks.TEXTBUBBLE.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HologramBlockEntity>> HOLOGRAM =
			REGISTRY.register("hologram", () -> BlockEntityType.Builder.of(HologramBlockEntity::new, BlockEffectModBlocks.HOLOGRAM.get()).build(null));
	/**
	 * Same pattern as the market: own entity class, one block, id equal to the block's id.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChatMessageBlockEntity>> CHAT_MESSAGE =
			REGISTRY.register("chat_message", () -> BlockEntityType.Builder.of(ChatMessageBlockEntity::new, BlockEffectModBlocks.CHAT_MESSAGE.get()).build(null));
	/**
	 * Binds ChoiceBubbleBlockEntity to the single CHOICE_BUBBLE block; any other block gets no
	 * entity of this type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChoiceBubbleBlockEntity>> CHOICE_BUBBLE =
			REGISTRY.register("choice_bubble", () -> BlockEntityType.Builder.of(ChoiceBubbleBlockEntity::new, BlockEffectModBlocks.CHOICE_BUBBLE.get()).build(null));
	/**
	 * The quest_pnj id is used as it stands; it matches the block's own id.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuestPnjBlockEntity>> QUEST_PNJ =
			REGISTRY.register("quest_pnj", () -> BlockEntityType.Builder.of(QuestPnjBlockEntity::new, BlockEffectModBlocks.QUEST_PNJ.get()).build(null));
	/**
	 * The portal door and the portal barrier each get their own class and type, one block apiece.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PortalDoorBlockEntity>> PORTAL_DOOR =
			REGISTRY.register("portal_door", () -> BlockEntityType.Builder.of(PortalDoorBlockEntity::new, BlockEffectModBlocks.PORTAL_DOOR.get()).build(null));
	/**
	 * Renaming any id here changes the id saved with placed entities, so entities saved under the
	 * old id would no longer find their type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PortalBarrierBlockEntity>> PORTAL_BARRIER =
			REGISTRY.register("portal_barrier", () -> BlockEntityType.Builder.of(PortalBarrierBlockEntity::new, BlockEffectModBlocks.PORTAL_BARRIER.get()).build(null));
	/**
	 * One type serves all 28 legacy effect blocks, as one type serves the catalog effect blocks;
	 * a legacy block left out of this list could not keep its time and level.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> EFFECT_BLOCK =
			REGISTRY.register("effect_block", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.EFFECT_BLOCK.get(), pos, state),
					BlockEffectModBlocks.SPEEDBLOCK.get(), BlockEffectModBlocks.SLOWNESS_BLOCK.get(), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), BlockEffectModBlocks.LEVITATION_BLOCK.get(),
					BlockEffectModBlocks.SLOWFALLINGBLOCK.get(), BlockEffectModBlocks.BLINDNESS_BLOCK.get(), BlockEffectModBlocks.POISON_BLOCK.get(), BlockEffectModBlocks.NAUSEA_BLOCK.get(),
					BlockEffectModBlocks.MINIATURIZATIONBLOCK.get(), BlockEffectModBlocks.EXPANSION_BLOCK.get(), BlockEffectModBlocks.NIGHT_VISIONBLOCK.get(), BlockEffectModBlocks.FIRE_RESISTANCEBLOCK.get(),
					BlockEffectModBlocks.WATER_BREATHINGBLOCK.get(), BlockEffectModBlocks.CONDUIT_POWERBLOCK.get(), BlockEffectModBlocks.FREEZEBLOCK.get(), BlockEffectModBlocks.HEAVYBLOCK.get(),
					BlockEffectModBlocks.LIGHTBLOCK.get(), BlockEffectModBlocks.REGENERATIONBLOCK.get(), BlockEffectModBlocks.SURGEBLOCK.get(), BlockEffectModBlocks.VAMPIREBLOCK.get(),
					BlockEffectModBlocks.HEALTH_BOOSTBLOCK.get(), BlockEffectModBlocks.DARKNESS_BLOCK.get(), BlockEffectModBlocks.SHADOWBLOCK.get(), BlockEffectModBlocks.VITALISBLOCK.get(),
					BlockEffectModBlocks.FLIGHTBLOCK.get(), BlockEffectModBlocks.PIXIE_BLOCK.get(), BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), BlockEffectModBlocks.RESISTANCEBLOCK.get()).build(null));
	/**
	 * The data-only types below build their entity with their own type, read through the class
	 * name because a field cannot name itself in its initializer.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> TRAMPOLINE =
			REGISTRY.register("trampoline", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.TRAMPOLINE.get(), pos, state), BlockEffectModBlocks.TRAMPOLINE.get()).build(null));
	/**
	 * The inner lambda runs only when a block entity is created, long after registration has bound
	 * SLIMEPAD, so get() returns the registered type and the new entity is saved under
	 * block_effect:slimepad rather than under another data type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> SLIMEPAD =
			REGISTRY.register("slimepad", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.SLIMEPAD.get(), pos, state), BlockEffectModBlocks.SLIMEPAD.get()).build(null));
	/**
	 * Anchor: the same data-only pattern, one block and its own type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> ANCHOR =
			REGISTRY.register("anchor", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.ANCHOR.get(), pos, state), BlockEffectModBlocks.ANCHOR.get()).build(null));
	/**
	 * The modularslimeblock type is valid only on the MODULARSLIMEBLOCK block.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> MODULARSLIMEBLOCK =
			REGISTRY.register("modularslimeblock", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.MODULARSLIMEBLOCK.get(), pos, state), BlockEffectModBlocks.MODULARSLIMEBLOCK.get()).build(null));
	/**
	 * Boostpad data lives in its own type, not in the shared effect_block type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> BOOSTPAD =
			REGISTRY.register("boostpad", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.BOOSTPAD.get(), pos, state), BlockEffectModBlocks.BOOSTPAD.get()).build(null));
	/**
	 * The tpblock type pairs with the TPBLOCK block alone.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> TPBLOCK =
			REGISTRY.register("tpblock", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.TPBLOCK.get(), pos, state), BlockEffectModBlocks.TPBLOCK.get()).build(null));
	/**
	 * clearzone, givezone, featherfallzone and effectzone each keep a separate type, so each
	 * zone's saved id names its own kind.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> CLEARZONE =
			REGISTRY.register("clearzone", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.CLEARZONE.get(), pos, state), BlockEffectModBlocks.CLEARZONE.get()).build(null));
	/**
	 * Same pattern as clearzone, bound to GIVEZONE.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> GIVEZONE =
			REGISTRY.register("givezone", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.GIVEZONE.get(), pos, state), BlockEffectModBlocks.GIVEZONE.get()).build(null));
	/**
	 * Same pattern, bound to FEATHERFALLZONE.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> FEATHERFALLZONE =
			REGISTRY.register("featherfallzone", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.FEATHERFALLZONE.get(), pos, state), BlockEffectModBlocks.FEATHERFALLZONE.get()).build(null));
	/**
	 * Same pattern, bound to EFFECTZONE.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> EFFECTZONE =
			REGISTRY.register("effectzone", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.EFFECTZONE.get(), pos, state), BlockEffectModBlocks.EFFECTZONE.get()).build(null));
	/**
	 * A zone swapped into the debug frame keeps its data here until it is swapped back.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PersistentDataBlockEntity>> DEBUGZONEFRAME =
			REGISTRY.register("debugzoneframe", () -> BlockEntityType.Builder.<PersistentDataBlockEntity>of((pos, state) -> new PersistentDataBlockEntity(BlockEffectModBlockEntities.DEBUGZONEFRAME.get(), pos, state), BlockEffectModBlocks.DEBUGZONEFRAME.get()).build(null));
	/**
	 * Back to a dedicated class: MoveblockbaseBlockEntity is built from its constructor reference
	 * and tied to the MOVEBLOCKBASE block only.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MoveblockbaseBlockEntity>> MOVEBLOCKBASE =
			REGISTRY.register("moveblockbase", () -> BlockEntityType.Builder.of(MoveblockbaseBlockEntity::new, BlockEffectModBlocks.MOVEBLOCKBASE.get()).build(null));
}
