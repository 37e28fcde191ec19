/*
 * Handles the course border wand on the server, and every action requires a creative player.
 * Left-clicking air or a block starts a recording in the wand's item data. While recording, a
 * left-clicked block is added as a waypoint, and each player tick adds the block the player stands
 * in. Right-click builds the wall from the path and stops recording, while sneak right-click wipes
 * the recording. Left-clicking a border block while not recording removes the whole connected
 * border.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.init.BlockEffectParkourContent;
import net.pelvalin.network.CourseBorderAirClickMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "block_effect")
public final class CourseBorderEvents {
    private CourseBorderEvents() {
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        // The game fires this click on the client only; the wand's click goes on to the server.
        if (event.getLevel().isClientSide()) {
            if (CourseBorderVisibility.isWand(event.getItemStack())) {
                PacketDistributor.sendToServer(new CourseBorderAirClickMessage());
            }
            return;
        }

        // Server branch. An air click while already recording is ignored, so it cannot reset the
        // path.
        ItemStack stack = event.getItemStack();
        if (!CourseBorderVisibility.isWand(stack) || CourseBorderPathLogic.isRecording(stack)) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player) || !player.isCreative()) {
            return;
        }

        // No block was clicked, so the path starts at the block the player occupies.
        BlockPos pos = player.blockPosition();
        CourseBorderPathLogic.startRecording(stack, pos);
        player.displayClientMessage(Component
                .translatable("message.block_effect.course_border_wand.recording_started",
                        pos.getX(), pos.getY(), pos.getZ())
                .withStyle(ChatFormatting.YELLOW), true);
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!CourseBorderVisibility.isWand(stack)) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Non-creative players only get a message. The event is not cancelled here.
        if (!player.isCreative()) {
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.creative_only")
                    .withStyle(ChatFormatting.RED), true);
            return;
        }

        // Cancelling stops the click from breaking the clicked block.
        event.setCanceled(true);

        BlockPos pos = event.getPos();
        BlockState clicked = event.getLevel().getBlockState(pos);

        // Clearing works only when not recording. While recording, a click on a border block
        // becomes a waypoint like any other block.
        if (!CourseBorderPathLogic.isRecording(stack)
                && clicked.is(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get())) {
            if (event.getLevel() instanceof ServerLevel level) {
                int removed = CourseBorderPathLogic.clearConnectedBorderBlocks(level, pos);
                player.displayClientMessage(Component
                        .translatable("message.block_effect.course_border_wand.border_cleared", removed)
                        .withStyle(ChatFormatting.GREEN), true);
            }
            return;
        }

        // Starts a new path at the clicked block, replacing any earlier waypoint list.
        if (!CourseBorderPathLogic.isRecording(stack)) {
            CourseBorderPathLogic.startRecording(stack, pos);
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.recording_started",
                            pos.getX(), pos.getY(), pos.getZ())
                    .withStyle(ChatFormatting.YELLOW), true);
            return;
        }

        // addWaypoint returns false when the block repeats the last waypoint or the list is full,
        // and then no message is shown.
        if (CourseBorderPathLogic.addWaypoint(stack, pos)) {
            int count = CourseBorderPathLogic.waypointCount(stack);
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.waypoint_added", count)
                    .withStyle(ChatFormatting.AQUA), true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!CourseBorderVisibility.isWand(stack)) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!player.isCreative()) {
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.creative_only")
                    .withStyle(ChatFormatting.RED), true);
            return;
        }

        // Cancelling keeps the clicked block's own right-click use from running.
        event.setCanceled(true);

        // Sneaking clears the wand whether or not a recording is active.
        if (player.isShiftKeyDown()) {
            CourseBorderPathLogic.clearRecording(stack);
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.recording_cleared")
                    .withStyle(ChatFormatting.GRAY), true);
            return;
        }

        if (!CourseBorderPathLogic.isRecording(stack)) {
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.not_recording")
                    .withStyle(ChatFormatting.RED), true);
            return;
        }

        if (CourseBorderPathLogic.waypointCount(stack) < 1) {
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.need_waypoint")
                    .withStyle(ChatFormatting.RED), true);
            return;
        }

        if (event.getLevel() instanceof ServerLevel level) {
            int placed = CourseBorderPathLogic.buildWallFromPath(level, stack);
            // Stops recording but keeps the waypoints on the wand.
            CourseBorderPathLogic.stopRecording(stack);
            // Reports the full column height, 30 below + 1 + 30 above = 61, even where blocks were
            // skipped.
            int height = CourseBorderConstants.VERTICAL_PADDING * 2 + 1;
            player.displayClientMessage(Component
                    .translatable("message.block_effect.course_border_wand.wall_placed", placed, height)
                    .withStyle(ChatFormatting.GREEN), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player) || !player.isCreative()) {
            return;
        }

        // Passive tracking: appends the player's current block whenever it differs from the last
        // recorded one.
        ItemStack wand = CourseBorderVisibility.findWand(player);
        if (wand.isEmpty() || !CourseBorderPathLogic.isRecording(wand)) {
            return;
        }

        CourseBorderPathLogic.recordPassedBlock(wand, player.blockPosition());
    }
}
