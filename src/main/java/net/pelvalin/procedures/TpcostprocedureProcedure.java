/*
 * Works out how much wrench durability a teleport setting costs and records the teleport target on
 * the block entity at the given position. The cost comes from the offsets in slot 2 of the
 * player's open menu. The horizontal part uses |dx|+|dz| and the vertical part uses |dy|, each
 * priced by a piecewise-linear table whose slopes rise with distance and whose break points differ
 * for each of the five wrench items. A wrench with enough remaining durability is damaged by the
 * cost, and the target becomes the block position plus the offsets. Any other held item stores the
 * coordinates typed into slot 0 as they are, at no cost.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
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

public class TpcostprocedureProcedure {
	/**
	 * x, y and z are the block position. A non-player entity, or a menu that is not a
	 * MenuAccessor, reads every slot-2 offset as 0.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Despite the names, totaldurability ends as the full cost (vertical plus horizontal),
		// while timeandleveldurability holds only the horizontal part.
		double totaldurability = 0;
		double durability = 0;
		double timeandleveldurability = 0;
		double horizontalDistance = 0;
		// This is the held item's remaining uses, max damage minus damage taken; 250 max with 40
		// taken leaves 210.
		durability = (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getMaxDamage() - (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getDamageValue();
		// This is a Manhattan sum, not a straight-line distance, so dx = 3 and dz = -4 give 7, and
		// negative offsets cost the same as positive ones.
		horizontalDistance = Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dx", 0.0) : 0.0)
				+ Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dz", 0.0) : 0.0);
		// Each wrench branch prices the horizontal and vertical distances separately, then adds
		// them. The pieces meet at each break point, so the cost never jumps: for this wrench a
		// horizontal 5 costs 5*2 = 10 below the break and 10 + 0*4 = 10 above it.
		if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
			if (horizontalDistance >= 5) {
				// A horizontal distance of 8 gives 10 + 3*4 = 22.
				timeandleveldurability = 10 + (-5 + horizontalDistance) * 4;
			} else {
				timeandleveldurability = horizontalDistance * 2;
			}
			// Vertically, each block costs 5 up to 2 and 10 beyond that; |dy| = 4 gives 10 + 2*10
			// = 30, so with the horizontal 8 above the total is 52.
			if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 2) {
				totaldurability = 10
						+ (-2 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 10;
			} else {
				totaldurability = Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0)
						* 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			// The shape is the same, with breaks at 10 horizontal and 3 vertical: horizontal 12
			// costs 20 + 2*4 = 28, and |dy| = 5 costs 15 + 2*10 = 35.
			if (horizontalDistance >= 10) {
				timeandleveldurability = 20 + (-10 + horizontalDistance) * 4;
			} else {
				timeandleveldurability = horizontalDistance * 2;
			}
			if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 3) {
				totaldurability = 15
						+ (-3 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 10;
			} else {
				totaldurability = Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0)
						* 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			// There are three horizontal bands with slopes 2, 4 and 6 per block, and their edges
			// match (20*2 = 40, 40 + 10*4 = 80). Horizontal 35 costs 80 + 5*6 = 110.
			if (horizontalDistance >= 30) {
				timeandleveldurability = 80 + (-30 + horizontalDistance) * 6;
			} else if (horizontalDistance >= 20) {
				timeandleveldurability = 40 + (-20 + horizontalDistance) * 4;
			} else {
				timeandleveldurability = horizontalDistance * 2;
			}
			// The vertical slopes are 5, 10 and 20 per block: |dy| = 9 costs 45 + 2*20 = 85, and
			// |dy| = 5 costs 25 from either side.
			if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 7) {
				totaldurability = 45
						+ (-7 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 20;
			} else if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 5) {
				totaldurability = 25
						+ (-5 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 10;
			} else {
				totaldurability = Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0)
						* 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			// The three-band scheme is the same, with edges at 40 and 80 horizontal and 8 and 12
			// vertical; horizontal 90 costs 240 + 10*6 = 300.
			if (horizontalDistance >= 80) {
				timeandleveldurability = 240 + (-80 + horizontalDistance) * 6;
			} else if (horizontalDistance >= 40) {
				timeandleveldurability = 80 + (-40 + horizontalDistance) * 4;
			} else {
				timeandleveldurability = horizontalDistance * 2;
			}
			if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 12) {
				totaldurability = 80
						+ (-12 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 20;
			} else if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 8) {
				totaldurability = 40
						+ (-8 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 10;
			} else {
				// Taking abs of the product gives the same value as |dy| * 5 in the other
				// branches.
				totaldurability = Math.abs((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) * 5);
			}
			totaldurability = totaldurability + timeandleveldurability;
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			// Edges sit at 100 and 160 horizontal and 10 and 16 vertical: horizontal 170 with |dy|
			// = 20 costs (440 + 10*6) + (110 + 4*20) = 690.
			if (horizontalDistance >= 160) {
				timeandleveldurability = 440 + (-160 + horizontalDistance) * 6;
			} else if (horizontalDistance >= 100) {
				timeandleveldurability = 200 + (-100 + horizontalDistance) * 4;
			} else {
				timeandleveldurability = horizontalDistance * 2;
			}
			if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 16) {
				totaldurability = 110
						+ (-16 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 20;
			} else if (Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0) >= 10) {
				totaldurability = 50
						+ (-10 + Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0))
								* 10;
			} else {
				totaldurability = Math.abs(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0)
						* 5;
			}
			totaldurability = totaldurability + timeandleveldurability;
		} else {
			// Any other held item, an empty hand included, lands here: no durability is checked or
			// used, and the target is the absolute coordinates from slot 0, not an offset from the
			// block. The early return also skips the advancement check below.
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				// Each key is written only when a block entity exists at the position; without
				// one, nothing is stored.
				if (_blockEntity != null)
					_blockEntity.getPersistentData()
							.putDouble("tpx",
									new Object() {
										// This parses the slot-0 text after trimming spaces; any
										// failure, such as text that is not a number, stores 0
										// instead of throwing.
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
											}
											return 0;
										}
									}.convert(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(0, "dx", "") : ""));
				if (_blockEntity != null)
					_blockEntity.getPersistentData()
							.putDouble("tpy",
									new Object() {
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
											}
											return 0;
										}
									}.convert(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(0, "dy", "") : ""));
				if (_blockEntity != null)
					_blockEntity.getPersistentData()
							.putDouble("tpz",
									new Object() {
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
											}
											return 0;
										}
									}.convert(entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(0, "dz", "") : ""));
				// Re-sends the block at the position with its state unchanged and flag 3, so
				// clients get an update for it.
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
			return;
		}
		// Only a wrench gets here: it pays the cost and the target is the block position plus the
		// slot-2 offsets.
		if (durability >= totaldurability) {
			// The check compares the exact cost, but the damage is cast to int, so a fractional
			// cost such as 22.6 charges only 22. Durability equal to the cost passes and spends
			// all of it.
			if (world instanceof ServerLevel _level)
				(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).hurtAndBreak((int) totaldurability, _level, null, item -> {
				});
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				// The target is relative to the block: a block at x = 100 with dx = -3 stores tpx
				// = 97.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("tpx",
							x + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dx", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("tpy",
							y + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dy", 0.0) : 0.0));
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("tpz",
							z + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor ? ((BlockEffectModMenus.MenuAccessor) _plr.containerMenu).getMenuState(2, "dz", 0.0) : 0.0));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else {
			{
				// When the cost is too high, nothing is stored and the item is not damaged; only a
				// warning is shown.
				Entity _ent = entity;
				if (!_ent.level().isClientSide() && _ent.getServer() != null) {
					// The command source is the entity itself at permission level 4, so @s in the
					// title command resolves to that player's action bar.
					_ent.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, _ent.position(), _ent.getRotationVector(),
							_ent.level() instanceof ServerLevel ? (ServerLevel) _ent.level() : null, 4, _ent.getName().getString(), _ent.getDisplayName(), _ent.level().getServer(), _ent),
							("title @s actionbar [{\"text\": \"Not enough durability\",\"color\":\"red\"}]"));
				}
			}
		}
		// This check runs after both the paid and the refused wrench outcomes. With no block
		// entity, getBlockNBTNumber gives -1, so the 180 threshold cannot be met.
		if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "distancex") >= 180) {
			if (entity instanceof ServerPlayer _player) {
				AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:seeya"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Awarding every remaining criterion completes the advancement in one
						// call; an id that resolves to null or an advancement already done is
						// skipped.
						for (String _criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, _criteria);
					}
				}
			}
		}
	}

	/**
	 * Reads a numeric key from the block entity's persistent data, returning -1 when no block
	 * entity exists; a missing key on an existing one reads as 0 through CompoundTag.getDouble.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		double retval = -1;
		if (blockEntity != null)
			retval = blockEntity.getPersistentData().getDouble(tag);
		return retval;
	}
}
