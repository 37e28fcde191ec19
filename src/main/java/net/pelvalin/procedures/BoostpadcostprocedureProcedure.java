/*
 * Charges durability from the held wrench based on the two menu values "Hstre" and "Vstre", then
 * stores those values on the block entity at the given position and may award an advancement. The
 * single static execute method reads both values from the player's open container menu when it is
 * a BlockEffectModMenus.MenuAccessor; otherwise both count as 0.0. Each of five wrench items has
 * its own piecewise cost curve, and the summed cost is applied only on a ServerLevel. Storing and
 * the block update happen only off the client, and the advancement check afterward reads the
 * stored "prop" back through getBlockNBTNumber.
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

public class BoostpadcostprocedureProcedure {
	/**
	 * The wrench tests are checked in order and are exclusive. A hand item matching none of them
	 * skips the cost but still stores both values, and the advancement check at the end runs on
	 * every path.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// totaldurability first holds the "Hstre" cost and then the sum with
		// timeandleveldurability, which holds the "Vstre" cost. Both stay 0 when no wrench
		// matches.
		double totaldurability = 0;
		double durability = 0;
		double timeandleveldurability = 0;
		durability = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getMaxDamage()
				- (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getDamageValue();
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
			// Twig wrench: below 5, the "Hstre" cost is 15 plus 10 for each step under 5, so Hstre
			// 2 gives 15 + 3*10 = 45. From 5 up it is |8 - Hstre|*5, which also gives 15 at 5,
			// drops to 0 at 8 and grows again, so Hstre 10 gives 10.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Hstre", 0.0) : 0.0) < 5) {
				totaldurability = 15 + (5 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 10;
			} else {
				totaldurability = Math.abs(8 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 5;
			}
			// Above 3, "Vstre" costs 15 plus 10 per step, so 5 gives 15 + 2*10 = 35. At 3 or below
			// it costs 5 per step, so both pieces meet at 15 when Vstre is 3.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 3) {
				timeandleveldurability = 15 + ((-3) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 10;
			} else {
				timeandleveldurability = ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0)) * 5;
			}
			// The damage applied is the "Hstre" cost plus the "Vstre" cost.
			totaldurability = totaldurability + timeandleveldurability;
			// The int cast truncates the summed cost, and the stack is damaged only when the level
			// is a ServerLevel. For example, Hstre 2 with Vstre 5 takes 45 + 35 = 80 durability.
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				// "Vstre" is saved as "prop" and "Hstre" as "timecharge" in the block entity's
				// persistent data. Where no block entity exists, nothing is stored.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
				// The unchanged state is passed as both old and new state with flags 3, so an
				// update for this position goes out after its data changed without altering the
				// block.
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			// Palebone wrench: this "Hstre" curve is the same as the twig wrench's. Only the
			// "Vstre" curve below differs.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Hstre", 0.0) : 0.0) < 5) {
				totaldurability = 15 + (5 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 10;
			} else {
				totaldurability = Math.abs(8 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 5;
			}
			// Above 4, "Vstre" costs 20 plus 10 per step, so 6 gives 40. At 4 the lower piece,
			// 4*5, also gives 20.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 4) {
				timeandleveldurability = 20 + ((-4) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 10;
			} else {
				timeandleveldurability = ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0)) * 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			// Smelted iron wrench: below 6, "Hstre" costs 10 plus 10 per step under 6, so Hstre 3
			// gives 40. From 6 on, |8 - Hstre|*5 gives the same 10 at 6.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Hstre", 0.0) : 0.0) < 6) {
				totaldurability = 10 + (6 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 10;
			} else {
				totaldurability = Math.abs(8 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 5;
			}
			// "Vstre" has three pieces: 45 plus 25 per step above 7, 25 plus 10 per step above 5,
			// and otherwise 5 per step. They join at 25 and 45, so Vstre 9 gives 45 + 2*25 = 95
			// and Vstre 6 gives 35.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 7) {
				timeandleveldurability = 45 + ((-7) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 25;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 5) {
				timeandleveldurability = 25 + ((-5) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 10;
			} else {
				timeandleveldurability = ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0)) * 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			// Arcane wrench: the 6.5 threshold allows fractional costs. Hstre 6 gives 7.5 + 0.5*10
			// = 12.5, which the later int cast truncates to 12 when Vstre is 0. At 6.5, |8 -
			// 6.5|*5 also gives 7.5.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Hstre", 0.0) : 0.0) < 6.5) {
				totaldurability = 7.5 + (6.5 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 10;
			} else {
				totaldurability = Math.abs(8 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 5;
			}
			// "Vstre" above 9 costs 60 plus 25 per step, above 6 costs 30 plus 10 per step, and
			// otherwise 5 per step. So Vstre 8 gives 50 and Vstre 10 gives 85.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 9) {
				timeandleveldurability = 60 + ((-9) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 25;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 6) {
				timeandleveldurability = 30 + ((-6) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 10;
			} else {
				timeandleveldurability = ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0)) * 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			// Magical wrench: "Hstre" below 7 costs 5 plus 10 per step under 7, so 4 gives 35. At
			// 7 the other piece, |8 - 7|*5, also gives 5.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Hstre", 0.0) : 0.0) < 7) {
				totaldurability = 5 + (7 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 10;
			} else {
				totaldurability = Math.abs(8 - ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0))) * 5;
			}
			// "Vstre" above 12 costs 80 plus 25 per step, above 8 costs 40 plus 10 per step, and
			// otherwise 5 per step. So 10 gives 60 and 14 gives 130.
			if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 12) {
				timeandleveldurability = 80 + ((-12) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 25;
			} else if ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
					? _menu.getMenuState(2, "Vstre", 0.0) : 0.0) > 8) {
				timeandleveldurability = 40 + ((-8) + ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0))) * 10;
			} else {
				timeandleveldurability = ((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0)) * 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, _stkprov -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
							? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else if (!world.isClientSide()) {
			// With any other held item, or an empty hand, both values are still stored and the
			// update is still sent, but no durability is charged.
			BlockPos _bp = BlockPos.containing(x, y, z);
			BlockEntity _blockEntity = world.getBlockEntity(_bp);
			BlockState _bs = world.getBlockState(_bp);
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("prop", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Vstre", 0.0) : 0.0));
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("timecharge", (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu
						? _menu.getMenuState(2, "Hstre", 0.0) : 0.0));
			if (world instanceof Level _level)
				_level.sendBlockUpdated(_bp, _bs, _bs, 3);
		}
		// "prop" here is the stored "Vstre", or -1 when the block entity is missing. A Vstre of 10
		// or more therefore triggers the award, whatever wrench was held.
		if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "prop") >= 10) {
			// Only a ServerPlayer can receive the award; any other entity passes through with no
			// effect.
			if (entity instanceof ServerPlayer _player) {
				AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:everhigher"));
				// An advancement id that the server does not know leaves _adv null and skips the
				// award.
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Awarding every remaining criterion completes the advancement in one
						// call. The isDone check keeps a finished advancement from being awarded
						// again.
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
	}

	/**
	 * Returns the double stored under tag in the block entity's persistent data, which
	 * CompoundTag.getDouble reports as 0.0 when the tag is absent. Returns -1 when no block entity
	 * exists at pos.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDouble(tag);
		return -1;
	}
}
