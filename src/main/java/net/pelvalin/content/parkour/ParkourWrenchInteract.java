package net.pelvalin.content.parkour;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Shared logic for wrench-tool interactions with parkour-series blocks.
 * Opens the slider config menu when a config tool is held.
 */
public final class ParkourWrenchInteract {

	public enum ConfigKind {
		BRITTLE,
		BLINK
	}

	private ParkourWrenchInteract() {
	}

	/**
	 * Opens the config slider menu for the tool the player is holding
	 * in the main hand. Silently does nothing if the hand item isn't a valid
	 * config tool.
	 *
	 * @return true if the menu was opened (i.e. the item matched).
	 */
	public static boolean tryOpenConfig(LevelAccessor world, BlockPos pos, Player player, ConfigKind kind) {
		// Only the main hand is read; an off-hand tool never opens the menu.
		ItemStack held = player.getMainHandItem();
		int maxTime = maxTimeForTool(held);
		// A zero cap means the item is not a config tool, so nothing opens.
		if (maxTime <= 0)
			return false;
		// The menu can only be opened server-side; on the client this returns false even for a
		// valid tool.
		if (!(player instanceof ServerPlayer serverPlayer))
			return false;
		serverPlayer.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				// The title key comes from the enum name, for example BLINK gives
				// gui.block_effect.parkour_slider.blink.title.
				return Component.translatable("gui.block_effect.parkour_slider." + kind.name().toLowerCase()
						+ ".title");
			}

			@Override
			public boolean shouldTriggerClientSideContainerClosingOnOpen() {
				return false;
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
				// The position is written before the cap, and the menu reads the buffer in that
				// order.
				FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
				buf.writeBlockPos(pos);
				buf.writeVarInt(maxTime);
				return new ParkourSliderConfigMenu(id, inventory, buf);
			}
		}, buf -> { buf.writeBlockPos(pos); buf.writeVarInt(maxTime); });
		return true;
	}

	/**
	 * Slider cap for each tool; wrenches scale by tier. Returns 0 for items
	 * that aren't config tools.
	 */
	public static int maxTimeForTool(ItemStack held) {
		if (held.isEmpty())
			return 0;
		Item item = held.getItem();
		if (item == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			return 60;
		if (item == BlockEffectModItems.TWIG_WRENCH.get())
			return 10;
		if (item == BlockEffectModItems.PALEBONE_WRENCH.get())
			return 20;
		if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get())
			return 30;
		if (item == BlockEffectModItems.ARCANE_WRENCH.get())
			return 45;
		if (item == BlockEffectModItems.MAGICAL_WRENCH.get())
			return 60;
		return 0;
	}
}
