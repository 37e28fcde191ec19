/*
 * Runs an item's custom-data state machine on each inventory tick, using the boolean tags index
 * and active and the counter tickcount. A set index resets the counter, clears index and damages
 * the item by one on the server. While the item is active and damaged, the holder gets the
 * smalltoy advancement and a short PREDATOR effect, and the item carries Curse of Binding. Every
 * 1200 counted ticks a sound plays and the counter restarts. An undamaged active item loses the
 * curse and is switched to inactive, and an inactive item always loses it.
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

public class PROrbepicItemInInventoryTickProcedure {
	@SuppressWarnings("removal")
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Runs before the active check, so the durability point spent here already counts as
		// damage in the branch below during the same call.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index")) {
			{
				String _tagName = "tickcount";
				double _tagValue = 0;
				// Each CustomData.update writes one key, and reads go through copyTag, so later
				// reads in this method see earlier writes.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
			}
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
		}
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active")) {
			// A fully repaired item falls to the else branch, which ends the active state.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// Every remaining criterion is awarded, completing the advancement; nothing
					// happens if it is already done or no advancement has this id.
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// A 20-tick effect renewed on each call stays on while the conditions hold;
				// amplifier 1, with ambient and particles off.
				if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
					_livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.PREDATOR, 20, 1, false, false));
				{
					String _tagName = "tickcount";
					// With one call per game tick, 1200 is about a minute of active, damaged time.
					double _tagValue = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// The comparison is exact, so the counter must step through every value from 0;
				// setting index also restarts it.
				if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server the sound is broadcast with no excluded player; on a
							// client it only plays locally.
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (itemstack.getDamageValue() == 0 && world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Removes every Curse of Binding entry and clears active, so later calls take the
				// outer else branch.
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(p -> p.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			// Inactive items have the curse stripped on every call, whether or not they carry it.
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(p -> p.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
