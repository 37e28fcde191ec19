// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import java.util.Arrays;

/** The 27 slots of a chest; saved as item id and count per filled slot. */
public class ChestBlockEntity extends BlockEntity implements Container {
	public static final BlockEntityType<ChestBlockEntity> TYPE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "chest",
			BlockEntityType.Builder.<ChestBlockEntity>of(ChestBlockEntity::new, Blocks.CHEST).build(null));
	private final ItemStack[] items = new ItemStack[27];

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(TYPE, pos, state);
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
		setChanged();
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack taken = items[slot].split(count);
		setChanged();
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack taken = items[slot];
		items[slot] = ItemStack.EMPTY;
		return taken;
	}

	@Override
	public void clearContent() {
		Arrays.fill(items, ItemStack.EMPTY);
		setChanged();
	}

	@Override
	public boolean isEmpty() {
		return Arrays.stream(items).allMatch(ItemStack::isEmpty);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		ListTag list = new ListTag();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot].isEmpty())
				continue;
			// Only the id and count of each stack are written here, so a stack's data components
			// are lost on save and reload; the real chest saves each whole stack.
			CompoundTag entry = new CompoundTag();
			entry.putByte("Slot", (byte) slot);
			entry.putString("id", BuiltInRegistries.ITEM.getKey(items[slot].getItem()).toString());
			entry.putInt("count", items[slot].getCount());
			list.add(entry);
		}
		tag.put("Items", list);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		Arrays.fill(items, ItemStack.EMPTY);
		ListTag list = tag.getList("Items", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.getCompound(i);
			int slot = entry.getByte("Slot") & 255;
			if (slot < items.length)
				items[slot] = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getString("id"))), entry.getInt("count"));
		}
	}
}
