/*
 * An orb item with default properties whose glint check is overridden to always return true.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/** Orb that always renders with the enchanted-foil glow. */
public class MagicalEmptyorbItem extends Item {
	public MagicalEmptyorbItem() {
		super(new Item.Properties());
	}

	/**
	 * Marked client-only, so this override exists only in the client distribution.
	 */
	@Override
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemstack) {
		return true;
	}
}
