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

public class IkaiteArmorLeggingsTickEventProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // The armor-value and Player tests run first, then each slot must hold its own ikaite
        // piece; a single mismatch takes the else branch.
        if (((entity instanceof LivingEntity _livEnt ? _livEnt.getArmorValue() : 0) > 1) && entity instanceof Player
                && (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() == BlockEffectModItems.IKAITE_ARMOR_HELMET.get())
                && ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY).getItem() == BlockEffectModItems.IKAITE_ARMOR_CHESTPLATE.get())
                && ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.LEGS) : ItemStack.EMPTY).getItem() == BlockEffectModItems.IKAITE_ARMOR_LEGGINGS.get())
                && ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY).getItem() == BlockEffectModItems.IKAITE_ARMOR_BOOTS.get()))) {
            // The base value is set on every matching tick rather than only on a change.
            if (entity instanceof LivingEntity _livEnt37 && _livEnt37.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE))
                _livEnt37.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(5.0);
            if (entity instanceof ServerPlayer _serverPlayer) {
                AdvancementHolder _adv = _serverPlayer.server.getAdvancements().get(ResourceLocation.parse("block_effect:magicalset"));
                if (_adv != null) {
                    AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
                    // Each remaining criterion is awarded, so the advancement completes on the
                    // first matching tick; an unknown id is skipped.
                    if (!_ap.isDone()) {
                        for (String e : _ap.getRemainingCriteria())
                            _serverPlayer.getAdvancements().award(_adv, e);
                    }
                }
            }
        } else {
            // The range returns to 3.0 on every tick without the full set, which overwrites any
            // other change to this base value.
            if (entity instanceof LivingEntity _livEnt58 && _livEnt58.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE))
                _livEnt58.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(3.0);
        }
        // Non-players read a food level of 0, so only players qualify, and a full bar of 20 or a
        // level of 17 both pass.
        if ((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) > 16) {
            if (entity instanceof LivingEntity _livEnt77) {
                // The 100-tick Speed I (amplifier 0) is renewed each tick while fed, so it lingers
                // up to five seconds after food drops to 16.
                if (!_livEnt77.level().isClientSide())
                    _livEnt77.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0, false, false));
            }
        }
    }
}
