/*
 * Per-tick handler for an item in an inventory, driven by three CUSTOM_DATA keys on the stack:
 * index, active and tickcount. A set index resets tickcount, clears itself and, on a server, costs
 * one point of durability. While active is set and the stack is damaged, the entity receives the
 * smalltoy advancement and a short LIGHT effect, the stack gets Binding Curse, and tickcount
 * counts up to 1200 before a sound plays and the count restarts. An active but undamaged stack
 * loses Binding Curse and its active flag, and an inactive stack loses Binding Curse.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class LGorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// copyTag reads a copy, and a missing key reads as false, so stacks without custom data
		// skip this block.
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index"))) {
			{
				String _tagName = "tickcount";
				double _tagValue = 0;
				// Each write sits in its own block because the lambda can only capture effectively
				// final locals.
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
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active"))) {
			// Damage above zero keeps the active cycle going; an undamaged stack falls to the else
			// branch, which ends it.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress ap = _player.getAdvancements().getOrStartProgress(_adv);
						// Every remaining criterion is awarded, so the advancement completes in a
						// single tick.
						if (!ap.isDone()) {
							for (String criteria : ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity) {
					// The 20-tick effect at amplifier 2 is re-applied on every call, so it holds
					// while the stack stays active and lapses about a second after.
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 20, 2, false, false));
				}
				{
					String _tagName = "tickcount";
					double _tagValue = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1);
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// tickcount rises by exactly 1 per call from 0, so the equality is met after 1200
				// calls, 60 seconds at 20 ticks per second.
				if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount")) == 1200) {
					if (world instanceof Level _level) {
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
						// Resetting to 0 starts the next 1200-tick cycle.
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (itemstack.getDamageValue() == 0 && world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> {
					mutable.removeIf(e -> e.is((Holder) world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
				});
				{
					// Clearing active stops the cycle until something sets it again.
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
