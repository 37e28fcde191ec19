// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/** A count of an item with its data components (the item's defaults, then this stack's own values). */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	/** A stack (or the empty one) as its saved tag. */
	public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = net.minecraft.network.codec.StreamCodec.of(
			(buf, stack) -> buf.writeNbt(stack.isEmpty() ? new net.minecraft.nbt.CompoundTag() : (net.minecraft.nbt.CompoundTag) stack.save(buf.registryAccess())),
			buf -> parseOptional(buf.registryAccess(), buf.readNbt()));
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(net.minecraft.world.level.ItemLike item) {
		this(item, 1);
	}

	public ItemStack(net.minecraft.world.level.ItemLike like, int count) {
		Item item = like == null ? null : like.asItem();
		this.item = item;
		this.count = count;
		if (item != null)
			components.putAll(item.components());
	}

	public ItemStack(Holder<Item> item) {
		this(item.value(), 1);
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int n) {
		setCount(count + n);
	}

	public void shrink(int n) {
		grow(-n);
	}

	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int n) {
		if (isEmpty())
			return EMPTY;
		ItemStack copy = new ItemStack(item, n);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(Holder<Item> other) {
		return getItem() == other.value();
	}

	public boolean is(net.minecraft.tags.TagKey<Item> tag) {
		return net.minecraft.core.registries.BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
		return set(type, updater.apply(getOrDefault(type, fallback)));
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public boolean isStackable() {
		// Any damageable stack counts as unstackable in this stub, unlike Minecraft, where an
		// undamaged damageable stack whose maximum stack size is above one can still stack.
		return getMaxStackSize() > 1 && !isDamageableItem();
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public boolean isDamageableItem() {
		// The unbreakable component is not checked in this stub, unlike Minecraft, where a stack
		// with that component is never treated as damageable.
		return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
	}

	public boolean isDamaged() {
		return isDamageableItem() && getDamageValue() > 0;
	}

	public int getDamageValue() {
		return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
	}

	/** Spends durability; the stack breaks (one item less) once the damage reaches its maximum. Creative players spend none. */
	public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
		if (!isDamageableItem() || player != null && player.hasInfiniteMaterials())
			return;
		// The amount goes straight into the damage in this stub; Minecraft first passes a positive
		// amount through the stack's enchantments, so Unbreaking can lower it to zero.
		int damage = getDamageValue() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) {
			Item broken = getItem();
			shrink(1);
			onBreak.accept(broken);
		}
	}

	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// The break callback does nothing in this stub, whereas Minecraft's version of this
		// overload has the entity show the item breaking in that slot.
		if (entity.level() instanceof ServerLevel serverLevel)
			hurtAndBreak(amount, serverLevel, entity instanceof ServerPlayer sp ? sp : null, item -> {
			});
	}

	public void enchant(Holder<Enchantment> enchantment, int level) {
		EnchantmentHelper.updateEnchantments(this, mutable -> mutable.upgrade(enchantment, level));
	}

	public boolean isEnchanted() {
		return !getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
	}

	public Rarity getRarity() {
		// Enchantments never raise the rarity in this stub, unlike Minecraft, where an enchanted
		// common or uncommon stack reports rare and an enchanted rare one reports epic.
		return getOrDefault(DataComponents.RARITY, Rarity.COMMON);
	}

	public Component getHoverName() {
		Component custom = get(DataComponents.CUSTOM_NAME);
		return custom != null ? custom : getItem().getName(this);
	}

	public void inventoryTick(net.minecraft.world.level.Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
		if (!isEmpty())
			getItem().inventoryTick(this, level, entity, slot, selected);
	}

	/** The saved form: id, count, and the data this stack changed from its item's defaults. */
	public net.minecraft.nbt.Tag save(net.minecraft.core.HolderLookup.Provider registries) {
		if (isEmpty())
			throw new IllegalStateException("Cannot encode empty ItemStack");
		net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
		tag.putString("id", net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		// Only custom data, damage, custom name and enchantments are written in this stub, and the
		// custom name is kept as plain text without its styling; Minecraft saves every component
		// the stack changed.
		net.minecraft.nbt.CompoundTag data = new net.minecraft.nbt.CompoundTag();
		if (get(DataComponents.CUSTOM_DATA) instanceof net.minecraft.world.item.component.CustomData custom)
			data.put("minecraft:custom_data", custom.copyTag());
		if (isDamageableItem())
			data.putInt("minecraft:damage", getDamageValue());
		if (get(DataComponents.CUSTOM_NAME) instanceof Component name)
			data.putString("minecraft:custom_name", name.getString());
		ItemEnchantments enchantments = getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
		if (!enchantments.isEmpty()) {
			net.minecraft.nbt.CompoundTag levels = new net.minecraft.nbt.CompoundTag();
			for (Holder<Enchantment> e : enchantments.keySet())
				levels.putInt(e.getRegisteredName(), enchantments.getLevel(e));
			data.put("minecraft:enchantments", levels);
		}
		if (!data.isEmpty())
			tag.put("components", data);
		return tag;
	}

	/** A stack from its saved tag; the empty stack for an empty tag or an unknown item. */
	public static ItemStack parseOptional(net.minecraft.core.HolderLookup.Provider registries, net.minecraft.nbt.CompoundTag tag) {
		if (tag == null || tag.isEmpty() || !tag.contains("id"))
			return EMPTY;
		net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.tryParse(tag.getString("id"));
		if (id == null || !net.minecraft.core.registries.BuiltInRegistries.ITEM.containsKey(id))
			return EMPTY;
		ItemStack stack = new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.get(id), tag.contains("count") ? tag.getInt("count") : 1);
		net.minecraft.nbt.CompoundTag data = tag.getCompound("components");
		if (data.contains("minecraft:custom_data"))
			stack.set(DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.of(data.getCompound("minecraft:custom_data")));
		if (data.contains("minecraft:damage"))
			stack.setDamageValue(data.getInt("minecraft:damage"));
		if (data.contains("minecraft:custom_name"))
			stack.set(DataComponents.CUSTOM_NAME, Component.literal(data.getString("minecraft:custom_name")));
		net.minecraft.nbt.CompoundTag levels = data.getCompound("minecraft:enchantments");
		for (String key : levels.getAllKeys())
			net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getHolder(net.minecraft.resources.ResourceLocation.parse(key)).ifPresent(h -> stack.enchant(h, levels.getInt(key)));
		return stack;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.is(b.getItem());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || Objects.equals(a.components, b.components));
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
