/*
 * Builds and recognises potion items that carry a single custom effect instead of a registered
 * potion type. The three builders differ only in the item they create (drinkable, splash or
 * lingering), and the two matchers both go through matchesCustomEffectPotion. isAwkwardPotion
 * reports whether a stack's base potion is awkward.
 */
package net.pelvalin.content;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public final class CustomEffectPotionHelper {

	private CustomEffectPotionHelper() {
	}

	/**
	 * False when the stack has no potion contents or its contents have no base potion.
	 */
	public static boolean isAwkwardPotion(ItemStack stack) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents == null) {
			return false;
		}
		return contents.potion().map(h -> h.is(Potions.AWKWARD)).orElse(false);
	}

	/**
	 * The contents have no base potion and no custom colour, so the effect list alone defines the
	 * potion.
	 */
	public static ItemStack effectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.POTION);
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(), List.of(
						new MobEffectInstance(effect, durationTicks, amplifier))));
		return stack;
	}

	public static ItemStack splashEffectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.SPLASH_POTION);
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(), List.of(
						new MobEffectInstance(effect, durationTicks, amplifier))));
		return stack;
	}

	public static ItemStack lingeringEffectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.LINGERING_POTION);
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(), List.of(
						new MobEffectInstance(effect, durationTicks, amplifier))));
		return stack;
	}

	public static boolean matchesEffectPotion(ItemStack stack, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		return matchesCustomEffectPotion(stack, Items.POTION, effect, durationTicks, amplifier);
	}

	public static boolean matchesSplashEffectPotion(ItemStack stack, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		return matchesCustomEffectPotion(stack, Items.SPLASH_POTION, effect, durationTicks, amplifier);
	}

	/**
	 * Only the first custom effect is compared, and duration and amplifier must match exactly; a
	 * potion of the same effect at 3599 ticks against 3600 does not match. Further custom effects
	 * after the first are not checked.
	 */
	private static boolean matchesCustomEffectPotion(ItemStack stack, net.minecraft.world.item.Item itemType, Holder<MobEffect> effect,
			int durationTicks, int amplifier) {
		if (!stack.is(itemType)) {
			return false;
		}
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents == null || contents.customEffects().isEmpty()) {
			return false;
		}
		net.minecraft.world.effect.MobEffectInstance inst = contents.customEffects().get(0);
		return inst.getEffect().equals(effect) && inst.getDuration() == durationTicks && inst.getAmplifier() == amplifier;
	}
}
