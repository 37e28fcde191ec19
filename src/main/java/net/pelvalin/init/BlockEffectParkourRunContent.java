/*
 * Declares the parkour run content of the block_effect namespace: four blocks, a block item for
 * each, and a block-entity type for each. Static initialization only queues entries in the three
 * registers created first. No block, item or type object exists until register attaches those
 * registers to the mod bus and the registry events run the suppliers. Blocks, items and block
 * entities reuse one id per block, which works because each register targets a different registry.
 */
package net.pelvalin.init;

import net.pelvalin.block.CheckpointZoneBlock;
import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.LeaderboardBlock;
import net.pelvalin.block.WorldEntryBlock;
import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Parkour run content: leaderboard, world entry, finish zone and checkpoint
 * zone blocks with their items and block-entity types.
 */
public final class BlockEffectParkourRunContent {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");

    public static final DeferredBlock<Block> LEADERBOARD_BLOCK =
            BLOCKS.register("leaderboard_block", LeaderboardBlock::new);
    public static final DeferredBlock<Block> WORLD_ENTRY_BLOCK =
            BLOCKS.register("world_entry_block", WorldEntryBlock::new);
    public static final DeferredBlock<Block> FINISH_ZONE_BLOCK =
            BLOCKS.register("finish_zone_block", FinishZoneBlock::new);
    public static final DeferredBlock<Block> CHECKPOINT_ZONE_BLOCK =
            BLOCKS.register("checkpoint_zone_block", CheckpointZoneBlock::new);

    /**
     * Each item supplier calls get() on its block. This holds because the block registry is filled
     * before the item registry, so the block already exists when the supplier runs.
     */
    public static final DeferredItem<BlockItem> LEADERBOARD_BLOCK_ITEM =
            ITEMS.register("leaderboard_block", () -> new BlockItem(LEADERBOARD_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> WORLD_ENTRY_BLOCK_ITEM =
            ITEMS.register("world_entry_block", () -> new BlockItem(WORLD_ENTRY_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> FINISH_ZONE_BLOCK_ITEM =
            ITEMS.register("finish_zone_block", () -> new BlockItem(FINISH_ZONE_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> CHECKPOINT_ZONE_BLOCK_ITEM =
            ITEMS.register("checkpoint_zone_block", () -> new BlockItem(CHECKPOINT_ZONE_BLOCK.get(), new Item.Properties()));

    /**
     * build(null) gives no data-fixer type. Each type names exactly one valid block, so each
     * block-entity kind is tied to the single block it is paired with here.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LeaderboardBlockEntity>> LEADERBOARD_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("leaderboard_block", () ->
                    BlockEntityType.Builder.of(LeaderboardBlockEntity::new, LEADERBOARD_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WorldEntryBlockEntity>> WORLD_ENTRY_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("world_entry_block", () ->
                    BlockEntityType.Builder.of(WorldEntryBlockEntity::new, WORLD_ENTRY_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FinishZoneBlockEntity>> FINISH_ZONE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("finish_zone_block", () ->
                    BlockEntityType.Builder.of(FinishZoneBlockEntity::new, FINISH_ZONE_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CheckpointZoneBlockEntity>> CHECKPOINT_ZONE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("checkpoint_zone_block", () ->
                    BlockEntityType.Builder.of(CheckpointZoneBlockEntity::new, CHECKPOINT_ZONE_BLOCK.get()).build(null));

    private BlockEffectParkourRunContent() {}

    /**
     * Must run once on the mod bus during mod construction, before the registry events fire.
     * Without it every holder above stays unbound and its get() fails. The order of these three
     * calls does not decide when entries are created, because the game fills the registries in its
     * own order.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
    }
}
