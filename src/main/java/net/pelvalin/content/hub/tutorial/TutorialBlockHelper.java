/*
 * Builds tutorial rooms in a server world by placing mod blocks and writing their settings into
 * each block entity's persistent data. Every placement goes through setBlock, which loads the
 * chunk first if needed. Most helpers take a TutorialRoomContext and room-relative x/z, put the
 * feature block at ctx.walk(x, z) and a support block at ctx.floor(x, z). Configured blocks follow
 * one order: place the block, fetch its block entity, write keys, call setChanged, and in some
 * cases resend the block update so clients receive the new data.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.block.ClearzoneBlock;
import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.GivezoneBlock;
import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.content.parkour.BlinkBlockLogic;
import net.pelvalin.content.parkour.BrittleBlockLogic;
import net.pelvalin.content.zones.ZoneBlockLogic;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.init.BlockEffectParkourContent;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.init.BlockEffectZoneContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredBlock;

public final class TutorialBlockHelper {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private TutorialBlockHelper() {}

    /**
     * Places a state even at an unloaded position. ServerLevel.getChunk loads the chunk
     * synchronously, so the write is not lost. Flag 3 updates neighbours and sends the change to
     * clients.
     */
    public static void setBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (!level.isLoaded(pos)) {
            level.getChunk(pos);
        }
        level.setBlock(pos, state, 3);
    }

    /**
     * Uses the block's default state, so properties such as facing keep their defaults.
     */
    public static void setBlock(ServerLevel level, BlockPos pos, Block block) {
        setBlock(level, pos, block.defaultBlockState());
    }

    /**
     * Stores effectLevel and timeSeconds as doubles under "level" and "time"; an effectLevel of 2
     * becomes 2.0. If the block has no block entity, the block is still placed but left
     * unconfigured. The final sendBlockUpdated pushes the changed data to clients.
     */
    public static void placeEffectBlock(ServerLevel level, BlockPos pos, Block block, int effectLevel, double timeSeconds) {
        setBlock(level, pos, block);
        BlockEntity be = level.getBlockEntity(pos);
        if (be != null) {
            be.getPersistentData().putDouble("level", effectLevel);
            be.getPersistentData().putDouble("time", timeSeconds);
            be.setChanged();
            level.sendBlockUpdated(pos, level.getBlockState(pos), level.getBlockState(pos), 3);
        }
    }

    /**
     * The bubble is configured only when the placed block entity is a TextbubbleBlockEntity; apart
     * from speaker and text, the applyConfig arguments are fixed values.
     */
    public static void placeBubble(ServerLevel level, BlockPos pos, String speaker, String text) {
        setBlock(level, pos, BlockEffectModBlocks.TEXTBUBBLE.get());
        if (level.getBlockEntity(pos) instanceof TextbubbleBlockEntity bubble) {
            bubble.applyConfig(speaker, text, 0.0, 0.0, 0.0, true, 0f, true);
        }
    }

    /**
     * Corners may come in any order; min/max normalise them and both ends are inclusive. (0,0) to
     * (2,1) places 3 x 2 = 6 floor blocks, and equal corners place one.
     */
    public static void fillFloor(TutorialRoomContext ctx, int x1, int z1, int x2, int z2, BlockState floor) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int minZ = Math.min(z1, z2);
        int maxZ = Math.max(z1, z2);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                setBlock(ctx.level(), ctx.floor(x, z), floor);
            }
        }
    }

    /**
     * Same inclusive rectangle as fillFloor, but at the walk layer from ctx.walk.
     */
    public static void fillWalk(TutorialRoomContext ctx, int x1, int z1, int x2, int z2, BlockState walk) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int minZ = Math.min(z1, z2);
        int maxZ = Math.max(z1, z2);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                setBlock(ctx.level(), ctx.walk(x, z), walk);
            }
        }
    }

    /**
     * Inclusive along x at a fixed z; x1=5, x2=3 fills x = 3, 4, 5.
     */
    public static void lineWalkX(TutorialRoomContext ctx, int x1, int x2, int z, BlockState walk) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        for (int x = minX; x <= maxX; x++) {
            setBlock(ctx.level(), ctx.walk(x, z), walk);
        }
    }

    public static void lineFloorX(TutorialRoomContext ctx, int x1, int x2, int z, BlockState floor) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        for (int x = minX; x <= maxX; x++) {
            setBlock(ctx.level(), ctx.floor(x, z), floor);
        }
    }

    /**
     * Lays the floor row before the walk row over the same x range.
     */
    public static void lineWalkXWithFloor(TutorialRoomContext ctx, int x1, int x2, int z, BlockState floor, BlockState walk) {
        lineFloorX(ctx, x1, x2, z, floor);
        lineWalkX(ctx, x1, x2, z, walk);
    }

    /**
     * Sets both the walk and floor positions to air, opening a hole two layers deep at that
     * column.
     */
    public static void gapFall(TutorialRoomContext ctx, int x, int z) {
        setBlock(ctx.level(), ctx.walk(x, z), Blocks.AIR.defaultBlockState());
        setBlock(ctx.level(), ctx.floor(x, z), Blocks.AIR.defaultBlockState());
    }

    /**
     * After clearing the gap, puts a FALLBLOCK at relative height -1 via ctx.at, below the cleared
     * walk position.
     */
    public static void gapWithFallBlock(TutorialRoomContext ctx, int x, int z) {
        gapFall(ctx, x, z);
        setBlock(ctx.level(), ctx.at(x, -1, z), BlockEffectModBlocks.FALLBLOCK.get());
    }

    /**
     * Inclusive range of gapFall columns along x at one z.
     */
    public static void gapRange(TutorialRoomContext ctx, int x1, int x2, int z) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        for (int x = minX; x <= maxX; x++) {
            gapFall(ctx, x, z);
        }
    }

    /**
     * Checkpoint goes on the walk layer with the given floor block under it.
     */
    public static void placeCheckpoint(TutorialRoomContext ctx, int x, int z, BlockState floor) {
        setBlock(ctx.level(), ctx.walk(x, z), BlockEffectModBlocks.CHECKPOINT.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
    }

    /**
     * The stack is copied into slot 0, so the caller's stack is not shared and can be reused for
     * several chests. If the block entity is not a chest, the chest is placed empty.
     */
    public static void placeSupplyChest(TutorialRoomContext ctx, int x, int z, BlockState floor, ItemStack stack) {
        BlockPos chestPos = ctx.walk(x, z);
        setBlock(ctx.level(), chestPos, Blocks.CHEST.defaultBlockState());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        if (ctx.level().getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
            chest.setItem(0, stack.copy());
            chest.setChanged();
        }
    }

    /**
     * Looks up effectId in EFFECT_BLOCKS. An unknown id returns before anything is placed, so
     * neither the effect block nor its floor appears.
     */
    public static void placeCustomEffect(TutorialRoomContext ctx, int x, int z, BlockState floor, String effectId, int level, double seconds) {
        DeferredBlock<Block> holder = BlockEffectNewContent.EFFECT_BLOCKS.get(effectId);
        if (holder == null) {
            return;
        }
        placeEffectBlock(ctx.level(), ctx.walk(x, z), holder.get(), level, seconds);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
    }

    /**
     * Calls placeCustomEffect for each x from min to max inclusive; with an unknown effectId the
     * whole run places nothing.
     */
    public static void placeCustomEffectRun(TutorialRoomContext ctx, int x1, int x2, int z, BlockState floor, String effectId, int level, double seconds) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        for (int x = minX; x <= maxX; x++) {
            placeCustomEffect(ctx, x, z, floor, effectId, level, seconds);
        }
    }

    /**
     * Sets the break time, calls respawn and marks the entity changed only when it is a
     * BrittleBlockEntity. BrittleBlockLogic.onPlace runs afterwards in every case.
     */
    public static void placeBrittle(TutorialRoomContext ctx, int x, int z, BlockState floor, double breakSeconds) {
        BlockPos pos = ctx.walk(x, z);
        setBlock(ctx.level(), pos, BlockEffectParkourContent.BRITTLE_BLOCK.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        if (ctx.level().getBlockEntity(pos) instanceof BrittleBlockEntity brittle) {
            brittle.setBreakTime(breakSeconds);
            brittle.respawn();
            brittle.setChanged();
        }
        BrittleBlockLogic.onPlace(ctx.level(), pos);
    }

    /**
     * Writes the period under "toggle_period" before BlinkBlockLogic.onPlace runs, so the value is
     * already in place when that call reads the block.
     */
    public static void placeBlink(TutorialRoomContext ctx, int x, int z, BlockState floor, double togglePeriodSeconds) {
        BlockPos pos = ctx.walk(x, z);
        setBlock(ctx.level(), pos, BlockEffectParkourContent.BLINK_BLOCK.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            be.getPersistentData().putDouble("toggle_period", togglePeriodSeconds);
            be.setChanged();
        }
        BlinkBlockLogic.onPlace(ctx.level(), pos);
    }

    /**
     * The mimic state is applied only when the placed entity is a GhostBlockEntity.
     */
    public static void placeGhost(TutorialRoomContext ctx, int x, int z, BlockState floor, BlockState mimic) {
        BlockPos pos = ctx.walk(x, z);
        setBlock(ctx.level(), pos, BlockEffectParkourContent.GHOST_BLOCK.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        if (ctx.level().getBlockEntity(pos) instanceof GhostBlockEntity ghost) {
            ghost.setMimicState(mimic);
        }
    }

    /**
     * Places only the block and its floor; no settings are written.
     */
    public static void placeProximity(TutorialRoomContext ctx, int x, int z, BlockState floor) {
        setBlock(ctx.level(), ctx.walk(x, z), BlockEffectParkourContent.PROXIMITY_BLOCK.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
    }

    /**
     * Placed at ctx.at(x, dy, z) rather than the walk layer, and with no floor. The period,
     * per-move offsets dx1/dy1/dz1 and nbmove come from the arguments. The moveid, waitTicks and
     * current offsets start at 0. The origin is stored as absolute world coordinates, so a base at
     * (10, 64, -3) stores inix 10.0, iniy 64.0, iniz -3.0. The ints are written as doubles.
     */
    public static void placeMovingPlatform(TutorialRoomContext ctx, int x, int dy, int z, double periodTicks,
                                           int stepX, int stepY, int stepZ, int moveCount) {
        BlockPos pos = ctx.at(x, dy, z);
        setBlock(ctx.level(), pos, BlockEffectModBlocks.MOVEBLOCKBASE.get());
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            CompoundTag data = be.getPersistentData();
            data.putDouble("period", periodTicks);
            data.putDouble("dx1", stepX);
            data.putDouble("dy1", stepY);
            data.putDouble("dz1", stepZ);
            data.putDouble("nbmove", moveCount);
            data.putDouble("moveid", 0);
            data.putDouble("waitTicks", 0);
            data.putDouble("currentdx", 0);
            data.putDouble("currentdy", 0);
            data.putDouble("currentdz", 0);
            data.putDouble("inix", pos.getX());
            data.putDouble("iniy", pos.getY());
            data.putDouble("iniz", pos.getZ());
            data.putBoolean("initialized", true);
            be.setChanged();
            ctx.level().sendBlockUpdated(pos, ctx.level().getBlockState(pos), ctx.level().getBlockState(pos), 3);
        }
    }

    /**
     * Tolerates a null block entity by doing nothing; otherwise writes the zone's extent under
     * sizex, sizey and sizez.
     */
    private static void configureZoneVolume(BlockEntity be, double sizeX, double sizeY, double sizeZ) {
        if (be == null) {
            return;
        }
        CompoundTag data = be.getPersistentData();
        data.putDouble("sizex", sizeX);
        data.putDouble("sizey", sizeY);
        data.putDouble("sizez", sizeZ);
        be.setChanged();
    }

    /**
     * ZoneBlockLogic.onPlace is called before the title, subtitle and the 10 x 6 x 10 volume are
     * written, so those keys are set after it has run.
     */
    public static void placeTitleZone(TutorialRoomContext ctx, int x, int z, BlockState floor, String title, String subtitle) {
        BlockPos pos = ctx.walk(x, z);
        BlockState state = BlockEffectZoneContent.TITLE_ZONE.get().defaultBlockState();
        setBlock(ctx.level(), pos, state);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        ZoneBlockLogic.onPlace(ctx.level(), pos, state, ZoneKind.TITLE);
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            be.getPersistentData().putString("title", title);
            be.getPersistentData().putString("subtitle", subtitle);
            configureZoneVolume(be, 10, 6, 10);
            be.setChanged();
        }
    }

    /**
     * Faces EAST and uses a 1 x 10 x 10 volume. Unlike the title, damage and specific-clear zones,
     * it is not passed to ZoneBlockLogic.onPlace.
     */
    public static void placeGiveZone(TutorialRoomContext ctx, int x, int z, BlockState floor, String itemId, double cooldownSeconds) {
        BlockPos pos = ctx.walk(x, z);
        BlockState state = BlockEffectModBlocks.GIVEZONE.get().defaultBlockState().setValue(GivezoneBlock.FACING, Direction.EAST);
        setBlock(ctx.level(), pos, state);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            CompoundTag data = be.getPersistentData();
            data.putString("item", itemId);
            data.putDouble("cooldown", cooldownSeconds);
            configureZoneVolume(be, 1, 10, 10);
            be.setChanged();
        }
    }

    /**
     * Faces EAST; the only data written is the 1 x 10 x 10 volume, and a missing block entity is
     * tolerated by configureZoneVolume.
     */
    public static void placeClearZone(TutorialRoomContext ctx, int x, int z, BlockState floor) {
        BlockPos pos = ctx.walk(x, z);
        BlockState state = BlockEffectModBlocks.CLEARZONE.get().defaultBlockState().setValue(ClearzoneBlock.FACING, Direction.EAST);
        setBlock(ctx.level(), pos, state);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        configureZoneVolume(ctx.level().getBlockEntity(pos), 1, 10, 10);
    }

    /**
     * Stores damage per second under "dps" with a 3 x 6 x 3 volume, after ZoneBlockLogic.onPlace
     * has run.
     */
    public static void placeDamageZone(TutorialRoomContext ctx, int x, int z, BlockState floor, double dps) {
        BlockPos pos = ctx.walk(x, z);
        BlockState state = BlockEffectZoneContent.DAMAGE_ZONE.get().defaultBlockState();
        setBlock(ctx.level(), pos, state);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        ZoneBlockLogic.onPlace(ctx.level(), pos, state, ZoneKind.DAMAGE);
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            be.getPersistentData().putDouble("dps", dps);
            configureZoneVolume(be, 3, 6, 3);
            be.setChanged();
        }
    }

    /**
     * Stores the item id under "item" with an 8 x 6 x 8 volume, after ZoneBlockLogic.onPlace has
     * run.
     */
    public static void placeSpecificClearZone(TutorialRoomContext ctx, int x, int z, BlockState floor, String itemId) {
        BlockPos pos = ctx.walk(x, z);
        BlockState state = BlockEffectZoneContent.SPECIFIC_CLEAR_ZONE.get().defaultBlockState();
        setBlock(ctx.level(), pos, state);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        ZoneBlockLogic.onPlace(ctx.level(), pos, state, ZoneKind.SPECIFIC_CLEAR);
        BlockEntity be = ctx.level().getBlockEntity(pos);
        if (be != null) {
            be.getPersistentData().putString("item", itemId);
            configureZoneVolume(be, 8, 6, 8);
            be.setChanged();
        }
    }

    /**
     * The caller chooses the coin block, which is placed in its default state above the given
     * floor.
     */
    public static void placeCoinBlock(TutorialRoomContext ctx, int x, int z, BlockState floor, Block coinBlock) {
        setBlock(ctx.level(), ctx.walk(x, z), coinBlock);
        setBlock(ctx.level(), ctx.floor(x, z), floor);
    }

    /**
     * The target is room-relative via ctx.at, but it is stored as absolute coordinates. X and z
     * are centred on the block, y is not: a target at (12, 70, -4) stores tpx 12.5, tpy 70.0, tpz
     * -3.5. The update is resent to clients afterwards.
     */
    public static void placeTpBlock(TutorialRoomContext ctx, int x, int z, BlockState floor, int targetDx, int targetDy, int targetDz) {
        BlockPos walk = ctx.walk(x, z);
        setBlock(ctx.level(), walk, BlockEffectModBlocks.TPBLOCK.get());
        setBlock(ctx.level(), ctx.floor(x, z), floor);
        BlockPos target = ctx.at(targetDx, targetDy, targetDz);
        BlockEntity be = ctx.level().getBlockEntity(walk);
        if (be != null) {
            be.getPersistentData().putDouble("tpx", target.getX() + 0.5);
            be.getPersistentData().putDouble("tpy", target.getY());
            be.getPersistentData().putDouble("tpz", target.getZ() + 0.5);
            be.setChanged();
            ctx.level().sendBlockUpdated(walk, ctx.level().getBlockState(walk), ctx.level().getBlockState(walk), 3);
        }
    }

    /**
     * Only builds the finish block state facing EAST; callers place it themselves.
     */
    public static BlockState finishState() {
        return BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get()
                .defaultBlockState()
                .setValue(FinishZoneBlock.FACING, Direction.EAST);
    }
}
