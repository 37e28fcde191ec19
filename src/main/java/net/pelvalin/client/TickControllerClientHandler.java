/*
 * Lets a player holding the tick controller clock change its tick rate with mouse clicks, and
 * shows the selected rate on the HUD. A left or right press is cancelled and becomes an adjust
 * message sent to the server, carrying the direction, the hand holding the clock and a coarse
 * flag. The HUD line reads the rate from the held stack and uses a frozen variant when the
 * integrated server reports a frozen tick rate. Both helpers check the main hand before the off
 * hand, so a clock in the main hand wins.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.item.TickControllerClockItem;
import net.pelvalin.network.TickControllerAdjustMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class TickControllerClientHandler {
    private TickControllerClientHandler() {
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        // Only presses are handled, so releases pass through unchanged.
        if (event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        int button = event.getButton();
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT && button != GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        // While a screen is open, clicks are left to the GUI.
        if (mc.player == null || mc.screen != null) {
            return;
        }

        InteractionHand hand = findHandWithClock(mc.player);
        if (hand == null) {
            return;
        }

        // Always consume left/right click while the clock is held so vanilla actions cannot trigger.
        event.setCanceled(true);

        // Sneaking sets the coarse flag; how big a coarse step is gets decided where the message
        // is handled.
        boolean coarse = mc.player.isShiftKeyDown();
        // A right click gives +1 and a left click gives -1.
        int direction = button == GLFW.GLFW_MOUSE_BUTTON_RIGHT ? 1 : -1;
        // The hand is sent as its enum ordinal, so MAIN_HAND is 0 and OFF_HAND is 1.
        PacketDistributor.sendToServer(
                new TickControllerAdjustMessage(direction, hand.ordinal(), coarse)
        );
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }
        ItemStack stack = getClockStack(mc.player);
        if (stack.isEmpty()) {
            return;
        }

        float rate = TickControllerClockItem.getSelectedTickRate(stack);
        boolean frozen = false;
        // Only an integrated server can be asked about its frozen state, so on a remote server the
        // normal label always shows.
        if (mc.getSingleplayerServer() != null) {
            frozen = mc.getSingleplayerServer().tickRateManager().isFrozen();
        }
        Component line = frozen
                ? Component.translatable("message.block_effect.tick_controller_hud_frozen", TickControllerClockItem.formatRate(rate))
                : Component.translatable("message.block_effect.tick_controller_hud", TickControllerClockItem.formatRate(rate));
        int width = event.getGuiGraphics().guiWidth();
        int height = event.getGuiGraphics().guiHeight();
        // Drawn centred, 59 px above the bottom of the GUI.
        event.getGuiGraphics().drawCenteredString(mc.font, line, width / 2, height - 59, 0xFFE8E8E8);
    }

    /**
     * Returns null when neither hand holds the clock; the click handler checks for that.
     */
    private static InteractionHand findHandWithClock(Player player) {
        if (player.getMainHandItem().is(BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.getOffhandItem().is(BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    /**
     * Returns EMPTY instead of null, so the caller can test the result with isEmpty.
     */
    private static ItemStack getClockStack(Player player) {
        if (player.getMainHandItem().is(BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
            return player.getMainHandItem();
        }
        if (player.getOffhandItem().is(BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
            return player.getOffhandItem();
        }
        return ItemStack.EMPTY;
    }
}
