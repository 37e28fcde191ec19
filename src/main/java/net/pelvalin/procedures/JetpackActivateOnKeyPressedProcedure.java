/*
 * Handles the jetpack key for a player wearing a jetpack chestplate. It initializes the stack
 * through JetpackTickProcedure if the tag lacks "initialized", then stops on no fuel. With fuel,
 * it applies either proportional hover toward a stored height or look-directed thrust. Fuel and
 * hover height live in the chestplate's custom data and are written back after each change. A
 * server player also gets the first-flight advancement and the "tool/jetpack" discovery.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.BlockEffectJetpacks;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class JetpackActivateOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof Player player) {
            ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);

            if (chestplate.isEmpty() || !BlockEffectJetpacks.is(chestplate))
                return;

            // Initialize jetpack if needed
            if (!chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                    .copyTag()
                    .contains("initialized")) {
                // Runs the tick procedure once with this stack's tier so the tag can be set up
                // before use.
                JetpackTickProcedure.execute(
                        player.level(),
                        player,
                        chestplate,
                        BlockEffectJetpacks.tier(chestplate)
                );
            }

            // The tag is read again after any initialization so this copy sees what the tick
            // procedure wrote.
            CompoundTag nbt = chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                    .copyTag();

            // If initialization did not mark the stack, the press does nothing.
            if (!nbt.contains("initialized"))
                return;

            int fuel = nbt.getInt("fuel");
            // Zero or negative fuel ends the call before any motion, fuel use or advancement.
            if (fuel <= 0)
                return;

            // An absent hoverMode key reads as false, so thrust is the default.
            boolean hoverMode = nbt.getBoolean("hoverMode");

            if (hoverMode) {
                // Hover mode: maintain altitude
                activateHoverMode(player, chestplate, nbt);
            } else {
                // Thrust mode: player-controlled flight
                activateThrust(player, chestplate, nbt);
            }

            // Award achievement for first flight
            if (entity instanceof ServerPlayer serverPlayer) {
                // This is reached only after motion was applied, so an empty or uninitialized
                // jetpack never grants the advancement; a completed or unknown advancement is
                // skipped.
                AdvancementHolder achievement =
                        serverPlayer.server.getAdvancements()
                                .get(ResourceLocation.parse("block_effect:jetpack_first_flight"));
                if (achievement != null) {
                    AdvancementProgress progress =
                            serverPlayer.getAdvancements().getOrStartProgress(achievement);
                    if (!progress.isDone()) {
                        for (String criteria : progress.getRemainingCriteria())
                            serverPlayer.getAdvancements().award(achievement, criteria);
                    }
                }
                // The discovery is recorded on every such call, not just the first.
                DiscoveryLogic.discover(serverPlayer, "tool/jetpack");
            }
        }
    }

    /**
     * Adds upwardPower to vertical speed, capped at 1.5, and adds forwardPower along the
     * horizontal look direction, then spends 2 fuel. Missing power keys read as 0, which gives no
     * push but still burns fuel.
     */
    private static void activateThrust(Player player, ItemStack jetpack, CompoundTag nbt) {
        double upwardPower = nbt.getDouble("upwardPower");
        double forwardPower = nbt.getDouble("forwardPower");

        // Get current velocity and player look direction
        Vec3 currentVelocity = player.getDeltaMovement();
        net.minecraft.world.phys.Vec3 lookDirection = player.getLookAngle();

        // Calculate new velocity
        double newY = currentVelocity.y() + upwardPower;
        // Limit maximum upward velocity
        newY = Math.min(newY, 1.5);

        // Add forward thrust in look direction
        double newX = currentVelocity.x() + (lookDirection.x * forwardPower);
        // Only the horizontal look components are scaled, so looking straight up or down adds
        // almost no forward push; facing due +X with forwardPower 0.1 adds 0.1 to X.
        double newZ = currentVelocity.z() + (lookDirection.z * forwardPower);

        player.setDeltaMovement(
                new net.minecraft.world.phys.Vec3(newX, newY, newZ)
        );

        // Consume fuel
        int fuel = nbt.getInt("fuel");
        int newFuel = Math.max(0, fuel - 2); // Thrust consumes 2

        // nbt is a copy, so fuel is stored through CustomData.update and the local nbt keeps the
        // old value.
        CustomData.update(
                DataComponents.CUSTOM_DATA,
                jetpack,
                tag -> tag.putInt("fuel", newFuel)
        );

        // Damage jetpack over time
        if (player.getRandom().nextInt(100) < 1) { // 1% chance
            // The 1% roll happens on each thrust call; the jetpack breaks once its durability is
            // used up.
            jetpack.hurtAndBreak(1, player, EquipmentSlot.CHEST);
        }
    }

    /**
     * Pulls vertical velocity toward the stored hoverY, keeps horizontal velocity unchanged, and
     * burns 1 fuel per call.
     */
    private static void activateHoverMode(Player player, ItemStack jetpack, CompoundTag nbt) {
        // A hoverY of 0 counts as unset, so a hover height of exactly Y = 0 is re-locked to the
        // current position on each call.
        double targetY = nbt.getDouble("hoverY");

        // If no target set, lock current position
        if (targetY == 0) {
            targetY = player.getY();
            // Update stored target
            double finalTargetY = targetY;
            // The locked height is saved so later calls steer toward the same altitude.
            CustomData.update(
                    DataComponents.CUSTOM_DATA,
                    jetpack,
                    tag -> tag.putDouble("hoverY", finalTargetY)
            );
        }

        // Get current velocity and position
        Vec3 currentVelocity = player.getDeltaMovement();
        double currentY = player.getY();

        // Calculate vertical adjustment to reach target height
        double yDiff = targetY - currentY;

        // Proportional: push toward target
        double adjustment = yDiff * 0.1; // Adjust this to tune responsiveness

        // Apply adjustment but limit total vertical velocity
        double newY = currentVelocity.y() + adjustment;
        // For example, a target 3 blocks above with velocity 0 gives 0.3, which clamps to 0.2; a
        // target 0.5 blocks below with velocity -0.1 gives -0.15, which stays inside the clamp.
        newY = Math.max(-0.2, Math.min(0.2, newY)); // Limit hover to gentle movements

        // Keep horizontal velocity
        player.setDeltaMovement(
                new net.minecraft.world.phys.Vec3(
                        currentVelocity.x(),
                        newY,
                        currentVelocity.z()
                )
        );

        // Lower fuel consumption in hover mode
        int fuel = nbt.getInt("fuel");
        int newFuel = Math.max(0, fuel - 1); // Hover consumes 1

        // Fuel is written back to the stack, since nbt is only a copy of its tag.
        CustomData.update(
                DataComponents.CUSTOM_DATA,
                jetpack,
                tag -> tag.putInt("fuel", newFuel)
        );
    }
}
