/*
 * Tracks a brittle block through three phases: idle, crumbling from a recorded game time, and
 * hidden until a recorded respawn time. Both times use -1 as unset; startCrumble only leaves idle,
 * beginHidden moves to hidden, and respawn returns to idle. Break time and both times are saved to
 * NBT, while the last crack stage is kept only in memory.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BrittleBlockEntity extends BlockEntity {
    public static final long NOT_STARTED = -1L;

    private static final String TAG_BREAK_TIME = "break_time";
    private static final String TAG_CRUMBLE_START = "crumble_start";
    private static final String TAG_RESPAWN_AT = "respawn_at";

    private double breakTime = 3;
    private long crumbleStart = NOT_STARTED;
    private long respawnAt = NOT_STARTED;
    /**
     * Last crack stage recorded; -1 means none yet, and every phase change and every load resets
     * it to -1.
     */
    private int lastCrackStage = -1;

    public BrittleBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.BRITTLE_BLOCK_ENTITY.get(), position, state);
    }

    public double getBreakTime() {
        return this.breakTime;
    }

    public void setBreakTime(double breakTime) {
        this.breakTime = breakTime;
        this.setChanged();
    }

    public long getCrumbleStart() {
        return this.crumbleStart;
    }

    public void startCrumble(long gameTime) {
        // Ignored while crumbling or hidden, so repeated triggers cannot restart the timer, e.g. a
        // second call during a crumble keeps the first start time.
        if (this.crumbleStart == NOT_STARTED && this.respawnAt == NOT_STARTED) {
            this.crumbleStart = gameTime;
            this.lastCrackStage = -1;
            this.setChanged();
        }
    }

    public void beginHidden(long gameTime, int respawnDelayTicks) {
        this.crumbleStart = NOT_STARTED;
        // Respawn time is absolute game time, e.g. gameTime 1000 with a 60-tick delay stores 1060.
        this.respawnAt = gameTime + respawnDelayTicks;
        this.lastCrackStage = -1;
        this.setChanged();
    }

    public void respawn() {
        this.crumbleStart = NOT_STARTED;
        this.respawnAt = NOT_STARTED;
        this.lastCrackStage = -1;
        this.setChanged();
    }

    public long getRespawnAt() {
        return this.respawnAt;
    }

    public boolean isCrumbling() {
        return this.crumbleStart != NOT_STARTED;
    }

    public boolean isHiddenWaiting() {
        return this.respawnAt != NOT_STARTED;
    }

    public int getLastCrackStage() {
        return this.lastCrackStage;
    }

    public void setLastCrackStage(int stage) {
        this.lastCrackStage = stage;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putDouble(TAG_BREAK_TIME, this.breakTime);
        tag.putLong(TAG_CRUMBLE_START, this.crumbleStart);
        tag.putLong(TAG_RESPAWN_AT, this.respawnAt);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys fall back to the field defaults: break time 3 and both times unset.
        this.breakTime = tag.contains(TAG_BREAK_TIME) ? tag.getDouble(TAG_BREAK_TIME) : 3.0D;
        this.crumbleStart = tag.contains(TAG_CRUMBLE_START) ? tag.getLong(TAG_CRUMBLE_START) : NOT_STARTED;
        this.respawnAt = tag.contains(TAG_RESPAWN_AT) ? tag.getLong(TAG_RESPAWN_AT) : NOT_STARTED;
        this.lastCrackStage = -1;
    }
}
