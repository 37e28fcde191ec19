/*
 * Armour items on the gold armour material. The abstract base fixes the material; each of the four
 * nested classes picks a slot type and a durability of getDurability(7) for that slot.
 */
package net.pelvalin.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/** Arcane gold armour on the gold armour material. */
public abstract class ArcaneGoldArmorItem extends ArmorItem {
	public ArcaneGoldArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.GOLD, type, properties);
	}

	public static class Helmet extends ArcaneGoldArmorItem {
		public Helmet() {
			// getDurability multiplies the slot's base durability by the argument: 11 × 7 = 77 for
			// the helmet.
			super(ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(7)));
		}
	}

	public static class Chestplate extends ArcaneGoldArmorItem {
		public Chestplate() {
			// The same multiplier gives the chestplate 16 × 7 = 112.
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(7)));
		}
	}

	public static class Leggings extends ArcaneGoldArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(7)));
		}
	}

	public static class Boots extends ArcaneGoldArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(7)));
		}
	}
}
