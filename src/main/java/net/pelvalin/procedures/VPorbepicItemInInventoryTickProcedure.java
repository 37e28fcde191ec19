/*
 * Runs each inventory tick for a stack, using the same "index", "active" and "tickcount"
 * custom-data keys as the sibling orb procedure. A set "index" flag resets the counter and, on the
 * server, costs one durability. While "active" and damaged, the stack grants a server player a
 * vampirism advancement, applies Curse of Binding, refreshes the Vampire effect and counts ticks,
 * chiming and resetting at 1200. Once undamaged or inactive, the curse is removed, and an
 * undamaged active stack also has "active" cleared.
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

public class VPorbepicItemInInventoryTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // The flag is cleared at once, so the reset and durability cost apply once per time it is
        // set.
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("index") == true) {
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", (double) 0));
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
            if (world instanceof ServerLevel _level)
                itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
                });
        }
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("active") == true) {
            if (itemstack.getDamageValue() > 0) {
                if (entity instanceof ServerPlayer _player) {
                    // A missing advancement returns null and is skipped. Otherwise each remaining
                    // criterion is awarded, which completes it, and a finished one is left alone.
                    AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:vampirism"));
                    if (_adv != null) {
                        AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
                        if (!_ap.isDone()) {
                            for (String criteria : _ap.getRemainingCriteria())
                                _player.getAdvancements().award(_adv, criteria);
                        }
                    }
                }
                // Curse of Binding is reapplied at level 1 on every damaged tick.
                itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
                if (entity instanceof LivingEntity _entity)
                    if (!_entity.level().isClientSide())
                        _entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.VAMPIRE, 20, 1, false, false));
                // The counter is a double in custom data and rises by one per damaged tick.
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
                        tag -> tag.putDouble("tickcount", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") + 1));
                // At 20 ticks per second, 1200 ticks is one minute between chimes while the stack
                // stays damaged.
                if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tickcount") == 1200) {
                    if (world instanceof Level _level) {
                        if (!_level.isClientSide()) {
                            // The server broadcasts the sound to nearby players; a client plays it
                            // locally.
                            _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL,
                                    (float) 0.2, (float) 1.5);
                        } else {
                            _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
                                    (float) 1.5, false);
                        }
                    }
                    CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", (double) 0));
                    if (itemstack.getDamageValue() == 0 && world.isClientSide())
                        Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
                }
            } else {
                // Removing the curse and clearing "active" ends the effect once the stack is fully
                // repaired.
                EnchantmentHelper.updateEnchantments(itemstack,
                        mutable -> mutable.removeIf(e -> (e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)))));
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
            }
        } else {
            // An inactive stack has Curse of Binding stripped every tick.
            EnchantmentHelper.updateEnchantments(itemstack,
                    mutable -> mutable.removeIf(e -> (e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)))));
        }
    }
}
