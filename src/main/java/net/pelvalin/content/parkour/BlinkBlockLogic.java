/*
 * Toggles a block's VISIBLE property on a timer, keeping the period in seconds and the game time
 * of the last toggle in the block entity's persistent data. onPlace seeds both values, and tick
 * compares the elapsed ticks with the period and cycles the state when it is due.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.block.BlinkBlock;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlinkBlockLogic {
    private BlinkBlockLogic() {
    }

    public static void onPlace(ServerLevel level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return;
        }
        CompoundTag data = be.getPersistentData();
        if (!data.contains("toggle_period")) {
            data.putDouble("toggle_period", 2.0);
        }
        data.putLong("last_toggle", level.getGameTime());
    }

    public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.getBlock() != BlockEffectParkourContent.BLINK_BLOCK.get()) {
            return;
        }

        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return;
        }

        CompoundTag data = be.getPersistentData();
        double period = data.getDouble("toggle_period");
        if (period <= 0) {
            period = 2.0;
        }
        // Converts seconds to ticks at 20 per second, with a floor of one tick. The default 2.0
        // gives 40 ticks, while 0.01 truncates to 0 and is raised to 1.
        long interval = Math.max(1L, (long) (period * 20));
        long now = level.getGameTime();
        long lastToggle = data.getLong("last_toggle");

        // A missing stamp reads as 0. In that case this tick only starts the clock, so the block
        // does not toggle at once.
        if (lastToggle == 0L) {
            data.putLong("last_toggle", now);
            return;
        }

        if (now - lastToggle >= interval) {
            data.putLong("last_toggle", now);
            // Flag 3 notifies neighbours and sends the new state to clients.
            level.setBlock(pos, state.cycle(BlinkBlock.VISIBLE), 3);
        }
    }
}
