/*
 * Runs each tick while the orb sits in an inventory, steered by flags in the stack's custom data.
 * An "index" flag resets the tick counter and, on the server, costs one point of durability before
 * clearing itself. While "active" is set and the stack is damaged, the orb binds itself with Curse
 * of Binding, keeps its holder under miniaturization, grants the likeabird advancement and counts
 * ticks toward a periodic chime. Once the stack has no damage, or the flag is off, the curse is
 * removed; an undamaged active orb also clears its own flag.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MnOrbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index")) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", (false)));
			if (world instanceof ServerLevel _level) {
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
			}
		}
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active")) {
			if (itemstack.getDamageValue() > 0) {
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 20, 6, false, false));
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:likeabird"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							// Awarding every remaining criterion completes the advancement at
							// once; the isDone check keeps later ticks from repeating it.
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", tag.getDouble("tickcount") + 1));
				// At 20 ticks per second, 900 ticks is 45 seconds between chimes; exact equality
				// works because the counter climbs by 1 from 0 and is reset below.
				if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 900) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// The server plays the sound to nearby players while the client plays
							// it only locally.
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, 1.5f, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", (0)));
					if (itemstack.getDamageValue() == 0) {
						if (world.isClientSide())
							Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> {
					mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
				});
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", (false)));
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> {
				mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
			});
		}
	}
}
