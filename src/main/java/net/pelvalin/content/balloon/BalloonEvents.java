/*
 * Lifts players who hold a balloon, running on the server after every player tick. The main hand
 * is tried before the offhand, and the first hand whose balloon lifts or pops ends the search.
 * tryLift starts the lift through BalloonLogic, pushes the player upward and drains the stack.
 * Other balloons in the main inventory regain durability through BalloonLogic.restoreIdle. When no
 * hand lifts, the lift is ended and every stored balloon is restored.
 */
package net.pelvalin.content.balloon;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.BalloonItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Server-side lift controller for balloon items. */
@EventBusSubscriber(modid = "block_effect")
public final class BalloonEvents {

    private BalloonEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server changes lift state and durability, so the client's tick returns here.
        if (player.level().isClientSide()) {
            return;
        }

        ItemStack main = player.getMainHandItem();
        // Once the main hand is handled the offhand is never checked, so holding two balloons
        // drains only the main-hand one.
        if (tryLift(player, main, EquipmentSlot.MAINHAND)) {
            restoreOtherBalloons(player, main);
            return;
        }

        ItemStack off = player.getOffhandItem();
        if (tryLift(player, off, EquipmentSlot.OFFHAND)) {
            restoreOtherBalloons(player, off);
            return;
        }

        BalloonLogic.endLift(player);
        restoreAllBalloons(player);
    }

    /**
     * Returns true when the stack popped or still has items after draining. Returns false when it
     * is not a balloon or the drain used up the last item, which lets the caller try the next hand
     * or end the lift.
     */
    private static boolean tryLift(Player player, ItemStack stack, EquipmentSlot slot) {
        if (!(stack.getItem() instanceof BalloonItem item)) {
            return false;
        }

        BalloonTier tier = item.tier();
        // A balloon already at full damage pops before any lift this tick and still counts as
        // handled.
        if (stack.getDamageValue() >= tier.maxDurability) {
            BalloonLogic.pop(player, stack, slot);
            return true;
        }

        BalloonLogic.beginLift(player, tier);

        if (player instanceof ServerPlayer serverPlayer) {
            DiscoveryLogic.discover(serverPlayer, "tool/balloon_" + tier.name().toLowerCase());
        }

        Vec3 motion = player.getDeltaMovement();
        // Faster upward motion is kept and anything slower is raised to the tier speed; RED, for
        // example, rises at least 0.055 per tick.
        player.setDeltaMovement(motion.x, Math.max(motion.y, tier.liftSpeed), motion.z);
        // Fall distance is cleared on every lifted tick, so a fall after the lift is measured only
        // from where the lift stopped.
        player.fallDistance = 0;
        // Marks the changed velocity so the server sends it to the client.
        player.hurtMarked = true;

        BalloonLogic.applyLiftDrain(player, stack, tier, slot);
        return !stack.isEmpty();
    }

    /**
     * The held stack is skipped by reference, so an identical balloon in another slot is still
     * restored.
     */
    private static void restoreOtherBalloons(Player player, ItemStack held) {
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && stack != held && stack.getItem() instanceof BalloonItem item) {
                BalloonLogic.restoreIdle(player, stack, item.tier());
            }
        }
    }

    private static void restoreAllBalloons(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && stack.getItem() instanceof BalloonItem item) {
                BalloonLogic.restoreIdle(player, stack, item.tier());
            }
        }
    }
}
