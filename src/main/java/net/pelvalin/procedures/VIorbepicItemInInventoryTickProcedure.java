/*
 * Runs each inventory tick for a stack, driven by boolean and counter keys in its custom data. A
 * set "index" flag is consumed once: it resets the counter and, on the server, costs one
 * durability. While "active" and damaged, the stack takes Curse of Binding and refreshes
 * Regeneration and Resistance on the holder, and it counts ticks to top up food every 50 ticks.
 * Once "active" and undamaged, it may play a chime, then drops the curse and clears "active". An
 * inactive stack has the curse stripped every tick.
 */
package net.pelvalin.procedures;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class VIorbepicItemInInventoryTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // The flag is cleared right away, so the reset and the durability cost happen once per
        // time it is set.
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index") == true) {
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", (double) 0));
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
            // hurtAndBreak gets no player here and an empty break callback.
            if (world instanceof ServerLevel _level)
                itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
                });
        }
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active") == true) {
            if (itemstack.getDamageValue() > 0) {
                // The curse is applied again on every damaged tick at level 1.
                itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
                if (entity instanceof LivingEntity _entity)
                    if (!_entity.level().isClientSide())
                        _entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 1, false, false));
                if (entity instanceof LivingEntity _entity)
                    if (!_entity.level().isClientSide())
                        _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 20, 0, false, false));
                // The counter is a double in custom data and only rises while the stack is
                // damaged.
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
                        tag -> tag.putDouble("tickcount", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1));
                // This fires on counts 50, 100, 150 and so on, adding 2 saturation and 1 food
                // point to a player holder.
                if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") % 50 == 0) {
                    if (entity instanceof Player _player) {
                        _player.getFoodData().setSaturation((entity instanceof Player _plr ? _plr.getFoodData().getSaturationLevel() : 0) + 2);
                    }
                    if (entity instanceof Player _player) {
                        _player.getFoodData().setFoodLevel((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + 1);
                    }
                }
            } else {
                // An exact match on 1200 is needed for the chime, the counter reset and the
                // activation animation.
                if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 1200) {
                    if (world instanceof Level _level) {
                        if (!_level.isClientSide()) {
                            // The server plays the sound for nearby players; a client plays it
                            // only locally.
                            _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL,
                                    (float) 0.2, (float) 1.5);
                        } else {
                            _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
                                    (float) 1.5, false);
                        }
                    }
                    CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", (double) 0));
                    if (itemstack.getDamageValue() == 0 && world.isClientSide())
                        Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
                }
                // Stripping the curse and clearing "active" makes this undamaged branch run only
                // once per activation.
                EnchantmentHelper.updateEnchantments(itemstack,
                        mutable -> mutable.removeIf(e -> (e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)))));
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
            }
        } else {
            // An inactive stack never keeps Curse of Binding.
            EnchantmentHelper.updateEnchantments(itemstack,
                    mutable -> mutable.removeIf(e -> (e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)))));
        }
    }
}
