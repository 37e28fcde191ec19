/*
 * Opens the fan or propeller settings menu on the server when a player holding the modifier clicks
 * one of those two blocks. resolveKind picks the kind from the block state, and that kind is sent
 * with the block position to both the server menu and the client.
 */
package net.pelvalin.content.kinetic;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** Opens the config menu when a fan/propeller is clicked with the modifier. */
public final class KineticWindModifierInteract {
    public enum WindKind {FAN, PROPELLER}

    private KineticWindModifierInteract() {}

    public static boolean tryOpenConfig(LevelAccessor world, BlockPos pos, Player player, BlockState state) {
        ItemStack held = player.getMainHandItem();
        // No sneaking check is made, so any click with the modifier on a matching block opens the
        // menu and returns true.
        if (!held.is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())) return false;
        if (!(player instanceof ServerPlayer serverPlayer)) return false;

        WindKind kind = resolveKind(state);
        if (kind == null) return false;

        // The extra-data writer passed to openMenu writes the same two fields in the same order as
        // createMenu's buffer, so the client menu is built from the same position and kind as the
        // server one.
        serverPlayer.openMenu(new MenuProvider() {
            @Override
            public Component getDisplayName() {
                // Example: FAN gives the key gui.block_effect.kinetic_wind.fan.title.
                return Component.translatable("gui.block_effect.kinetic_wind." + kind.name().toLowerCase() + ".title");
            }

            @Override
            public boolean shouldTriggerClientSideContainerClosingOnOpen() {
                return false;
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                buf.writeBlockPos(pos);
                // The kind is sent as its ordinal, FAN 0 and PROPELLER 1, so reordering the enum
                // changes which kind a given byte selects.
                buf.writeByte(kind.ordinal());
                return new KineticWindConfigMenu(id, inventory, buf);
            }
        }, buf -> { buf.writeBlockPos(pos); buf.writeByte(kind.ordinal()); });
        return true;
    }

    private static WindKind resolveKind(BlockState state) {
        if (state.is(BlockEffectKineticContent.FAN_BLOCK.get())) return WindKind.FAN;
        if (state.is(BlockEffectKineticContent.PROPELLER_BLOCK.get())) return WindKind.PROPELLER;
        return null;
    }
}
