/*
 * Runs on each inventory tick for one item stack and drives a charge cycle kept entirely in the
 * stack's custom data. A set "index" flag resets the counter and costs one point of durability. A
 * set "active" flag on a damaged stack binds it with Curse of Binding, keeps the holder under the
 * mod's HEAVY effect and counts ticks toward a periodic chime. Once the stack is undamaged, or
 * whenever "active" is unset, the curse is stripped again.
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

public class HVorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			// A set "index" flag is consumed on one tick only: tickcount goes back to 0 and the
			// flag is cleared before the durability cost.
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
				// Durability is taken only when world is a ServerLevel, so a client-side call
				// leaves the stack undamaged.
				if (world instanceof ServerLevel _serverLevel)
					itemstack.hurtAndBreak(1, _serverLevel, null, _stkprov -> {
					});
			}
			if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active")) {
				// A damage value above zero keeps the cycle running; at full durability the else
				// branch strips the curse and clears "active".
				if (itemstack.getDamageValue() > 0) {
					if (entity instanceof ServerPlayer _serverPlayer) {
						AdvancementHolder _adv = _serverPlayer.server.getAdvancements().get(ResourceLocation.parse("block_effect:big_baby"));
						if (_adv != null) {
							AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String e : _ap.getRemainingCriteria())
									_serverPlayer.getAdvancements().award(_adv, e);
							}
						}
					}
					// The curse is reapplied at level 1 on every active tick, so removing it
					// elsewhere lasts only until the next call while the stack is damaged.
					itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
					if (entity instanceof LivingEntity _livEnt) {
						// The 20-tick duration is renewed on each call, so HEAVY at amplifier 1
						// fades about a second after the ticks stop; both false arguments make it
						// non-ambient and hidden.
						if (!_livEnt.level().isClientSide())
							_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 20, 1, false, false));
					}
					{
						String _tagName = "tickcount";
						// A missing tickcount reads as 0.0, so the first active tick stores 1.
						double _tagValue = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					// This is an exact equality test: with one increment per call, the chime fires
					// on the 1200th active tick since the last reset, which is 60 seconds at 20
					// ticks per second. The counter then restarts from 0.
					if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 1200) {
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								// With a null player the server sends the sound to everyone
								// nearby, while the client branch plays it only locally.
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f, 1.5f);
							} else {
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f,
										1.5f, false);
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
					// Only Curse of Binding is removed, matched against its registry holder, and
					// other enchantments stay.
					EnchantmentHelper.updateEnchantments(itemstack,
							mutable -> mutable.removeIf(enchKey -> enchKey.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
					{
						String _tagName = "active";
						boolean _tagValue = false;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
					}
				}
			} else {
				EnchantmentHelper.updateEnchantments(itemstack,
						mutable -> mutable.removeIf(enchKey -> enchKey.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
			}
		}
	}
}
