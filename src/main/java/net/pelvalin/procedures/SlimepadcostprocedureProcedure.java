/*
 * Charges the held wrench's durability for the two strength values set in the player's open menu,
 * and stores the resulting strengths on the block entity at the given position. The main-hand item
 * picks one of five cost schedules. Each schedule turns "Hstre" and "Vstre" into a durability
 * cost; if the item has that much left it pays in full, and both menu values are stored as read.
 * If it has less, all remaining durability is spent and smaller strengths are bought back, tier by
 * tier, from what was left. Any other held item stores the menu values at no cost, and afterwards
 * the stored "propv" is read back to decide whether the slimespower advancement is granted.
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
 * Has no fields; execute keeps every intermediate value in locals, so calls share only the world
 * and the block entity data they write.
 */
public class SlimepadcostprocedureProcedure {
	/**
	 * x, y and z name the block whose entity receives the values; BlockPos.containing floors them,
	 * so any point inside one block addresses the same entity. A null entity returns before
	 * anything is read or written, and an entity that is not a Player reads both strengths as 0.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// totaldurability is the full cost of the requested strengths and timeandleveldurability
		// the part of it that comes from "Vstre". duraleft is the durability still unspent while
		// buying tiers, and prop and prop2 are the strengths bought, later stored as "propy" and
		// "propv".
		double totaldurability = 0;
		double durability = 0;
		double duraleft = 0;
		double timeandleveldurability = 0;
		double prop = 0;
		double prop2 = 0;
		// Remaining durability is captured once, before any damage, so the shortfall branches can
		// still buy tiers with it after hurtAndBreak has used it up. An item without durability
		// gives 0 - 0 = 0.
		durability = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getMaxDamage()
				- (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getDamageValue();
		// Each menu read falls back to 0 when the entity is not a Player or its open container is
		// not a MenuAccessor. With no such menu open, every cost is 0, so 0 < 0 fails and the paid
		// branch stores 0 and 0 after damaging by 0.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
			// Cost grows faster once the strength passes the wrench's tier threshold
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 2) {
				// For example, "Hstre" 3 costs 20 + (3 - 2) * 20 = 40. At exactly 2 both formulas
				// give 20, so the cost is continuous at the threshold.
				totaldurability = 20
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -2) * 20;
			} else {
				totaldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0d)
						: 0d) * 10;
			}
			// "Vstre" 0.5 costs 6 + 0.2 * 40 = 14, so "Hstre" 3 with "Vstre" 0.5 totals 54. At 0.3
			// both formulas give 6.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 0.3) {
				timeandleveldurability = 6 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -0.3) * 40;
			} else {
				timeandleveldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) * 20;
			}
			totaldurability += timeandleveldurability;
			if (durability < totaldurability) {
				// Not enough durability left: spend all of it and scale the strengths down accordingly
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				// The first tier costs 26 durability for 0.3 and 2. For example, 13 left gives
				// 13*6/26*0.05 = 0.15 and 13*20/26*0.1 = 1.0. With 36 left, the full tier is bought
				// and 10 remains, adding 10/40 to each for 0.55 and 2.25.
				duraleft = durability;
				// Exactly 0 left skips both stages, so prop and prop2 stay 0 and 0 is stored for
				// both.
				if (duraleft > 0) {
					if (duraleft >= 26) {
						duraleft = duraleft - 26;
						prop += 0.3;
						prop2 += 2;
					} else {
						// The 26 points split 6 to the first value and 20 to the second, so both
						// strengths grow in proportion and reach 0.3 and 2 together at 26.
						prop = duraleft * 6 / 26 * 0.05;
						prop2 = duraleft * 20 / 26 * 0.1;
						duraleft = 0;
					}
				}
				if (duraleft > 0) {
					prop += duraleft / 40;
					prop2 += duraleft / 40;
					duraleft = 0;
				}
				{
					// Writes happen only on the server side. A position with no block entity drops
					// both values, while the advancement check below still runs.
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propy", prop);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv", prop2);
						// The same state is passed as old and new, so this only asks for the block
						// at that position to be re-sent, not for a state change. Flag 3 combines
						// the neighbour and client update bits.
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			} else {
				// The cost is truncated to an int before damaging, so a total of 15.5 is charged
				// as 15.
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				{
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						// When paid in full, "propy" gets "Vstre" and "propv" gets "Hstre"
						// unchanged, in the same order as prop and prop2 in the shortfall branch.
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.putDouble("propy",
											(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
													? _menu.getMenuState(2, "Vstre", 0d)
													: 0d));
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv",
									(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
											? _menu.getMenuState(2, "Hstre", 0d)
											: 0d));
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			// Thresholds are doubled against the twig wrench: "Hstre" 6 costs 40 + 2 * 20 = 80,
			// while 4 costs 40.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 4) {
				totaldurability = 40
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -4) * 20;
			} else {
				totaldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0d)
						: 0d) * 10;
			}
			// Above 0.6, "Vstre" 0.7 costs 12 + 0.1 * 40 = 16; below it, 0.5 costs 5.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 0.6) {
				timeandleveldurability = 12 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -0.6) * 40;
			} else {
				timeandleveldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) * 10;
			}
			totaldurability += timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// The first tier is 52 points, 12 toward the first value and 40 toward the
					// second, buying 0.6 and 4. With 26 left, 26 * 12 / 52 * 0.05 = 0.3 and 26 *
					// 40 / 52 * 0.1 = 2.
					if (duraleft >= 52) {
						duraleft = duraleft - 52;
						prop += 0.6;
						prop2 += 4;
					} else {
						prop = duraleft * 12 / 52 * 0.05;
						prop2 = duraleft * 40 / 52 * 0.1;
						duraleft = 0;
					}
				}
				// Past the tier, the first value gains 1 per 80 points and the second 1 per 40. So
				// 92 left gives 0.6 + 0.5 = 1.1 and 4 + 1 = 5.
				if (duraleft > 0) {
					prop += duraleft / 80;
					prop2 += duraleft / 40;
					duraleft = 0;
				}
				{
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
				}
			} else {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				{
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.putDouble("propy",
											(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
													? _menu.getMenuState(2, "Vstre", 0d)
													: 0d));
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv",
									(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
											? _menu.getMenuState(2, "Hstre", 0d)
											: 0d));
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			// There are three bands: up to 5 at 10 per unit, 5 to 7 at 20 per unit on top of 50,
			// and above 7 at 30 per unit on top of 90. "Hstre" 6 costs 50 + 1 * 20 = 70, and the
			// bands meet at 50 and 90.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 7) {
				totaldurability = 90
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -7)
								* 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 5) {
				totaldurability = 50
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -5)
								* 20;
			} else {
				totaldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0d)
						: 0d) * 10;
			}
			// "Vstre" 0.75 falls in the middle band: 5 + 0.25 * 20 = 10, so with "Hstre" 6 the
			// total is 80.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 1) {
				timeandleveldurability = 15 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -1) * 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 0.5) {
				timeandleveldurability = 5 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -0.5) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) * 10;
			}
			totaldurability += timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				// There are two tiers here. The first 55 points buy 0.5 and 5, the next 50 points
				// buy another 0.5 and 2, and only what is left after both uses the flat rates.
				duraleft = durability;
				if (duraleft > 0) {
					if (duraleft >= 55) {
						duraleft = duraleft - 55;
						prop += 0.5;
						prop2 += 5;
					} else {
						prop = duraleft * 5 / 55 * 0.1;
						prop2 = duraleft * 50 / 55 * 0.1;
						duraleft = 0;
					}
				}
				if (duraleft > 0) {
					if (duraleft >= 50) {
						duraleft = duraleft - 50;
						prop += 0.5;
						prop2 += 2;
					} else {
						// The second tier adds with += on top of the full first tier. 80 left
						// spends 55, then buys 25 * 10 / 50 * 0.05 = 0.25 and 25 * 40 / 50 * 0.05
						// = 1.0, storing 0.75 and 6.
						prop += duraleft * 10 / 50 * 0.05;
						prop2 += duraleft * 40 / 50 * 0.05;
						duraleft = 0;
					}
				}
				// This is reached only with more than 105 points left. 195 left adds 90 / 90 = 1
				// and 90 / 60 = 1.5 to the tiers' 1 and 7, storing 2 and 8.5.
				if (duraleft > 0) {
					prop += duraleft / 90;
					prop2 += duraleft / 60;
					duraleft = 0;
				}
				{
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
				}
			} else {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				{
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.putDouble("propy",
											(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
													? _menu.getMenuState(2, "Vstre", 0d)
													: 0d));
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv",
									(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
											? _menu.getMenuState(2, "Hstre", 0d)
											: 0d));
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			// "Hstre" 7 costs 60 + 1 * 20 = 80, and the bands meet at 60 for 6 and 100 for 8.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 8) {
				totaldurability = 100
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -8)
								* 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 6) {
				totaldurability = 60
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -6)
								* 20;
			} else {
				totaldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0d)
						: 0d) * 10;
			}
			// "Vstre" 1.5 costs 10 + 0.5 * 20 = 20, so with "Hstre" 7 the total is 100. The bands
			// meet at 10 for 1 and 30 for 2.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 2) {
				timeandleveldurability = 30 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -2) * 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 1) {
				timeandleveldurability = 10 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -1) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) * 10;
			}
			totaldurability += timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// The first tier is 70 points, a seventh toward the first value and six
					// sevenths toward the second. With 35 left, 35 / 7 * 0.1 = 0.5 and 35 * 6 / 7
					// * 0.1 = 3.
					if (duraleft >= 70) {
						duraleft = duraleft - 70;
						prop += 1;
						prop2 += 6;
					} else {
						prop = duraleft * 1 / 7 * 0.1;
						prop2 = duraleft * 6 / 7 * 0.1;
						duraleft = 0;
					}
				}
				if (duraleft > 0) {
					// The second tier costs 60 for another 1 and 2, split a third and two thirds.
					// 100 left spends 70, then 30 buys 0.5 and 1, storing 1.5 and 7.
					if (duraleft >= 60) {
						duraleft = duraleft - 60;
						prop += 1;
						prop2 += 2;
					} else {
						prop += duraleft * 1 / 3 * 0.05;
						prop2 += duraleft * 2 / 3 * 0.05;
						duraleft = 0;
					}
				}
				// Beyond 130 points, the first value gains 1 per 120 and the second 1 per 30.
				if (duraleft > 0) {
					prop += duraleft / 120;
					prop2 += duraleft / 30;
					duraleft = 0;
				}
				{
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
				}
			} else {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				{
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.putDouble("propy",
											(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
													? _menu.getMenuState(2, "Vstre", 0d)
													: 0d));
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv",
									(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
											? _menu.getMenuState(2, "Hstre", 0d)
											: 0d));
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			// "Hstre" 10 lies in the middle band and costs 80 + 2 * 20 = 120. The top band starts
			// at 160 for 12.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 12) {
				totaldurability = 160
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -12)
								* 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) > 8) {
				totaldurability = 80
						+ ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Hstre", 0d) : 0d) + -8)
								* 20;
			} else {
				totaldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0d)
						: 0d) * 10;
			}
			// "Vstre" 2.5 costs 20 + 0.5 * 20 = 30, and 3 costs 40 by either formula.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 3) {
				timeandleveldurability = 40 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -3) * 30;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "Vstre", 0d) : 0d) > 2) {
				timeandleveldurability = 20 + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) + -2) * 20;
			} else {
				timeandleveldurability = (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0d)
						: 0d) * 10;
			}
			totaldurability += timeandleveldurability;
			if (durability < totaldurability) {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) durability, _level, null, _stkprov -> {
					});
				duraleft = durability;
				if (duraleft > 0) {
					// Both tiers here are 100 points, split a fifth and four fifths. The first
					// buys 2 and 8, and the second buys 1 and 4.
					if (duraleft >= 100) {
						duraleft = duraleft - 100;
						prop += 2;
						prop2 += 8;
					} else {
						prop = duraleft * 1 / 5 * 0.1;
						prop2 = duraleft * 4 / 5 * 0.1;
						duraleft = 0;
					}
				}
				// 150 left fills the first tier and spends 50 in the second for 0.5 and 2, storing
				// 2.5 and 10. That "propv" is enough to pass the advancement check below.
				if (duraleft > 0) {
					if (duraleft >= 100) {
						duraleft = duraleft - 100;
						prop += 1;
						prop2 += 4;
					} else {
						prop += duraleft * 1 / 5 * 0.05;
						prop2 += duraleft * 4 / 5 * 0.05;
						duraleft = 0;
					}
				}
				// The flat rates apply only above 200 points left: 1 per 90 for the first value
				// and 1 per 30 for the second.
				if (duraleft > 0) {
					prop += duraleft / 90;
					prop2 += duraleft / 30;
					duraleft = 0;
				}
				{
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
				}
			} else {
				if (world instanceof ServerLevel _level)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
					});
				{
					if (!world.isClientSide()) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _blockEntity = world.getBlockEntity(_bp);
						BlockState _bs = world.getBlockState(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.putDouble("propy",
											(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
													? _menu.getMenuState(2, "Vstre", 0d)
													: 0d));
						if (_blockEntity != null)
							_blockEntity.getPersistentData().putDouble("propv",
									(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
											? _menu.getMenuState(2, "Hstre", 0d)
											: 0d));
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		} else {
			{
				// Any other held item, including an empty hand, stores the menu values without
				// spending durability.
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData()
								.putDouble("propy",
										(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
												? _menu.getMenuState(2, "Vstre", 0d)
												: 0d));
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("propv",
								(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
										? _menu.getMenuState(2, "Hstre", 0d)
										: 0d));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		}
		// This reads back whatever "propv" the branch above stored, whichever branch ran. Without
		// a block entity the helper returns -1, which never reaches 10.
		if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "propv") >= 10) {
			if (entity instanceof ServerPlayer _player) {
				// An unregistered advancement id gives null and skips the award.
				AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:slimespower"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Awarding every remaining criterion completes the advancement at once. A
						// finished advancement is left alone, so repeated calls award nothing
						// more.
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
	}

	/**
	 * Returns the named number from the persistent data of the block entity at pos, or -1 when
	 * there is none. A missing key reads as 0 under CompoundTag.getDouble.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDouble(tag);
		return -1;
	}
}
