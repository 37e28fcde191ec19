/*
 * Runs on the server when the Kinetic Platform menu is saved. It reads values from the player's
 * open menu state and writes them as platform_speed and platform_smooth_return into the platform
 * block entity's persistent data. It then calls KineticPlatformMoverLogic.activate and sends a
 * block update. Nothing changes on the client, for a non-player, when the open menu is not a
 * MenuAccessor, or when the block entity is not a KineticPlatformBlockEntity.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformMoverLogic;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Applies the menu values onto the Kinetic Platform block entity when saved. */
public final class KineticPlatformConfigSaveProcedure {

    private KineticPlatformConfigSaveProcedure() {
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || world.isClientSide() || !(entity instanceof Player player)) {
            return;
        }
        if (!(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu)) {
            return;
        }

        BlockPos pos = BlockPos.containing(x, y, z);
        BlockEntity blockEntity = world.getBlockEntity(pos);
        if (!(blockEntity instanceof KineticPlatformBlockEntity platform) || !(world instanceof ServerLevel level)) {
            return;
        }

        BlockState state = world.getBlockState(pos);
        CompoundTag data = platform.getPersistentData();

        // A missing or non-numeric value falls back to 2.0, and anything below 0.1 is raised to
        // it, so a saved 0 becomes 0.1.
        double speed = Math.max(0.1D, asDouble(menu, 2, "Speed", 2.0D));
        // Only a stored Boolean TRUE enables it; if the menu never set the key, the value already
        // on the block entity is kept.
        boolean smoothReturn = menu.getMenuState().containsKey("1:SmoothReturn")
                ? Boolean.TRUE.equals(menu.getMenuState().get("1:SmoothReturn"))
                : data.getBoolean("platform_smooth_return");

        data.putDouble("platform_speed", speed);
        data.putBoolean("platform_smooth_return", smoothReturn);
        platform.setChanged();

        KineticPlatformMoverLogic.activate(level, platform);
        level.sendBlockUpdated(pos, state, state, 3);
    }

    /**
     * Menu keys have the form mode:name, for example 2:Speed; a value that is not a Number, such
     * as a String, yields the fallback.
     */
    private static double asDouble(BlockEffectModMenus.MenuAccessor menu, int mode, String name, double fallback) {
        Object raw = menu.getMenuState().getOrDefault(mode + ":" + name, fallback);
        if (raw instanceof Number number) {
            return number.doubleValue();
        }
        return fallback;
    }
}
