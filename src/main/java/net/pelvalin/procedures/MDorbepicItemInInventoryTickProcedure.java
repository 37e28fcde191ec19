/*
 * Per-tick inventory handler that runs the same CUSTOM_DATA cycle of index, active and tickcount
 * as LGorbepicItemInInventoryTickProcedure, but applies five short effects instead of one. A set
 * index zeroes tickcount, clears itself and, on a server, takes one point of durability. While
 * active and damaged, the entity gets the smalltoy advancement, the stack gets Binding Curse, the
 * effects are refreshed on each call, and every 1200 ticks an enchanting-table sound plays and the
 * counter restarts. Otherwise Binding Curse is removed, and an undamaged active stack also loses
 * its active flag.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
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

public class MDorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Because this block clears the index flag, it runs once each time the flag is set; a
		// missing key reads as false.
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index"))) {
			{
				String _tagName = "tickcount";
				double _tagValue = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
			}
			// Only a ServerLevel applies the durability loss; on the client the flags are still
			// reset.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
		}
		// Each check reads a fresh copy of the tag, so the writes made above are visible here.
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active"))) {
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!ap.isDone()) {
							for (String criteria : ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// Binding Curse is applied at level 1 on each call of the active cycle and removed
				// again in the branches below.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 0, false, false));
				}
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 20, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 20, 0, false, false));
				}
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 20, 0, false, false));
				}
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 20, 0, false, false));
				}
				{
					String _tagName = "tickcount";
					double _tagValue = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1);
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// With increments of exactly 1 from 0, the comparison is met after 1200 calls, or
				// 60 seconds at 20 ticks per second.
				if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount")) == 1200) {
					if (world instanceof Level _level) {
						// The server plays the sound at the block position for nearby players with
						// no source player, while a client plays it locally, both at volume 0.2
						// and pitch 1.5.
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (itemstack.getDamageValue() == 0 && world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// Binding Curse is matched by its registry holder and removed, and then the active
				// flag is cleared.
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> {
					mutable.removeIf(e -> e.is((Holder) world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
				});
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> {
				mutable.removeIf(e -> e.is((Holder) world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
			});
		}
	}
}
