/*
 * Detects the course-border wand in an entity's hands. holdsWand answers yes or no, findWand
 * returns the matching stack, and both use isWand for the item test; entities that are not living
 * have no hands here and never count.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Only show the parkour boundary to players holding a wand; anyone else
 * sees nothing.
 */
public final class CourseBorderVisibility {

	private CourseBorderVisibility() {
	}

	public static boolean holdsWand(Entity entity) {
		if (entity instanceof LivingEntity living) {
			return isWand(living.getMainHandItem()) || isWand(living.getOffhandItem());
		}
		return false;
	}

	/**
	 * When both hands hold a wand the main-hand stack wins. With none, ItemStack.EMPTY is returned
	 * rather than null, so callers can test the result with isEmpty.
	 */
	public static ItemStack findWand(Entity entity) {
		if (entity instanceof LivingEntity living) {
			if (isWand(living.getMainHandItem()))
				return living.getMainHandItem();
			if (isWand(living.getOffhandItem()))
				return living.getOffhandItem();
		}
		return ItemStack.EMPTY;
	}

	public static boolean isWand(ItemStack stack) {
		return !stack.isEmpty() && stack.is(BlockEffectParkourContent.COURSE_BORDER_WAND.get());
	}
}
