/*
 * Server-side save step for the fan and propeller menus. It reads numbers from the player's open
 * menu state, clamps each one, and writes them into the persistent data of the block entity at the
 * position, under keys chosen by the given WindKind. It then marks the block entity changed and,
 * when the world is a Level, sends a block update with flag 3.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Applies menu values to the fan or propeller BE when saved. */
public final class KineticWindConfigSaveProcedure {

    private KineticWindConfigSaveProcedure() {
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
            KineticWindModifierInteract.WindKind kind) {
        if (entity == null || world.isClientSide() || !(entity instanceof Player player)) {
            return;
        }
        if (!(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu)) {
            return;
        }

        BlockPos pos = BlockPos.containing(x, y, z);
        BlockEntity blockEntity = world.getBlockEntity(pos);
        if (blockEntity == null) {
            return;
        }

        BlockState state = world.getBlockState(pos);
        CompoundTag data = blockEntity.getPersistentData();

        // A null kind makes this switch throw a NullPointerException.
        switch (kind) {
            case FAN -> {
                // Strength is clamped to -1..1 and defaults to 0.22, so 1.5 is stored as 1.0.
                data.putDouble("fan_strength",
                        Mth.clamp(asDouble(menu, 2, "Strength", 0.22D), -1.0D, 1.0D));
                // The menu value is rounded before clamping to 2..16, so 6.4 stores 6 and 20
                // stores 16; a missing value gives 6.
                data.putInt("fan_range",
                        Mth.clamp((int) Math.round(asDouble(menu, 2, "Range", 6.0D)), 2, 16));
            }
            case PROPELLER -> {
                // Rounding happens first, so 0.4 becomes 0 and is then lifted to the minimum blade
                // length of 1.
                int blade = Mth.clamp((int) Math.round(
                        asDouble(menu, 2, "BladeLength", 3.0D)), 1, 8);
                // Negative rpm is kept, down to -120.
                double rpm = Mth.clamp(asDouble(menu, 2, "Rpm", 24.0D), -120.0D, 120.0D);
                double push = Mth.clamp(asDouble(menu, 2, "PushStrength", 0.35D),
                        0.05D, 2.0D);

                data.putInt("blade_length", blade);
                data.putDouble("rpm", rpm);
                data.putDouble("push_strength", push);
            }
            // Other kinds write no keys but still reach the setChanged call and the update below.
            default -> {
            }
        }

        blockEntity.setChanged();
        if (world instanceof Level level) {
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    private static double asDouble(BlockEffectModMenus.MenuAccessor menu, int mode, String name, double fallback) {
        Object raw = menu.getMenuState().getOrDefault(mode + ":" + name, fallback);
        if (raw instanceof Number number) {
            return number.doubleValue();
        }
        return fallback;
    }
}
