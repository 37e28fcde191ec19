/*
 * Charges a held wrench durability for the vertical and horizontal strengths (Vstre, Hstre) that
 * the player set in an open menu. It then stores the resulting strengths as propy and propv in the
 * persistent data of the block entity at the given position. Each wrench type prices the strengths
 * with its own piecewise linear bands, and the held stack is damaged only on a server level. When
 * the wrench has less durability than the price, it spends all that is left, and fixed stages turn
 * that amount into lower strengths. Afterwards the stored values are read back through
 * getBlockNBTNumber to decide whether to grant an advancement.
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
 * Has no fields, and execute keeps every intermediate value in locals, so each call starts from
 * zero.
 */
public class AnchorcostprocedureProcedure {
	/**
	 * The position arrives as doubles and is turned into a block with BlockPos.containing, so x =
	 * 3.7 addresses block 3. Whichever branch runs, it writes propy and propv only on the server
	 * side and only when a block entity exists. The advancement check at the end runs after every
	 * branch.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity leaves the block untouched and grants nothing.
		if (entity == null)
			return;
		// Holds the horizontal cost first; the vertical cost is added to it later.
		double totaldurability = 0;
		double durability = 0;
		double duraleft = 0;
		double timeandleveldurability = 0;
		// prop and prop2 collect the reduced vertical and horizontal strengths on the shortfall
		// path only; they are built from durability alone, so they are never negative.
		double prop = 0;
		double prop2 = 0;
		// Remaining durability of the main-hand stack before any damage. Both the shortfall test
		// and the staged conversion use this value, so charging the stack later does not change
		// them.
		durability = ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getMainHandItem() : ItemStack.EMPTY).getMaxDamage() - (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getMainHandItem() : ItemStack.EMPTY).getDamageValue());
		// Each wrench turns the chosen strengths (Vstre, Hstre) into a durability cost; if the wrench can't pay it,
		// the remaining durability is spent stage by stage to get reduced strengths instead
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
			// Twig wrench Vstre price is 10 per unit up to 1.5 (15 points), then 20 per unit.
			// Vstre 2.5 costs 15 + 1 * 20 = 35. A player whose open menu is not a MenuAccessor
			// reads 0 for both strengths, which costs nothing.
			if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 1.5) {
				timeandleveldurability = 15 + (-1.5 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) * 10;
			}
			// Hstre is priced by magnitude, so -0.5 costs the same as 0.5. The price is 20 per
			// unit up to 0.3 (6 points), then 50 per unit, so 0.5 costs 6 + 0.2 * 50 = 16.
			if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 0.3) {
				totaldurability = Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) * 20;
			} else {
				totaldurability = 6 + (-0.3 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 50;
			}
			// For Vstre 2.5 and Hstre 0.5 the total is 35 + 16 = 51.
			totaldurability = totaldurability + timeandleveldurability;
			// This is a strict comparison on doubles. With 16 durability against a cost of 16.5,
			// the code takes the shortfall path and spends all 16.
			if (durability < totaldurability) {
				// Charges the whole remaining durability instead of the price.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				// The first stage matches the cheap bands exactly: 21 = 15 + 6 points buys Vstre
				// 1.5 and Hstre 0.3. With 31 left, it takes 21 and passes 10 to the tail.
				duraleft = durability;
				if (duraleft > 0) {
					if (duraleft >= 21) {
						duraleft = duraleft - 21;
						prop = prop + 1.5;
						prop2 = prop2 + 0.3;
					} else {
						// A partial first stage splits the budget 5/7 to propy and 2/7 to propv.
						// With 14 left, propy = 14 * 5/7 * 0.1 = 1.0 and propv = 14 * 2/7 * 0.05 =
						// 0.2. This assigns rather than adds, which only works because prop starts
						// at 0 here.
						prop = duraleft * 5 / 7 * 0.1;
						prop2 = duraleft * 2 / 7 * 0.05;
						duraleft = 0;
					}
				}
				// The tail splits the rest evenly. L points give L / 40 Vstre, costing 20 * L / 40
				// = L / 2, and L / 100 Hstre, costing 50 * L / 100 = L / 2. The 10 left from 31
				// add 0.25 and 0.1, which stores propy 1.75 and propv 0.4.
				if (duraleft > 0) {
					prop = prop + duraleft / 40;
					prop2 = prop2 + duraleft / 100;
					duraleft = 0;
				}
				// The values are written on the server only. Without a block entity nothing is
				// stored, and the check at the end then reads -1.
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", prop);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", prop2);
					// Passes the same state as old and new, so the block itself is unchanged; the
					// call only signals an update at this position, with flag 3.
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			} else {
				// Affordable path. The int cast drops fractions, so a price of 16.7 charges 16.
				// The requested strengths are stored as set, so a negative Hstre keeps its sign.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			// Vstre 3 costs 20 + 1 * 20 = 40.
			if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 2) {
				timeandleveldurability = 20 + (-2 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) * 10;
			}
			// Hstre 1.0 costs 14 + 0.3 * 50 = 29, so Vstre 3 with Hstre 1.0 costs 69 in total.
			if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 0.7) {
				totaldurability = Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) * 20;
			} else {
				totaldurability = 14 + (-0.7 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 50;
			}
			totaldurability = totaldurability + timeandleveldurability;
			// With 50 durability against 69, all 50 are spent. The stage takes 34 for 2 and 0.7,
			// and the 16 left add 0.4 and 0.16, storing 2.4 and 0.86.
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// One full stage is 34, which is 20 + 14, and it grants Vstre 2 and Hstre 0.7.
					// For example, 17 left gives propy 1.0 and propv 17 * 14/34 * 0.05 = 0.35.
					if (duraleft >= 34) {
						duraleft = duraleft - 34;
						prop = prop + 2;
						prop2 = prop2 + 0.7;
					} else {
						prop = duraleft * 20 / 34 * 0.1;
						prop2 = duraleft * 14 / 34 * 0.05;
						duraleft = 0;
					}
				}
				// The tail uses the same even split as the twig wrench, 40 points per Vstre unit
				// and 100 per Hstre unit.
				if (duraleft > 0) {
					prop = prop + duraleft / 40;
					prop2 = prop2 + duraleft / 100;
					duraleft = 0;
				}
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", prop);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", prop2);
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			} else {
				// Affordable path, the same as the twig wrench: the truncated price is charged and
				// the requested strengths are stored.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			// Vstre costs 10 per unit up to 2.5 (25 points), then 20 per unit up to 3.5 (45), then
			// 30 per unit. Vstre 4 costs 45 + 0.5 * 30 = 60.
			if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 3.5) {
				timeandleveldurability = 45 + (-3.5 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 30;
			} else if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 2.5) {
				timeandleveldurability = 25 + (-2.5 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) * 10;
			}
			// |Hstre| costs 10 per unit up to 0.5 (5 points), then 20 per unit up to 1 (15), then
			// 50 per unit. |Hstre| 1.2 costs 15 + 0.2 * 50 = 25.
			if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 0.5) {
				totaldurability = Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) * 10;
			} else if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 1) {
				totaldurability = 5 + (-0.5 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 20;
			} else {
				totaldurability = 15 + (-1 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 50;
			}
			totaldurability = totaldurability + timeandleveldurability;
			// Vstre 4 with Hstre 1.2 costs 85 in total. A wrench with 70 left pays for both stages
			// of 30 each, and the last 10 go to the tail.
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// The first stage is 30 = 25 + 5 over the cheapest bands and buys 2.5 and 0.5.
					// A partial stage takes 25/30 and 5/30 of the points at 0.1 each, so 12 points
					// give 1.0 and 0.2.
					if (duraleft >= 30) {
						duraleft = duraleft - 30;
						prop = prop + 2.5;
						prop2 = prop2 + 0.5;
					} else {
						prop = duraleft * 25 / 30 * 0.1;
						prop2 = duraleft * 5 / 30 * 0.1;
						duraleft = 0;
					}
				}
				if (duraleft > 0) {
					// The second stage is 30 = 20 + 10 over the middle bands, Vstre 2.5 to 3.5 and
					// Hstre 0.5 to 1.
					if (duraleft >= 30) {
						duraleft = duraleft - 30;
						prop = prop + 1;
						prop2 = prop2 + 0.5;
					} else {
						// 30 points would yield +1 and +0.5 in this partial form, the same as a
						// full stage.
						prop = prop + duraleft * 20 / 30 * 0.05;
						prop2 = prop2 + duraleft * 10 / 30 * 0.05;
						duraleft = 0;
					}
				}
				// In the 70-point example the 10 left add 10 / 90 ≈ 0.111 and 10 / 250 = 0.04,
				// storing about 3.611 and 1.04.
				if (duraleft > 0) {
					prop = prop + duraleft / 90;
					prop2 = prop2 + duraleft / 250;
					duraleft = 0;
				}
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", prop);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", prop2);
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			} else {
				// Affordable path: the truncated price is charged and the requested strengths are
				// stored unchanged.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			// Vstre 5 costs 50 + 1 * 30 = 80.
			if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 4) {
				timeandleveldurability = 50 + (-4 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 30;
			} else if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 3) {
				timeandleveldurability = 30 + (-3 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) * 10;
			}
			// |Hstre| 2 costs 20 + 0.5 * 50 = 45, so Vstre 5 with Hstre 2 costs 125 in total.
			if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 1) {
				totaldurability = Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) * 10;
			} else if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 1.5) {
				totaldurability = 10 + (-1 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 20;
			} else {
				totaldurability = 20 + (-1.5 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 50;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				// The first stage of 40 = 30 + 10 buys 3 and 1. A partial stage splits the points
				// 3/4 and 1/4 at 0.1 each, so 20 points give 1.5 and 0.5.
				if (duraleft > 0) {
					if (duraleft >= 40) {
						duraleft = duraleft - 40;
						prop = prop + 3;
						prop2 = prop2 + 1;
					} else {
						prop = duraleft * 3 / 4 * 0.1;
						prop2 = duraleft * 1 / 4 * 0.1;
						duraleft = 0;
					}
				}
				// The second 40-point stage adds 1 and 0.5. A partial one gives half the points
				// times 0.05 to propy and 0.025 to propv, so 20 points add 0.5 and 0.25.
				if (duraleft > 0) {
					if (duraleft >= 40) {
						duraleft = duraleft - 40;
						prop = prop + 1;
						prop2 = prop2 + 0.5;
					} else {
						prop = prop + duraleft * 1 / 2 * 0.05;
						prop2 = prop2 + duraleft * 1 / 2 * 0.025;
						duraleft = 0;
					}
				}
				// The tail gives L / 180 and L / 250. With 100 durability the two stages take 80,
				// and the last 20 add about 0.111 and 0.08, storing about 4.111 and 1.58. Those
				// values pass the advancement check below.
				if (duraleft > 0) {
					prop = prop + duraleft / 180;
					prop2 = prop2 + duraleft / 250;
					duraleft = 0;
				}
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", prop);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", prop2);
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			} else {
				// Affordable path: the truncated price is charged and the requested strengths are
				// stored.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			// Vstre costs 10 per unit up to 5 (50 points), 20 per unit up to 7 (90), then 30.
			// Hstre costs 10 per unit up to 1.5 (15 points), 20 per unit up to 2.5 (35), then 50.
			if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 7) {
				timeandleveldurability = 90 + (-7 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 30;
			} else if ((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) > 5) {
				timeandleveldurability = 50 + (-5 + (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0)) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0) * 10;
			}
			if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 1.5) {
				totaldurability = Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) * 10;
			} else if (Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0)) <= 2.5) {
				totaldurability = 15 + (-1.5 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 20;
			} else {
				totaldurability = 35 + (-2.5 + Math.abs((entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0))) * 50;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// The first stage of 65 = 50 + 15 buys 5 and 1.5, which already meets both
					// advancement thresholds. A partial stage takes 10/13 and 3/13 of the points
					// at 0.1 each, so 26 points give 2.0 and 0.6.
					if (duraleft >= 65) {
						duraleft = duraleft - 65;
						prop = prop + 5;
						prop2 = prop2 + 1.5;
					} else {
						prop = duraleft * 10 / 13 * 0.1;
						prop2 = duraleft * 3 / 13 * 0.1;
						duraleft = 0;
					}
				}
				if (duraleft > 0) {
					// The second stage is 125 points for +2 and +1. A partial one with 25 points
					// adds 25 * 18/25 / 45 = 0.4 and 25 * 7/25 / 35 = 0.2.
					if (duraleft >= 125) {
						duraleft = duraleft - 125;
						prop = prop + 2;
						prop2 = prop2 + 1;
					} else {
						prop = prop + duraleft * 18 / 25 / 45;
						prop2 = prop2 + duraleft * 7 / 25 / 35;
						duraleft = 0;
					}
				}
				// The tail gives L / 90 and L / 250. With 200 durability the stages take 65 and
				// 125, and the 10 left add about 0.111 and 0.04, storing about 7.111 and 2.54.
				if (duraleft > 0) {
					prop = prop + duraleft / 90;
					prop2 = prop2 + duraleft / 250;
					duraleft = 0;
				}
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", prop);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", prop2);
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			} else {
				// Affordable path: the truncated price is charged and the requested strengths are
				// stored.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		} else {
			// Any other main-hand item, or none, stores the requested strengths at no cost, and
			// nothing is damaged.
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("propy", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Vstre", 0.0) : 0 : 0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("propv", (entity instanceof Player _plr ? _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "Hstre", 0.0) : 0 : 0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		}
		// Reads back what the branch above just stored, whether staged or requested values. A
		// missing block entity reads -1 and fails the first test. propv is compared by magnitude,
		// so a stored -1.5 also passes.
		if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "propy") >= 4 && Math.abs(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "propv")) >= 1.5) {
			// Awarding needs a ServerPlayer; any other entity is skipped even when the thresholds
			// are met.
			if (entity instanceof ServerPlayer _player) {
				AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:lessanchormorejump"));
				// An id with no loaded advancement gives null, and nothing is awarded.
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Awards every criterion still open, so the advancement is finished in one
						// call however many criteria it has. The isDone guard skips players who
						// already have it.
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
	}

	/**
	 * Reads a number from the persistent data of the block entity at pos. It returns -1 when there
	 * is no block entity, which keeps the threshold test false. An existing entity without the tag
	 * yields getDouble's default of 0.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDouble(tag);
		return -1;
	}
}
