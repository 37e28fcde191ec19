/*
 * Applies a held wrench to the block at x, y, z. It reads the "Time2" and "Level2" values from the
 * player's open menu and turns the requested time into a durability cost. Each wrench has its own
 * tiered price curve, and the level and the block's own "tier" tag raise that cost. When the
 * main-hand item can pay the full cost, it is charged that cost and the requested time is stored.
 * Otherwise all remaining durability is spent and the time that durability buys is stored instead.
 * Results go into the block entity's persistent data and are followed by a block update, and
 * afterwards advancements may be granted.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only static code and keeps no state of its own; everything it changes lives in the block
 * entity's persistent data, the held item stack and the player's advancement progress.
 */
public class TimeEffectprocedureProcedure {
    /**
     * Returns at once for a null entity. For an entity that is not a Player, or a player whose
     * open menu is not a MenuAccessor, every menu read falls back to 0 or false, so the requested
     * time and level are 0. The main hand is read afresh at each item check, so the branch is
     * chosen by the item held at the moment of the call.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Cost of the requested time on the wrench's price curve, before the level and tier
        // multipliers.
        double timedamage = 0;
        double durability = 0;
        // timedamage after the level multiplier; totaldurability below is this value after the
        // block tier multiplier, and is the amount charged when it can be paid in full.
        double timeandleveldurability = 0;
        double totaldurability = 0;
        // Durability price of one unit of time in the cheapest price band; it is scaled by the
        // same level and tier factors as the total cost, so the refund walk below stays the
        // inverse of the cost curve.
        double coef = 0;
        // duraleft is the durability still to be converted back into time while walking the price
        // bands; timeresult collects the time bought, in possibly fractional units.
        double duraleft = 0;
        double timeresult = 0;
        // Remaining uses of the main-hand item: maximum damage minus damage already taken. For
        // example, a stack with 59 max damage and 20 damage taken gives 39.
        durability = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getMaxDamage()
                - (entity instanceof LivingEntity _livEnt2 ? _livEnt2.getMainHandItem() : ItemStack.EMPTY).getDamageValue();
        // Twig wrench curve: the first 3 units of time cost 1 durability each and every further
        // unit costs 2. Level and block tier do not change the cost for this wrench.
        if ((entity instanceof LivingEntity _livEnt3 ? _livEnt3.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
            if ((entity instanceof Player _entity6 && _entity6.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu6
                    ? _menu6.getMenuState(2, "Time2", 0.0) : 0) > 3) {
                // Example: Time2 = 5 gives 3 + (5 - 3) * 2 = 7 durability.
                timedamage = 3 + ((entity instanceof Player _entity7 && _entity7.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu7
                        ? _menu7.getMenuState(2, "Time2", 0.0) : 0) - 3) * 2;
            } else {
                // At or below 3 units the cost equals the requested time one for one.
                timedamage = entity instanceof Player _entity8 && _entity8.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu8
                        ? _menu8.getMenuState(2, "Time2", 0.0) : 0;
            }
            // This wrench has no level multiplier, so the cost passes through unchanged, and it
            // has no tier multiplier either.
            timeandleveldurability = timedamage;
            coef = 1;
            totaldurability = timeandleveldurability;
            // When the item cannot pay the whole cost, all remaining durability is spent and
            // converted back into the time it buys. Otherwise the full cost is charged and the
            // requested time is stored as it is.
            if (durability < totaldurability) {
                // Damage is applied only on a ServerLevel. The callback passed to hurtAndBreak
                // does nothing, so no extra effect runs when the item breaks.
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null,
                            _stkprov -> {
                            });
                // Walks the price bands from the cheapest up. Example: 5 durability against a cost
                // of 7 buys 3 units for 3, then 2 / 2 = 1 more, giving 4.
                duraleft = durability;
                if (duraleft > 0) {
                    if (duraleft >= coef * 3) {
                        duraleft -= coef * 3;
                        timeresult += 3;
                    } else {
                        // Leftover durability below one full band buys fractional units; the total
                        // is floored only when stored.
                        timeresult += duraleft / coef;
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // Everything past the first band is priced at 2 * coef per unit, matching the
                    // doubled cost above 3 units.
                    timeresult += duraleft / (coef * 2);
                    duraleft = 0;
                }
                // Block data is written only on the logical server; on the client this method
                // changes nothing in the block entity.
                if (!world.isClientSide()) {
                    // BlockPos.containing floors each coordinate, so any point inside the block
                    // addresses the same position.
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    // Without a block entity nothing is stored, but the block update below is
                    // still sent.
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time", Math.floor(timeresult));
                    // Passes the same state as old and new, so the block itself is unchanged and
                    // only listeners, such as clients, are told to refresh.
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            } else {
                // The full cost is cast to int before charging, which drops any fraction: a cost
                // of 7.5 charges 7.
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_1 ? _entGetArmor_1.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level,
                            null, _stkprov -> {
                            });
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    // On a full payment the requested Time2 value is stored as read, without
                    // flooring.
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time",
                                entity instanceof Player _entity14 && _entity14.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu14
                                        ? _menu14.getMenuState(2, "Time2", 0.0) : 0);
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            }
        } else if ((entity instanceof LivingEntity _livEnt14 ? _livEnt14.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            // A single threshold at 10 units separates the two price bands.
            if ((entity instanceof Player _entity18 && _entity18.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu18
                    ? _menu18.getMenuState(2, "Time2", 0.0) : 0) > 10) {
                timedamage = 10
                        + ((entity instanceof Player _entity19 && _entity19.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu19
                                ? _menu19.getMenuState(2, "Time2", 0.0) : 0) - 10)
                                * 2;
            } else {
                timedamage = entity instanceof Player _entity20 && _entity20.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu20
                        ? _menu20.getMenuState(2, "Time2", 0.0) : 0;
            }
            timeandleveldurability = timedamage;
            // coef starts at 1 and changes only when the Level2 check below matches.
            coef = 1;
            // At Level2 = 2 the requested cost grows by 1.5x, and coef, the per-unit price used
            // when paying partially, grows by the same factor.
            if ((entity instanceof Player _entity21 && _entity21.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu21
                    ? _menu21.getMenuState(2, "Level2", 0.0) : 0) == 2) {
                timeandleveldurability = timedamage * 1.5;
                coef *= 1.5;
            }
            // There is no block-tier multiplier for this wrench, so the level-adjusted cost is the
            // total cost.
            totaldurability = timeandleveldurability;
            // Same partial-payment scheme as the twig wrench, but with a 10-unit first band scaled
            // by coef.
            if (durability < totaldurability) {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_2 ? _entGetArmor_2.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level,
                            null, _stkprov -> {
                            });
                duraleft = durability;
                if (duraleft > 0) {
                    // With coef 1.5, the first tier needs 15 durability for 10 units. For example,
                    // 24 durability buys 10 units and then 9 / 3 = 3 more, giving 13.
                    if (duraleft >= coef * 10) {
                        duraleft -= coef * 10;
                        timeresult += 10;
                    } else {
                        timeresult += duraleft / coef;
                        duraleft = 0;
                    }
                }
                // Whatever durability the first band leaves buys units at 2 * coef each.
                if (duraleft > 0) {
                    timeresult += duraleft / (coef * 2);
                    duraleft = 0;
                }
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time", Math.floor(timeresult));
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            } else {
                // For example, a level-adjusted cost of 21 is charged as 21, while 7.5 would be
                // charged as 7.
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_3 ? _entGetArmor_3.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level,
                            null, _stkprov -> {
                            });
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time",
                                entity instanceof Player _entity27 && _entity27.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu27
                                        ? _menu27.getMenuState(2, "Time2", 0.0) : 0);
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            }
        } else if ((entity instanceof LivingEntity _livEnt27 ? _livEnt27.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            // The higher threshold must be tested first; testing > 15 first would price every
            // request above 25 with the middle formula.
            if ((entity instanceof Player _entity33 && _entity33.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu33
                    ? _menu33.getMenuState(2, "Time2", 0.0) : 0) > 25) {
                timedamage = 35 + ((entity instanceof Player _entity34 && _entity34.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu34
                        ? _menu34.getMenuState(2, "Time2", 0.0) : 0) - 25) * 3;
            } else if ((entity instanceof Player _entity31 && _entity31.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu31
                    ? _menu31.getMenuState(2, "Time2", 0.0) : 0) > 15) {
                timedamage = 15 + ((entity instanceof Player _entity32 && _entity32.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu32
                        ? _menu32.getMenuState(2, "Time2", 0.0) : 0) - 15) * 2;
            } else {
                timedamage = entity instanceof Player _entity35 && _entity35.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu35
                        ? _menu35.getMenuState(2, "Time2", 0.0) : 0;
            }
            // Level2 values 1, 2 and 3 scale the cost by 1, 1.25 and 1.5, and coef is scaled by
            // the same factor so the refund walk stays consistent.
            coef = 1;
            if ((entity instanceof Player _entity36 && _entity36.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu36
                    ? _menu36.getMenuState(2, "Level2", 0.0) : 0) == 2) {
                timeandleveldurability = timedamage * 1.25;
                coef *= 1.25;
            } else if ((entity instanceof Player _entity37 && _entity37.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu37
                    ? _menu37.getMenuState(2, "Level2", 0.0) : 0) == 1) {
                timeandleveldurability = timedamage;
            } else if ((entity instanceof Player _entity38 && _entity38.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu38
                    ? _menu38.getMenuState(2, "Level2", 0.0) : 0) == 3) {
                timeandleveldurability = timedamage * 1.5;
                coef *= 1.5;
            }
            // The block's own numeric "tier" tag doubles both the cost and the unit price at tier
            // 2. A missing block entity reads as -1, and any value other than 2 keeps the cost
            // unchanged.
            if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 2) {
                totaldurability = timeandleveldurability * 2;
                coef *= 2;
            } else {
                totaldurability = timeandleveldurability;
            }
            // The refund walk mirrors the three price bands. Example with coef 1 and 40
            // durability: 15 units for 15 leaves 25, then 10 units for 20 leaves 5, then 5 / 3 ≈
            // 1.67, for 26.67 stored as 26.
            if (durability < totaldurability) {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_5 ? _entGetArmor_5.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level,
                            null, _stkprov -> {
                            });
                duraleft = durability;
                if (duraleft > 0) {
                    if (duraleft >= coef * 15) {
                        duraleft -= coef * 15;
                        timeresult += 15;
                    } else {
                        timeresult += duraleft / coef;
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // The middle band holds 10 units at 2 * coef each, so it needs 20 * coef
                    // durability to be fully bought.
                    if (duraleft >= coef * 20) {
                        duraleft -= coef * 20;
                        timeresult += 10;
                    } else {
                        timeresult += duraleft / (coef * 2);
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // Anything left after the middle band buys units at 3 * coef each.
                    timeresult += duraleft / (coef * 3);
                    duraleft = 0;
                }
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time", Math.floor(timeresult));
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            } else {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_6 ? _entGetArmor_6.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level,
                            null, _stkprov -> {
                            });
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time",
                                entity instanceof Player _entity45 && _entity45.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu45
                                        ? _menu45.getMenuState(2, "Time2", 0.0) : 0);
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            }
        } else if ((entity instanceof LivingEntity _livEnt45 ? _livEnt45.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
            if (!world.isClientSide()) {
                BlockPos _bp = BlockPos.containing(x, y, z);
                BlockEntity _blockEntity = world.getBlockEntity(_bp);
                BlockState _bs = world.getBlockState(_bp);
                if (_blockEntity != null)
                    _blockEntity.getPersistentData().putBoolean("noparticle",
                            entity instanceof Player _entity49 && _entity49.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu49
                                    && _menu49.getMenuState(1, "particle", false));
                if (world instanceof Level _level)
                    _level.sendBlockUpdated(_bp, _bs, _bs, 3);
            }
            // Arcane wrench curve: up to 20 units at 1 each, units 21 to 50 at 2 each, and beyond
            // that 3 each. 50 units cost 20 + 30 * 2 = 80, and 60 units cost 80 + 10 * 3 = 110.
            if ((entity instanceof Player _entity53 && _entity53.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu53
                    ? _menu53.getMenuState(2, "Time2", 0.0) : 0) > 50) {
                timedamage = 80 + ((entity instanceof Player _entity54 && _entity54.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu54
                        ? _menu54.getMenuState(2, "Time2", 0.0) : 0) - 50) * 3;
            } else if ((entity instanceof Player _entity51 && _entity51.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu51
                    ? _menu51.getMenuState(2, "Time2", 0.0) : 0) > 20) {
                timedamage = 20 + ((entity instanceof Player _entity52 && _entity52.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu52
                        ? _menu52.getMenuState(2, "Time2", 0.0) : 0) - 20) * 2;
            } else {
                timedamage = entity instanceof Player _entity55 && _entity55.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu55
                        ? _menu55.getMenuState(2, "Time2", 0.0) : 0;
            }
            coef = 1;
            // Level2 values 1 to 5 map to the factors 1.0, 1.2, 1.4, 1.6 and 1.8, that is 1 +
            // (Level2 - 1) * 0.2. coef is scaled alongside the cost.
            if ((entity instanceof Player _entity56 && _entity56.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu56
                    ? _menu56.getMenuState(2, "Level2", 0.0) : 0) == 2) {
                timeandleveldurability = timedamage * 1.2;
                coef *= 1.2;
            } else if ((entity instanceof Player _entity57 && _entity57.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu57
                    ? _menu57.getMenuState(2, "Level2", 0.0) : 0) == 1) {
                timeandleveldurability = timedamage;
            } else if ((entity instanceof Player _entity58 && _entity58.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu58
                    ? _menu58.getMenuState(2, "Level2", 0.0) : 0) == 3) {
                timeandleveldurability = timedamage * 1.4;
                coef *= 1.4;
            } else if ((entity instanceof Player _entity59 && _entity59.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu59
                    ? _menu59.getMenuState(2, "Level2", 0.0) : 0) == 4) {
                timeandleveldurability = timedamage * 1.6;
                coef *= 1.6;
            } else if ((entity instanceof Player _entity60 && _entity60.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu60
                    ? _menu60.getMenuState(2, "Level2", 0.0) : 0) == 5) {
                timeandleveldurability = timedamage * 1.8;
                coef *= 1.8;
            }
            // The "tier" tag is read from the block entity again at each comparison. Tier 2 scales
            // by 1.5, tier 3 by 2.5, and anything else, including -1 for no block entity, leaves
            // the cost unchanged.
            if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 2) {
                totaldurability = timeandleveldurability * 1.5;
                coef *= 1.5;
            } else if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 3) {
                totaldurability = timeandleveldurability * 2.5;
                coef *= 2.5;
            } else {
                totaldurability = timeandleveldurability;
            }
            // Example with Level2 = 2 (coef 1.2) and 100 durability: 20 units cost 24, leaving 76;
            // 30 units cost 72, leaving 4; 4 / 3.6 ≈ 1.11 more, so 51 is stored.
            if (durability < totaldurability) {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_8 ? _entGetArmor_8.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level,
                            null, _stkprov -> {
                            });
                duraleft = durability;
                if (duraleft > 0) {
                    if (duraleft >= coef * 20) {
                        duraleft -= coef * 20;
                        timeresult += 20;
                    } else {
                        timeresult += duraleft / coef;
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // The middle band covers 30 units at 2 * coef each, 60 * coef durability in
                    // all.
                    if (duraleft >= coef * 60) {
                        duraleft -= coef * 60;
                        timeresult += 30;
                    } else {
                        timeresult += duraleft / (coef * 2);
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // Durability beyond the middle band buys units at 3 * coef each.
                    timeresult += duraleft / (coef * 3);
                    duraleft = 0;
                }
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time", Math.floor(timeresult));
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            } else {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_9 ? _entGetArmor_9.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level,
                            null, _stkprov -> {
                            });
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time",
                                entity instanceof Player _entity68 && _entity68.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu68
                                        ? _menu68.getMenuState(2, "Time2", 0.0) : 0);
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            }
        } else if ((entity instanceof LivingEntity _livEnt72 ? _livEnt72.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            if (!world.isClientSide()) {
                BlockPos _bp = BlockPos.containing(x, y, z);
                BlockEntity _blockEntity = world.getBlockEntity(_bp);
                BlockState _bs = world.getBlockState(_bp);
                if (_blockEntity != null)
                    _blockEntity.getPersistentData().putBoolean("noparticle",
                            entity instanceof Player _entity72 && _entity72.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu72
                                    && _menu72.getMenuState(1, "particle", false));
                if (world instanceof Level _level)
                    _level.sendBlockUpdated(_bp, _bs, _bs, 3);
            }
            // Thresholds are tested from the highest down, so each request lands in exactly one
            // band formula.
            if ((entity instanceof Player _entity78 && _entity78.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu78
                    ? _menu78.getMenuState(2, "Time2", 0.0) : 0) > 150) {
                timedamage = 345 + ((entity instanceof Player _entity79 && _entity79.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu79
                        ? _menu79.getMenuState(2, "Time2", 0.0) : 0) - 150) * 5;
            } else if ((entity instanceof Player _entity76 && _entity76.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu76
                    ? _menu76.getMenuState(2, "Time2", 0.0) : 0) > 75) {
                timedamage = 120 + ((entity instanceof Player _entity77 && _entity77.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu77
                        ? _menu77.getMenuState(2, "Time2", 0.0) : 0) - 75) * 3;
            } else if ((entity instanceof Player _entity74 && _entity74.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu74
                    ? _menu74.getMenuState(2, "Time2", 0.0) : 0) > 30) {
                timedamage = 30 + ((entity instanceof Player _entity75 && _entity75.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu75
                        ? _menu75.getMenuState(2, "Time2", 0.0) : 0) - 30) * 2;
            } else {
                timedamage = entity instanceof Player _entity80 && _entity80.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu80
                        ? _menu80.getMenuState(2, "Time2", 0.0) : 0;
            }
            coef = 1;
            // Level2 from above 1 up to 5 gives 1 + (Level2 - 1) * 0.1, so 2 gives 1.1 and 5 gives
            // 1.4. Above 5 the factor is 1.5 + (Level2 - 6) * 0.2, so 6 gives 1.5 and 7 gives 1.7.
            // coef is scaled by the same factor.
            if ((entity instanceof Player _entity81 && _entity81.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu81
                    ? _menu81.getMenuState(2, "Level2", 0.0) : 0) > 1
                    && (entity instanceof Player _entity82 && _entity82.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu82
                            ? _menu82.getMenuState(2, "Level2", 0.0) : 0) <= 5) {
                timeandleveldurability = timedamage
                        * (1 + ((entity instanceof Player _entity83 && _entity83.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu83
                                ? _menu83.getMenuState(2, "Level2", 0.0) : 0) - 1) * 0.1);
                coef *= 1 + ((entity instanceof Player _entity84 && _entity84.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu84
                        ? _menu84.getMenuState(2, "Level2", 0.0) : 0) - 1) * 0.1;
            } else if ((entity instanceof Player _entity85 && _entity85.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu85
                    ? _menu85.getMenuState(2, "Level2", 0.0) : 0) > 5) {
                timeandleveldurability = timedamage
                        * (1.5 + ((entity instanceof Player _entity86 && _entity86.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu86
                                ? _menu86.getMenuState(2, "Level2", 0.0) : 0) - 6) * 0.2);
                coef *= 1.5 + ((entity instanceof Player _entity87 && _entity87.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu87
                        ? _menu87.getMenuState(2, "Level2", 0.0) : 0) - 6) * 0.2;
            } else if ((entity instanceof Player _entity88 && _entity88.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu88
                    ? _menu88.getMenuState(2, "Level2", 0.0) : 0) == 1) {
                timeandleveldurability = timedamage;
            }
            // Tier 2, 3 and 4 scale the cost and the unit price by 1.25, 2 and 5. Any other tier
            // value leaves them unchanged.
            if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 2) {
                totaldurability = timeandleveldurability * 1.25;
                coef *= 1.25;
            } else if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 3) {
                totaldurability = timeandleveldurability * 2;
                coef *= 2;
            } else if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "tier") == 4) {
                totaldurability = timeandleveldurability * 5;
                coef *= 5;
            } else {
                totaldurability = timeandleveldurability;
            }
            // Example with coef 1 and 400 durability: 30 units for 30 leaves 370; 45 units for 90
            // leaves 280; 75 units for 225 leaves 55; 55 / 5 = 11 more, for 161 in total.
            if (durability < totaldurability) {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_11 ? _entGetArmor_11.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level,
                            null, _stkprov -> {
                            });
                duraleft = durability;
                if (duraleft > 0) {
                    if (duraleft >= coef * 30) {
                        duraleft -= coef * 30;
                        timeresult += 30;
                    } else {
                        timeresult += duraleft / coef;
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    if (duraleft >= coef * 90) {
                        duraleft -= coef * 90;
                        timeresult += 45;
                    } else {
                        timeresult += duraleft / (coef * 2);
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // The third band holds 75 units at 3 * coef each, 225 * coef durability in
                    // all.
                    if (duraleft >= coef * 225) {
                        duraleft -= coef * 225;
                        timeresult += 75;
                    } else {
                        timeresult += duraleft / (coef * 3);
                        duraleft = 0;
                    }
                }
                if (duraleft > 0) {
                    // Durability left after all fixed bands buys units at 5 * coef each.
                    timeresult += duraleft / (coef * 5);
                    duraleft = 0;
                }
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time", Math.floor(timeresult));
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            } else {
                if (world instanceof ServerLevel _level)
                    (entity instanceof LivingEntity _entGetArmor_12 ? _entGetArmor_12.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level,
                            null, _stkprov -> {
                            });
                if (!world.isClientSide()) {
                    BlockPos _bp = BlockPos.containing(x, y, z);
                    BlockEntity _blockEntity = world.getBlockEntity(_bp);
                    BlockState _bs = world.getBlockState(_bp);
                    if (_blockEntity != null)
                        _blockEntity.getPersistentData().putDouble("time",
                                entity instanceof Player _entity97 && _entity97.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu97
                                        ? _menu97.getMenuState(2, "Time2", 0.0) : 0);
                    if (world instanceof Level _level)
                        _level.sendBlockUpdated(_bp, _bs, _bs, 3);
                }
            }
        } else if (!world.isClientSide()) {
            BlockPos _bp = BlockPos.containing(x, y, z);
            BlockEntity _blockEntity = world.getBlockEntity(_bp);
            BlockState _bs = world.getBlockState(_bp);
            if (_blockEntity != null)
                _blockEntity.getPersistentData().putBoolean("noparticle",
                        entity instanceof Player _entity99 && _entity99.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu99
                                && _menu99.getMenuState(1, "particle", false));
            if (_blockEntity != null)
                _blockEntity.getPersistentData().putDouble("time",
                        entity instanceof Player _entity101 && _entity101.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu101
                                ? _menu101.getMenuState(2, "Time2", 0.0) : 0);
            if (world instanceof Level _level)
                _level.sendBlockUpdated(_bp, _bs, _bs, 3);
        }
        // The level is written for every item held. The twig wrench always records level 1,
        // whatever the menu says, and every other item records the floored Level2 value, for
        // example 2.7 becomes 2.
        if ((entity instanceof LivingEntity _livEnt103 ? _livEnt103.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
            if (!world.isClientSide()) {
                BlockPos _bp = BlockPos.containing(x, y, z);
                BlockEntity _blockEntity = world.getBlockEntity(_bp);
                BlockState _bs = world.getBlockState(_bp);
                if (_blockEntity != null)
                    _blockEntity.getPersistentData().putDouble("level", 1);
                if (world instanceof Level _level)
                    _level.sendBlockUpdated(_bp, _bs, _bs, 3);
            }
        } else if (!world.isClientSide()) {
            BlockPos _bp = BlockPos.containing(x, y, z);
            BlockEntity _blockEntity = world.getBlockEntity(_bp);
            BlockState _bs = world.getBlockState(_bp);
            if (_blockEntity != null)
                _blockEntity.getPersistentData().putDouble("level",
                        Math.floor(entity instanceof Player _entity106 && _entity106.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu106
                                ? _menu106.getMenuState(2, "Level2", 0.0) : 0));
            if (world instanceof Level _level)
                _level.sendBlockUpdated(_bp, _bs, _bs, 3);
        }
        // Grants every remaining criterion of "block_artisan" to any server-side player on each
        // call, whatever item is held. This completes the advancement; nothing happens if it is
        // not loaded or already done.
        if (entity instanceof ServerPlayer _player) {
            AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:block_artisan"));
            if (_adv != null) {
                AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
                if (!_ap.isDone()) {
                    for (String criteria : _ap.getRemainingCriteria())
                        _player.getAdvancements().award(_adv, criteria);
                }
            }
        }
        // The second advancement needs a requested time of at least 30 and a level of at least 4,
        // independent of the held item. Because a non-Player reads both values as 0, only players
        // can reach it.
        if ((entity instanceof Player _entity109 && _entity109.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu109
                ? _menu109.getMenuState(2, "Time2", 0.0) : 0) >= 30) {
            if ((entity instanceof Player _entity110 && _entity110.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu110
                    ? _menu110.getMenuState(2, "Level2", 0.0) : 0) >= 4) {
                if (entity instanceof ServerPlayer _player) {
                    AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:themadscientist"));
                    if (_adv != null) {
                        AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
                        if (!_ap.isDone()) {
                            for (String criteria : _ap.getRemainingCriteria())
                                _player.getAdvancements().award(_adv, criteria);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a number from the block entity's persistent data at pos, or returns -1 when there is
     * no block entity. Callers compare the result only against positive tier numbers, so -1 always
     * selects the untiered cost.
     */
    private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        if (blockEntity != null)
            return blockEntity.getPersistentData().getDouble(tag);
        return -1;
    }
}
