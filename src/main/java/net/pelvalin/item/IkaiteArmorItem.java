/*
 * Defines four armour pieces as nested subclasses sharing the iron material, each with durability
 * from its own armour type scaled by 15. Only leggings and boots override inventoryTick. They run
 * their procedure with the wearer on each tick in which the ticking stack is the exact one in the
 * LEGS or FEET slot.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.IkaiteArmorBootsTickEventProcedure;
import net.pelvalin.procedures.IkaiteArmorLeggingsTickEventProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Ikaite armour on the iron armour material. Worn boots and leggings run their tick procedures,
 * which grant the full-set bonuses.
 */
public abstract class IkaiteArmorItem extends ArmorItem {
	public IkaiteArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.IRON, type, properties);
	}

	public static class Helmet extends IkaiteArmorItem {
		public Helmet() {
			// getDurability(15) multiplies the type's base durability by 15; for a helmet that is
			// 11 * 15 = 165, and the same multiplier applies to every piece.
			super(ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15)));
		}
	}

	public static class Chestplate extends IkaiteArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15)));
		}
	}

	public static class Leggings extends IkaiteArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15)));
		}

		@Override
		public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.inventoryTick(itemstack, world, entity, slot, selected);
			// Identity check (==), not equality: identical leggings carried in the inventory also
			// tick but fail this test, so only the worn pair runs the procedure.
			if (entity instanceof LivingEntity living && living.getItemBySlot(EquipmentSlot.LEGS) == itemstack)
				IkaiteArmorLeggingsTickEventProcedure.execute(entity);
		}
	}

	public static class Boots extends IkaiteArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15)));
		}

		@Override
		public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.inventoryTick(itemstack, world, entity, slot, selected);
			// Same identity test against the FEET slot, so spare boots in the inventory do
			// nothing.
			if (entity instanceof LivingEntity living && living.getItemBySlot(EquipmentSlot.FEET) == itemstack)
				IkaiteArmorBootsTickEventProcedure.execute(entity);
		}
	}
}
