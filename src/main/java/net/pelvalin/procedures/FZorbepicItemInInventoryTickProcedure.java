/*
 * Runs on each inventory tick of an item stack and drives a cycle kept in the stack's custom data:
 * the "index" flag, the "active" flag and the "tickcount" counter. A set "index" flag is used up
 * once: it zeroes the counter, clears itself and, on the server, takes one point of durability.
 * While "active" is set and the stack is damaged, the stack carries Curse of Binding, its holder
 * gets a hidden FREEZER effect, and the counter runs toward a sound cue every 1200 calls. At 0
 * damage the curse is removed and "active" is cleared, and an inactive stack is only stripped of
 * the curse.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class FZorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// copyTag returns a copy, so each change below goes through CustomData.update; a stack
		// without custom data reads as EMPTY, and missing keys read as false or 0.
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
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// The 100-tick effect at amplifier 3 is added again on each call, so it stays on
				// while these conditions hold and ends about five seconds after they stop.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZER, 100, 3, false, false));
				{
					// The counter goes up by 1 from 0 as a double, so it lands exactly on 1200 and
					// the equality below fires; at 20 calls per second that is once a minute.
					final double _setval = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("tickcount") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", _setval));
				}
				if ((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("tickcount") == 1200) {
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
						// Resetting right after the cue starts the next 1200-call round.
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
