/*
 * Runs on each inventory tick of an item stack and keeps a cycle in the stack's custom data: the
 * "index" flag, the "active" flag and the "tickcount" counter. A set "index" flag is used up once,
 * zeroing the counter and, on the server, costing one point of durability. While "active" is set
 * and the stack is damaged, the holder is granted each remaining criterion of the smalltoy
 * advancement. In that state the stack also carries Curse of Binding, a hidden SMALLERHEALTHBOOST
 * effect is refreshed, and the counter runs toward a sound cue every 10800 calls. At 0 damage the
 * curse is removed and "active" is cleared, and an inactive stack is only stripped of the curse.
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

public class HBorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Missing custom data reads as EMPTY and missing keys as false or 0, so a new stack skips
		// both this block and the active branch below.
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getBoolean("index")) {
			{
				final double _setval = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", _setval));
			}
			{
				final boolean _setval = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", _setval));
			}
			// No player is passed and only a ServerLevel is accepted, so durability is lost only
			// on the server copy of the stack.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(1, _level, null, _stkbrk -> {
				});
		}
		if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getBoolean("active")) {
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// get returns null when no advancement with this id is loaded, and the check
					// below handles that case.
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						// Granting all remaining criteria completes the advancement in one call;
						// once it is done, later calls skip the loop.
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// This is applied again on every call that reaches this point, not just once.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// A 20-tick effect added again on each call stays on while these conditions hold
				// and ends one second after they stop.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SMALLERHEALTHBOOST, 20, 1, false, false));
				{
					// The counter goes up by 1 from 0 as a double, so it lands exactly on 10800;
					// at 20 calls per second that is every 9 minutes.
					final double _setval = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("tickcount") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", _setval));
				}
				if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("tickcount") == 10800) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server, a null player lets every nearby player hear the
							// sound, the holder included; the client branch plays it only locally.
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					{
						// Resetting right after the cue starts the next 10800-call round.
						final double _setval = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", _setval));
					}
					if (itemstack.getDamageValue() == 0 && world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// The stack is fully repaired: remove the curse and clear "active", so later calls
				// take the outer else branch until something sets the flag again.
				EnchantmentHelper.updateEnchantments(itemstack,
						mutable -> mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					final boolean _setval = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", _setval));
				}
			}
		} else {
			// Inactive stacks lose Curse of Binding on every call, whether or not they had it.
			EnchantmentHelper.updateEnchantments(itemstack,
					mutable -> mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
