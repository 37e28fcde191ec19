/*
 * Drives an item that, while its "active" flag is set and its damage value is above zero, keeps
 * the holder under Jump Boost II, binds itself with Curse of Binding and grants the
 * "block_effect:likearabit" advancement. Each call counts ticks in the "tickcount" key. On every
 * 2000th call it costs one damage point on the server, plays the enchanting table sound and
 * restarts the count. A set "index" flag resets the count and also costs one damage point. At zero
 * damage the flag is cleared and the curse removed, and an inactive stack has the curse stripped
 * on every call.
 */
package net.pelvalin.procedures;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class JumpboostorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		
		// First, check if the reset flag is set
		if ((((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getBoolean("index")))) {
			{
                String tagName = "tickcount";
                final double tagValue = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble(tagName, tagValue));
            }
			{
                String tagName = "index";
                final boolean tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putBoolean(tagName, tagValue));
            }
			// Damage is applied only on a ServerLevel, so a client-side call resets the tags but
			// leaves the damage value unchanged.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(1, _level, null, _stackToBreak -> {
				});
		}
		
		// Now check if the item is active (enchanted)
		if ((((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getBoolean("active")))) {
			if (itemstack.getDamageValue() > 0) {
				// Grant advancement
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements()
                            .get(ResourceLocation.parse("block_effect:likearabit"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						// Every remaining criterion is awarded at once, so the advancement
						// completes the first time this runs on the server; later calls skip it
						// through isDone.
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				
				// Enchanting again at level 1 on each call keeps the curse present; the branches
				// below strip it once the stack is inactive or undamaged.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				
				// Grant Jump Boost effect
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.JUMP, 20, 1, false, false));
				
				// Update tick count
				{
                    String tagName = "tickcount";
                    // tickcount is stored as a double and grows by exactly 1, so the == 2000 test
                    // below is met once per cycle, after 2000 calls from 0.
                    final double tagValue = (((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))
                            .copyTag().getDouble("tickcount")) + 1);
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble(tagName, tagValue));
                }
				
				if ((((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("tickcount")) == 2000)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stackToBreak -> {
						});
					
					// Play sound
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server the sound is broadcast at the block containing the
							// given coordinates with volume 0.2 and pitch 1.5; a client-side call
							// plays it locally only.
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT
                                    .get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
                        } else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation
                                    .parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
                        }
					}
					
					// Reset tick count
					{
                        String tagName = "tickcount";
                        final double tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble(tagName, tagValue));
                    }
					
					if (((itemstack.getDamageValue() == 0)) && world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// No damage left, remove the curse and deactivate
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(ench -> ench.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
                    String tagName = "active";
                    final boolean tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putBoolean(tagName, tagValue));
                }
			}
		} else {
			// Not active, ensure unenchanted
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(ench -> ench.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
