/*
 * Runs each tick for the boots. When a player wears all four ikaite pieces with an armor value
 * above 1, it sets sneaking speed to 0.5 and completes the block_effect:magicalset advancement;
 * otherwise it sets sneaking speed back to 0.3. Separately, looking up more than 30 degrees grants
 * a brief hidden Jump Boost II on the server.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class IkaiteArmorBootsTickEventProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The armor-value test runs first, and a non-player fails before any slot is checked; each
		// slot must hold exactly its matching ikaite item.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getArmorValue() : 0) > 1) && entity instanceof Player
				&& (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() == BlockEffectModItems.IKAITE_ARMOR_HELMET.get())
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY)
								.getItem() == BlockEffectModItems.IKAITE_ARMOR_CHESTPLATE.get())
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.LEGS) : ItemStack.EMPTY)
								.getItem() == BlockEffectModItems.IKAITE_ARMOR_LEGGINGS.get())
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY)
								.getItem() == BlockEffectModItems.IKAITE_ARMOR_BOOTS.get()))) {
			if (entity instanceof LivingEntity _livEnt49 && _livEnt49.getAttributes().hasAttribute(Attributes.SNEAKING_SPEED))
				_livEnt49.getAttribute(Attributes.SNEAKING_SPEED).setBaseValue(0.5);
			if (entity instanceof ServerPlayer _serverPlayer) {
				AdvancementHolder _adv = _serverPlayer.server.getAdvancements().get(ResourceLocation.parse("block_effect:magicalset"));
				if (_adv != null) {
					AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Granting each remaining criterion completes the advancement at once, and
						// a completed one is skipped.
						for (String e : _ap.getRemainingCriteria())
							_serverPlayer.getAdvancements().award(_adv, e);
					}
				}
			}
		} else {
			// The base value is rewritten on every tick without the full set, so any other change
			// to it is overwritten.
			if (entity instanceof LivingEntity _livEnt67 && _livEnt67.getAttributes().hasAttribute(Attributes.SNEAKING_SPEED))
				_livEnt67.getAttribute(Attributes.SNEAKING_SPEED).setBaseValue(0.3);
		}
		// A pitch below -30 means the view is tilted upward. The 20-tick Jump Boost (amplifier 1)
		// is refreshed each tick and fades about a second after the player looks down.
		if (-30 > entity.getXRot()) {
			if (entity instanceof LivingEntity _livEnt94) {
				if (!_livEnt94.level().isClientSide())
					_livEnt94.addEffect(new MobEffectInstance(MobEffects.JUMP, 20, 1, false, false));
			}
		}
	}
}
