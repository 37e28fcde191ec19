package net.pelvalin.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.client.gui.ZoneGuiLayout;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectZoneContent;
import net.pelvalin.procedures.ZoneConfigSaveProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ZoneConfigMenu extends BlockConfigMenu {
	public final ZoneKind kind;
	/** The items a specific-clear zone removes; only their ids are saved. */
	private final SimpleContainer clearItems = new SimpleContainer(9);
	/** The copies shown of the saved items; they are not the player's, so they are not handed back. */
	private final List<ItemStack> shownCopies = new ArrayList<>();

	public ZoneConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectZoneContent.ZONE_CONFIG_MENU.get(), id, inv, extraData, 5, null);
		// ZoneBlockLogic writes only the position; the kind is the block's own.
		this.kind = kindOf(world.getBlockState(new BlockPos(x, y, z)));
		// Only specific-clear zones get slots; the other kinds show no item or player inventory
		// slots.
		if (kind == ZoneKind.SPECIFIC_CLEAR) {
			// The saved items show as copies ("items", else the single "item", as the zone reads them).
			BlockPos pos = new BlockPos(x, y, z);
			String saved = ZoneHelper.getNbtString(world, pos, "items");
			// A blank "items" entry falls back to the single "item" entry.
			List<Item> items = ZoneHelper.parseItemList(saved.isBlank() ? ZoneHelper.getNbtString(world, pos, "item") : saved);
			for (int col = 0; col < 9; col++) {
				getSlots().put(col, addSlot(new Slot(clearItems, col, ZoneGuiLayout.slotX(col), ZoneGuiLayout.CLEAR_ROW_Y) {
					// A shown copy taken out only clears its entry: the one item it shows is not the player's.
					@Override
					public ItemStack remove(int amount) {
						// super.remove splits from this same stack, so if it ends up empty the
						// whole shown copy was taken.
						ItemStack shown = getItem();
						ItemStack taken = super.remove(amount);
						if (shown.isEmpty() && shownCopies.remove(shown))
							taken.shrink(1);
						return taken;
					}

					@Override
					public void onTake(Player player, ItemStack stack) {
						// A take that hands over the shown copy itself also loses its one shown
						// item.
						if (shownCopies.remove(stack))
							stack.shrink(1);
						super.onTake(player, stack);
					}
				}));
				// Only the first nine saved items are shown; any more are not placed in slots.
				if (col < items.size()) {
					ItemStack copy = new ItemStack(items.get(col));
					shownCopies.add(copy);
					clearItems.setItem(col, copy);
				}
			}
			addPlayerInventory(inv, ZoneGuiLayout.SLOT_X, ZoneGuiLayout.PLAYER_INV_Y, ZoneGuiLayout.HOTBAR_Y);
		}
	}

	private static ZoneKind kindOf(BlockState state) {
		if (state.is(BlockEffectZoneContent.COMMAND_ZONE.get()))
			return ZoneKind.COMMAND;
		if (state.is(BlockEffectZoneContent.DAMAGE_ZONE.get()))
			return ZoneKind.DAMAGE;
		if (state.is(BlockEffectZoneContent.TITLE_ZONE.get()))
			return ZoneKind.TITLE;
		// Every block that is not a command, damage or title zone counts as specific-clear.
		return ZoneKind.SPECIFIC_CLEAR;
	}

	public List<ItemStack> getClearItemStacks() {
		// Empty slots are skipped, and the rest keep their slot order.
		return clearItems.getItems().stream().filter(stack -> !stack.isEmpty()).toList();
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		if (world.isClientSide())
			return;
		// The save runs first, while the slots still hold every stack, and the hand-back follows.
		ZoneConfigSaveProcedure.execute(world, x, y, z, entity, kind);
		// Only the ids were kept, so the stacks the player put in go back to the player.
		for (ItemStack stack : clearItems.getItems())
			if (!shownCopies.contains(stack))
				giveBack(playerIn, stack);
			else if (stack.getCount() > 1)
				giveBack(playerIn, stack.split(stack.getCount() - 1));
	}
}
