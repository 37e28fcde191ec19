/*
 * Sends sneaking right-clicks made with the modifier item on the server to
 * KineticPlatformModifierInteract. A click on the platform entity places it back, and a click on a
 * block goes through suppression and then destination setting. Each handler cancels the event only
 * when the helper reports the click handled, so unhandled clicks keep their normal effect.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "block_effect")
public final class KineticPlatformEvents {
    private KineticPlatformEvents() {}

    @SubscribeEvent
    public static void onShiftRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Main hand only, so one click is not handled a second time for the off hand.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getLevel().isClientSide() || !event.getEntity().isShiftKeyDown()) {
            return;
        }
        if (!event.getItemStack().is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())) return;
        if (!(event.getTarget() instanceof KineticPlatformEntity platform)) return;
        if (event.getEntity() instanceof ServerPlayer player && event.getLevel() instanceof ServerLevel serverLevel) {
            if (KineticPlatformModifierInteract.trySuppressEntity(serverLevel, platform, player)) event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onShiftRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // No hand check is made here; the helpers test the main-hand item themselves.
        if (event.getLevel().isClientSide() || !event.getEntity().isShiftKeyDown()) {
            return;
        }
        if (!event.getItemStack().is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Suppress a moving platform first; otherwise the click sets the destination.
        if (KineticPlatformModifierInteract.trySuppress(event.getLevel(), event.getPos(), player)) {
            event.setCanceled(true);
        } else if (KineticPlatformModifierInteract.trySetEnd(event.getLevel(), event.getPos(), player)) {
            event.setCanceled(true);
        }
    }
}
