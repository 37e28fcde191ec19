// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/** A drinkable potion: a use of 32 ticks, then the effects of its contents, and the empty bottle back. */
public class PotionItem extends Item {
	public PotionItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 32;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		Player player = entity instanceof Player p ? p : null;
		// Instant effects are added as timed effects here. The game applies them at once instead.
		if (!level.isClientSide())
			for (MobEffectInstance effect : stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).getAllEffects())
				entity.addEffect(new MobEffectInstance(effect));
		if (player != null && !player.hasInfiniteMaterials())
			stack.shrink(1);
		if (player == null || !player.hasInfiniteMaterials()) {
			if (stack.isEmpty())
				return new ItemStack(Items.GLASS_BOTTLE);
			if (player != null)
				player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE));
		}
		return stack;
	}
}
