/*
 * Keeps each player's balloon state in a compound under the player's persistent data: a lifting
 * flag, the last Y, the blocks climbed and a restore cooldown. beginLift starts a climb count.
 * applyLiftDrain turns upward movement into item damage and pops the balloon at the climb or
 * durability limit. restoreIdle repairs idle balloons one point at a time on a cooldown, and pop
 * discards the whole compound.
 */
package net.pelvalin.content.balloon;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Per-player balloon state stored in persistent player data. */
public final class BalloonLogic {
    private static final String TAG = "be_balloon";
    private static final String LIFTING = "lifting";
    private static final String LAST_Y = "last_y";
    private static final String CLIMBED = "climbed";
    private static final String RESTORE_COOLDOWN = "restore_cd";

    private BalloonLogic() {
    }

    public static void beginLift(Player player, BalloonTier tier) {
        // getCompound returns a new empty tag when none is stored, so the put at the end is what
        // saves it the first time.
        CompoundTag data = player.getPersistentData().getCompound(TAG);
        // Returning early while already lifting keeps LAST_Y and CLIMBED from resetting each tick,
        // so the climb total spans the whole flight.
        if (data.getBoolean(LIFTING)) {
            return;
        }
        data.putBoolean(LIFTING, true);
        data.putDouble(LAST_Y, player.getY());
        data.putFloat(CLIMBED, 0f);
        player.getPersistentData().put(TAG, data);
    }

    public static void endLift(Player player) {
        CompoundTag data = player.getPersistentData().getCompound(TAG);
        // Only the flag is cleared; the climb total stays until the next beginLift sets it to
        // zero.
        data.putBoolean(LIFTING, false);
        player.getPersistentData().put(TAG, data);
    }

    /** Tracks upward movement and damages the held balloon. */
    public static void applyLiftDrain(Player player, ItemStack stack, BalloonTier tier, EquipmentSlot slot) {
        CompoundTag data = player.getPersistentData().getCompound(TAG);
        if (!data.getBoolean(LIFTING)) {
            return;
        }

        double lastY = data.getDouble(LAST_Y);
        double currentY = player.getY();
        float previousClimbed = data.getFloat(CLIMBED);
        // Descents add nothing, so dropping and rising again still counts the second rise.
        float climbed = previousClimbed + (float) Math.max(0, currentY - lastY);
        data.putFloat(CLIMBED, climbed);
        data.putDouble(LAST_Y, currentY);

        // With RED's limit of 15, a climb total reaching 15.0 blocks pops the balloon even if
        // durability remains.
        if (climbed >= tier.maxClimbBlocks) {
            pop(player, stack, slot);
            return;
        }

        if (currentY > lastY) {
            // Damage follows the total climb, so fractions of a point carry over between ticks.
            // For RED, 0.055 blocks times 6.67 damage per block adds up until a whole point is due.
            int drain = Math.round(climbed * tier.damagePerBlock()) - Math.round(previousClimbed * tier.damagePerBlock());
            // Traced for RED at 6.667 per block: totals of 0.1, 0.2 and 0.3 blocks round to 1, 1
            // and 2 points, so those three ticks drain 1, 0 and 1.
            int damage = stack.getDamageValue() + drain;
            if (damage >= tier.maxDurability) {
                pop(player, stack, slot);
                return;
            }
            stack.setDamageValue(damage);
        }

        player.getPersistentData().put(TAG, data);
    }

    public static void pop(Player player, ItemStack stack, EquipmentSlot slot) {
        endLift(player);
        // Removing the tag also clears the climb total and the restore cooldown, so the next lift
        // and the next repair start fresh.
        player.getPersistentData().remove(TAG);
        if (player.level() instanceof ServerLevel level) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WOOL_BREAK, SoundSource.PLAYERS, 0.9f,
                1.6f);
            level.sendParticles(ParticleTypes.POOF, player.getX(), player.getY() + 1.2, player.getZ(), 12, 0.35, 0.35, 0.35, 0.02);
        }
        if (!stack.isEmpty()) {
            // Only one item of the stack is used up.
            stack.shrink(1);
        }
    }

    /** Slowly restore durability for balloons that are not being used for lift. */
    public static void restoreIdle(Player player, ItemStack stack, BalloonTier tier) {
        if (stack.isEmpty() || stack.getDamageValue() <= 0) {
            return;
        }

        CompoundTag data = player.getPersistentData().getCompound(TAG);
        // There is one cooldown counter per player, shared by all balloons, so each damaged stack
        // visited in a tick takes one step off it.
        int cooldown = data.getInt(RESTORE_COOLDOWN);
        if (cooldown > 0) {
            data.putInt(RESTORE_COOLDOWN, cooldown - 1);
            player.getPersistentData().put(TAG, data);
            return;
        }

        stack.setDamageValue(stack.getDamageValue() - 1);
        // With RED's 17, a lone damaged balloon gains one point every 18 calls: one repair, then
        // 17 calls that only count down.
        data.putInt(RESTORE_COOLDOWN, tier.ticksPerRestore);
        player.getPersistentData().put(TAG, data);
    }
}
