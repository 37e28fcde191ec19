/*
 * Handles clicks with the modifier item on a kinetic platform, with sneaking choosing the action.
 * A plain click runs tryConfigure, which records the clicked block as the player's pick in the
 * player's persistent data and opens the settings menu once a destination exists. A sneaking click
 * on another block runs trySetEnd, which reads that pick and writes the destination into the
 * picked block entity. Sneaking clicks on a moving platform, as a block or as the entity, go to
 * trySuppress or trySuppressEntity, which place it back through placeAndDiscard.
 */
package net.pelvalin.content.kinetic;

import io.netty.buffer.Unpooled;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class KineticPlatformModifierInteract {
    private KineticPlatformModifierInteract() {}

    /**
     * Returns false only when the player is not sneaking with the modifier or the server search
     * finds nothing to place back; the block event handler then goes on to trySetEnd.
     */
    public static boolean trySuppress(LevelAccessor world, BlockPos pos, Player player) {
        ItemStack held = player.getMainHandItem();
        if (!held.is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()) || !player.isShiftKeyDown()) return false;
        if (world instanceof ServerLevel serverLevel) {
            // Looks first for a live platform entity within 2.5 blocks of the clicked position.
            if (KineticPlatformMoverLogic.suppress(serverLevel, pos)) {
                player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
                return true;
            }
            // Fall back to the moving platform near the controller that owns this footprint.
            KineticPlatformBlockEntity controller = KineticMagnetHelper.findPlatformController(serverLevel, pos);
            if (controller != null && KineticPlatformMoverLogic.suppress(serverLevel, controller.getBlockPos())) {
                player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
                return true;
            }
            return false;
        }
        // Not a server level: consume the click.
        return true;
    }

    public static boolean trySuppressEntity(ServerLevel serverLevel, KineticPlatformEntity platform, Player player) {
        ItemStack held = player.getMainHandItem();
        if (!held.is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()) || !player.isShiftKeyDown()) return false;
        // A dead platform entity is left alone, and the click is not consumed.
        if (!platform.isAlive()) return false;
        if (platform.placeAndDiscard(serverLevel)) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
            return true;
        }
        return false;
    }

    /**
     * Requires the player not to sneak, which leaves sneaking clicks to the other methods, and
     * consumes the click whenever the modifier is held.
     */
    public static boolean tryConfigure(LevelAccessor world, BlockPos pos, Player player) {
        ItemStack held = player.getMainHandItem();
        if (!held.is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()) || player.isShiftKeyDown()) return false;
        // The pick is stored as a packed long before any check, so it is recorded even when no
        // block entity is at the position; trySetEnd unpacks it with BlockPos.of.
        player.getPersistentData().putLong(KineticPlatformMoverLogic.PLAYER_PICK, pos.asLong());
        BlockEntity be = world.getBlockEntity(pos);
        if (be != null && be.getPersistentData().getBoolean(KineticNbt.END_SET)) {
            openMenu(player, pos);
        } else {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.need_end").withStyle(ChatFormatting.YELLOW), true);
        }
        return true;
    }

    public static boolean trySetEnd(LevelAccessor world, BlockPos endPos, Player player) {
        ItemStack held = player.getMainHandItem();
        if (!held.is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()) || !player.isShiftKeyDown()) return false;
        long pick = player.getPersistentData().getLong(KineticPlatformMoverLogic.PLAYER_PICK);
        // getLong returns 0 for an absent key, so a player who has never made a pick reaches this
        // branch.
        if (pick == 0L) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.pick_first").withStyle(ChatFormatting.RED), true);
            return true;
        }
        BlockPos platformPos = BlockPos.of(pick);
        BlockEntity be = world.getBlockEntity(platformPos);
        // A pick whose block entity no longer exists is treated like no pick at all.
        if (be == null) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.pick_first").withStyle(ChatFormatting.RED), true);
            return true;
        }
        // The destination must be another position, not the board itself or any of its 3x3 cells.
        if (endPos.equals(platformPos) || KineticPlatformLogic.isFootprintBlock(platformPos, endPos)) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.end_same").withStyle(ChatFormatting.RED), true);
            return true;
        }
        // Example: with the pick at (10, 64, 10), a click at (11, 64, 10) was rejected above,
        // while a click at (10, 63, 10) is accepted and stored as END_X 10, END_Y 63, END_Z 10.
        CompoundTag tag = be.getPersistentData();
        tag.putBoolean(KineticNbt.END_SET, true);
        tag.putInt(KineticNbt.END_X, endPos.getX());
        tag.putInt(KineticNbt.END_Y, endPos.getY());
        tag.putInt(KineticNbt.END_Z, endPos.getZ());
        be.setChanged();
        // The particle preview needs a ServerLevel, so on other levels it is skipped while the
        // data is still written.
        if (world instanceof ServerLevel serverLevel) {
            KineticPlatformMoverLogic.previewDestination(serverLevel, endPos);
        }
        player.displayClientMessage(Component.translatable("message.block_effect.platform.end_set",
                endPos.getX(), endPos.getY(), endPos.getZ()).withStyle(ChatFormatting.GREEN), true);
        // The menu opens for the picked platform, not for the clicked destination.
        openMenu(player, platformPos);
        return true;
    }

    /**
     * Only server players get a menu. createMenu builds the server-side menu from a buffer holding
     * the platform position, and passing pos to openMenu sends that position to the client as
     * well, so both sides edit the same block.
     */
    private static void openMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        serverPlayer.openMenu(new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.translatable("gui.block_effect.kinetic_platform.title");
            }
            @Override
            public boolean shouldTriggerClientSideContainerClosingOnOpen() {
                return false;
            }
            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                buf.writeBlockPos(pos);
                return new KineticPlatformConfigMenu(id, inventory, buf);
            }
        }, pos);
    }
}
