/*
 * Drives a block that cracks after something steps on it, hides, and comes back. onStep starts the
 * crumble timer in the block entity. tick then shows crack stages until the break time has passed,
 * sets HIDDEN, and clears it again RESPAWN_TICKS later, scheduling another tick after each HIDDEN
 * change. The block entity holds the timing state and the last crack stage sent, so each stage is
 * sent only once.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.block.BrittleBlock;
import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BrittleBlockLogic {
    public static final int RESPAWN_TICKS = 100;
    /**
     * Fixed breaker id given to destroyBlockProgress. Every stage and the -1 clear use this same
     * id, so each call replaces the overlay shown before it.
     */
    private static final int CRACK_OWNER = -42;

    private BrittleBlockLogic() {
    }

    public static BrittleBlockEntity getEntity(LevelAccessor world, BlockPos pos) {
        BlockEntity be = world.getBlockEntity(pos);
        return be instanceof BrittleBlockEntity brittle ? brittle : null;
    }

    public static void onPlace(LevelAccessor world, BlockPos pos) {
        BrittleBlockEntity be = getEntity(world, pos);
        if (be == null) {
            return;
        }
        // A break time already set on the entity is kept. Only a non-positive value gets the
        // 3-second default.
        if (be.getBreakTime() <= 0) {
            be.setBreakTime(3.0);
        }
        be.respawn();
    }

    public static void onStep(LevelAccessor world, BlockPos pos, Entity entity) {
        if (entity.isSpectator() || !(world instanceof ServerLevel level)) {
            return;
        }

        BlockState state = world.getBlockState(pos);
        if (state.getValue(BrittleBlock.HIDDEN)) {
            return;
        }

        BrittleBlockEntity be = getEntity(world, pos);
        if (be == null) {
            return;
        }

        // Stepping again while the block is crumbling or waiting to respawn must not restart the
        // timer.
        if (!be.isCrumbling() && !be.isHiddenWaiting()) {
            be.startCrumble(level.getGameTime());
        }
    }

    public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.getBlock() != BlockEffectParkourContent.BRITTLE_BLOCK.get()) {
            return;
        }

        BrittleBlockEntity be = getEntity(level, pos);
        if (be == null) {
            return;
        }

        long now = level.getGameTime();

        if (state.getValue(BrittleBlock.HIDDEN)) {
            clearCrack(level, pos, be);
            // While hidden, waits for the respawn time that beginHidden stored, then restores the
            // block and schedules another tick 2 ticks later.
            if (be.isHiddenWaiting() && now >= be.getRespawnAt()) {
                be.respawn();
                setHidden(level, pos, state, false);
                level.scheduleTick(pos, BlockEffectParkourContent.BRITTLE_BLOCK.get(), 2);
            }
            return;
        }

        if (!be.isCrumbling()) {
            clearCrack(level, pos, be);
            return;
        }

        double breakSeconds = be.getBreakTime();
        if (breakSeconds <= 0) {
            breakSeconds = 3.0;
        }

        // The default 3.0 seconds gives 60 ticks, and the floor keeps the division below from
        // dividing by zero.
        long breakTicks = Math.max(1L, (long) (breakSeconds * 20));
        long elapsed = now - be.getCrumbleStart();

        if (elapsed < breakTicks) {
            // Maps elapsed time onto crack stages 0 to 9. With 60 break ticks, 30 elapsed ticks
            // give 30*10/60 = 5.
            int crack = Mth.clamp((int) (elapsed * 10 / breakTicks), 0, 9);
            if (crack != be.getLastCrackStage()) {
                be.setLastCrackStage(crack);
                level.destroyBlockProgress(CRACK_OWNER, pos, crack);
            }
        } else {
            clearCrack(level, pos, be);
            be.beginHidden(now, RESPAWN_TICKS);
            setHidden(level, pos, state, true);
            level.scheduleTick(pos, BlockEffectParkourContent.BRITTLE_BLOCK.get(), 1);
        }
    }

    private static void setHidden(ServerLevel level, BlockPos pos, BlockState state, boolean hidden) {
        // Skips setBlock when the state already matches.
        if (state.getValue(BrittleBlock.HIDDEN) == hidden) {
            return;
        }
        BlockState next = state.setValue(BrittleBlock.HIDDEN, hidden);
        level.setBlock(pos, next, 3);
    }

    private static void clearCrack(ServerLevel level, BlockPos pos, BrittleBlockEntity be) {
        // -1 means no overlay is shown, and sending -1 removes the one shown.
        if (be.getLastCrackStage() != -1) {
            be.setLastCrackStage(-1);
            level.destroyBlockProgress(CRACK_OWNER, pos, -1);
        }
    }
}
