// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

/**
 * A piece of armour: worn in its type's slot, it adds its material's defence to the wearer's armour attribute (the
 * item's attribute modifiers, for that slot). Right-click wears it.
 */
public class ArmorItem extends Item implements Equipable {
	private final Holder<ArmorMaterial> material;
	private final Type type;

	public ArmorItem(Holder<ArmorMaterial> material, Type type, Item.Properties properties) {
		super(properties.attributes(defenceModifiers(material.value(), type)));
		this.material = material;
		this.type = type;
	}

	private static ItemAttributeModifiers defenceModifiers(ArmorMaterial material, Type type) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
		// Unlike the game, adds no armour-toughness modifier for the material's toughness.
		ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
				.add(Attributes.ARMOR, new AttributeModifier(id, material.getDefense(type), AttributeModifier.Operation.ADD_VALUE), type.getSlot());
		if (material.knockbackResistance() > 0)
			builder.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, material.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), type.getSlot());
		return builder.build();
	}

	public Holder<ArmorMaterial> getMaterial() {
		return material;
	}

	public Type getType() {
		return type;
	}

	public int getDefense() {
		return material.value().getDefense(type);
	}

	public float getToughness() {
		return material.value().toughness();
	}

	@Override
	public int getEnchantmentValue() {
		return material.value().enchantmentValue();
	}

	@Override
	public EquipmentSlot getEquipmentSlot() {
		return type.getSlot();
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return swapWithEquipmentSlot(this, level, player, hand);
	}

	/** The four pieces: their slot, and their durability per unit of the material's durability multiplier. */
	public enum Type {
		/**
		 * The game also has BODY, for animal armour; this stub lacks it.
		 */
		HELMET(EquipmentSlot.HEAD, 11, "helmet"),
		CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
		LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
		BOOTS(EquipmentSlot.FEET, 13, "boots");

		private final EquipmentSlot slot;
		private final int unitDurability;
		private final String name;

		Type(EquipmentSlot slot, int unitDurability, String name) {
			this.slot = slot;
			this.unitDurability = unitDurability;
			this.name = name;
		}

		public int getDurability(int multiplier) {
			return unitDurability * multiplier;
		}

		public EquipmentSlot getSlot() {
			return slot;
		}

		public String getName() {
			return name;
		}
	}
}
