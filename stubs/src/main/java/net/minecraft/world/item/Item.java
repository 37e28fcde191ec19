// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.LinkedHashMap;
import java.util.Map;

public class Item implements net.minecraft.world.level.ItemLike {
	/** Each block's item (its BlockItem), filled as block items are made. */
	public static final Map<net.minecraft.world.level.block.Block, Item> BY_BLOCK = new java.util.HashMap<>();
	private final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
	}

	/** The data every new stack of this item starts with. */
	public Map<DataComponentType<?>, Object> components() {
		return components;
	}

	public String getDescriptionId() {
		return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
	}

	public Component getName(ItemStack stack) {
		return Component.translatable(getDescriptionId());
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public static Item byBlock(net.minecraft.world.level.block.Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	public Item asItem() {
		return this;
	}

	/** Right-click in the air (or on a block that passed the click on). */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Food is not eaten here; the game starts eating an item with a food component when the
		// player can eat.
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	/** How many ticks a use started by startUsingItem lasts (0: the item is not used over time). */
	public int getUseDuration(ItemStack stack, net.minecraft.world.entity.LivingEntity entity) {
		// The game gives food its eating time here.
		return 0;
	}

	/** When a use over time is done; returns what the hand holds afterwards. */
	public ItemStack finishUsingItem(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity) {
		// The game eats food here, shrinking the stack.
		return stack;
	}

	/** Right-click on a block that passed the click on to the item. */
	public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
		return net.minecraft.world.InteractionResult.PASS;
	}

	/** After the player broke a block with this stack. */
	public boolean mineBlock(ItemStack stack, Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.LivingEntity miner) {
		// The game damages a stack with a TOOL component here.
		return false;
	}

	/** When a melee hit with this stack lands; postHurtEnemy follows. */
	public boolean hurtEnemy(ItemStack stack, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.LivingEntity attacker) {
		return false;
	}

	public void postHurtEnemy(ItemStack stack, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.LivingEntity attacker) {
	}

	public int getEnchantmentValue() {
		return 0;
	}

	/** Every tick for each stack in an inventory. */
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, java.util.List<Component> tooltip, TooltipFlag flag) {
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {
		};
	}

	/** Whether a sneaking player's click with this item still reaches the block (NeoForge's item extension). */
	public boolean doesSneakBypassUse(ItemStack stack, net.minecraft.world.level.LevelReader level, net.minecraft.core.BlockPos pos, Player player) {
		return false;
	}

	/** When the entity holding this stack swings its arm; true cancels the swing (NeoForge's item extension). */
	public boolean onEntitySwing(ItemStack stack, net.minecraft.world.entity.LivingEntity entity, InteractionHand hand) {
		return false;
	}

	public boolean isFoil(ItemStack stack) {
		return stack.isEnchanted();
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
			components.put(DataComponents.RARITY, Rarity.COMMON);
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int size) {
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties durability(int maxDamage) {
			component(DataComponents.MAX_DAMAGE, maxDamage);
			component(DataComponents.MAX_STACK_SIZE, 1);
			return component(DataComponents.DAMAGE, 0);
		}

		public Properties attributes(net.minecraft.world.item.component.ItemAttributeModifiers modifiers) {
			return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
		}

		public Properties rarity(Rarity rarity) {
			return component(DataComponents.RARITY, rarity);
		}
	}
}
