/*
 * Runs on each inventory tick for one item stack and drives a state machine kept in the stack's
 * custom data. A one-shot "index" flag resets the tick counter and costs one durability point.
 * While "active" is set and the stack is damaged, the code completes an advancement, applies
 * binding curse and keeps antigravity on the holder. It also counts ticks toward a 1200-tick cycle
 * that plays a sound. When the stack is fully repaired, binding curse is removed and "active" is
 * cleared; an inactive stack has binding curse stripped every tick.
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

public class AGorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Each read copies the tag fresh, and a missing key reads as false. Because the branch
		// clears the flag itself, it runs once each time the flag is set.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index")) {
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
			// Durability is only spent on a server level. The empty callback means nothing extra
			// happens if the stack breaks.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
		}
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active")) {
			// Damage above zero keeps the active phase running. Once damage reaches 0, the else
			// branch strips the curse and clears "active", which ends the cycle.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// If the advancement is not loaded, the lookup gives null and the award is
					// skipped. Otherwise every remaining criterion is awarded, which completes it
					// at once.
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:enderinhabitant"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// This runs on every tick. Enchanting upgrades to the higher of the existing and
				// given level, so the curse stays at level 1 instead of climbing.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity)
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANTIGRAVITY, 20, 1, false, false));
				{
					String _tagName = "tickcount";
					// The counter is a double. A missing key reads as 0, so the first active tick
					// stores 1.
					double _tagValue = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// The counter rises by exactly 1 from 0, so it hits 1200 exactly. After the reset
				// below, the sound repeats every 1200 active ticks, about one minute.
				if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// The server plays the sound for nearby players (null source player);
							// the client branch plays it locally only.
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
					if (itemstack.getDamageValue() == 0 && world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// Removes binding curse by matching the registry holder, then clears "active" so
				// the stack stops counting.
				EnchantmentHelper.updateEnchantments(itemstack,
						mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			// Inactive stacks lose binding curse on every tick, whatever their damage.
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
