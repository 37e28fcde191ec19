package net.pelvalin.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Shared body of the block config menus: the block position read from the extra buffer, the menu
 * state the screen widgets fill, and the procedure that applies that state on the server when the
 * menu closes.
 */
public abstract class BlockConfigMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/** The shape of the save and cost procedures that a menu runs when it closes. */
	public interface CloseProcedure {
		void execute(LevelAccessor world, double x, double y, double z, Entity entity);
	}

	/**
	 * Holds at most as many distinct keys as the screen has widgets. Existing keys can always be
	 * overwritten, but a further new key is dropped and put returns null.
	 */
	public final Map<String, Object> menuState;
	public final Level world;
	public final Player entity;
	public final int x, y, z;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private final CloseProcedure onClose;

	/**
	 * stateKeys caps the distinct keys the state map accepts, and 0 accepts none; a null onClose
	 * makes closing run nothing.
	 */
	protected BlockConfigMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData, int stateKeys, CloseProcedure onClose) {
		super(type, id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.onClose = onClose;
		this.menuState = new HashMap<>() {
			@Override
			public Object put(String key, Object value) {
				// With stateKeys 2 and keys "a" and "b" held, putting "a" replaces its value,
				// while "c" is dropped.
				if (!containsKey(key) && size() >= stateKeys)
					return null;
				return super.put(key, value);
			}
		};
		// Every opener writes the block position first.
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
	}

	/**
	 * Adds the player's three inventory rows from (left, top) and the hotbar at hotbarY, 18 pixels
	 * apart.
	 */
	protected void addPlayerInventory(Inventory inv, int left, int top, int hotbarY) {
		// Main rows take inventory indices 9 to 35, so row 1, column 0 is index 18 at top + 18;
		// the hotbar takes 0 to 8.
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				addSlot(new Slot(inv, col + (row + 1) * 9, left + col * 18, top + row * 18));
		for (int col = 0; col < 9; col++)
			addSlot(new Slot(inv, col, left + col * 18, hotbarY));
	}

	/** Hands a stack left in the menu's own slots back to the player, dropping what does not fit. */
	protected static void giveBack(Player player, ItemStack stack) {
		// Inventory.add shrinks the stack by what fits, so only the remainder is dropped.
		if (!stack.isEmpty() && !player.getInventory().add(stack))
			player.drop(stack, false);
	}

	@Override
	public boolean stillValid(Player player) {
		// Always true, so the menu stays open however far the player moves from the block.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		// Shift-clicking moves nothing, since an empty stack ends the transfer.
		return ItemStack.EMPTY;
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// The procedures read this menu's state through the player's open menu, which still points
		// here while the menu closes.
		if (onClose != null && !world.isClientSide())
			onClose.execute(world, x, y, z, entity);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return customSlots;
	}
}
