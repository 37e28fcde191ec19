/*
 * Runs each inventory tick for one item stack and keeps its state in the stack's custom data. A
 * set "index" flag is used up once: the tick counter is zeroed, the flag is cleared and, on the
 * server, the stack takes one point of damage. While "active" is set and the stack is damaged, the
 * holder gets an advancement, the binding curse and a short wrath effect, and a counter plays a
 * sound every 1200 ticks. Otherwise the curse is stripped and "active" is cleared.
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

public class WRorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A stack without custom data reads as the empty tag, so a missing "index" key counts as
		// false and this block is skipped.
		if (((itemstack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY))).copyTag().getBoolean("index")) {
			{
				double _setval = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble("tickcount", _setval));
			}
			{
				boolean _setval = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putBoolean("index", _setval));
			}
			if (world instanceof ServerLevel _level) {
				// Only a ServerLevel can apply damage, and the break callback does nothing. The
				// point of damage taken here lets the damage check below pass in this same call.
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
			}
		}
		if (((itemstack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY))).copyTag().getBoolean("active")) {
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _serverPlayer) {
					{
						AdvancementHolder _adv = _serverPlayer.server.getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
						if (_adv != null) {
							AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								// Every remaining criterion is awarded, so the advancement
								// completes at once. The step is skipped when the server has not
								// loaded that advancement id.
								for (String criteria : _ap.getRemainingCriteria())
									_serverPlayer.getAdvancements().award(_adv, criteria);
							}
						}
					}
				}
				itemstack.enchant((world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _livEnt) {
					// The effect lasts twenty ticks at amplifier 0 and shows no particles. Adding
					// it again each tick keeps it running while the stack stays active and
					// damaged.
					if (!_livEnt.level().isClientSide())
						_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WRATH, 20, 0, false, false));
				}
				{
					double _setval = (itemstack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)).copyTag().getDouble("tickcount") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble("tickcount", _setval));
				}
				// Exact equality works because the counter rises by one and is zeroed right after
				// this check. For example, 1199 becomes 1200, the sound plays and the count
				// restarts, about once a minute at 20 ticks per second.
				if (((itemstack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY))).copyTag().getDouble("tickcount") == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server, a null player sends the sound to everyone nearby. The
							// client branch plays it only locally.
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5, false);
						}
					}
					{
						double _setval = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble("tickcount", _setval));
					}
					if (itemstack.getDamageValue() == 0) {
						if (world.isClientSide())
							Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable
						.removeIf(holder -> holder.is((world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					boolean _setval = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putBoolean("active", _setval));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack,
					mutable -> mutable.removeIf(holder -> holder.is((world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
