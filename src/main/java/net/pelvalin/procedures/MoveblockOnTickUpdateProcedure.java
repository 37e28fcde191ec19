/*
 * Moves a block-entity block step by step along a fixed offset and then back to its starting
 * point, driven by repeated calls to execute on the server. All movement state lives in the block
 * entity's persistent data as doubles: period, per-step offset, step count, current step index, a
 * wait counter, accumulated offsets and the home position. execute writes defaults on its first
 * call and counts calls until the period elapses. It then either steps outward with
 * stepToNewPosition or goes back with returnHome. Both movers copy the state, replace the old
 * block with air, place a fresh block at the destination and copy saved data onto the new block
 * entity.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MoveblockOnTickUpdateProcedure {

	/**
	 * Passed as the flags argument to every setBlock call here, so removal and placement always
	 * use the same update behaviour.
	 */
	private static final int UPDATE_FLAGS = 35;

	/**
	 * Example with the defaults and one call per tick: every 20th call the block rises one block,
	 * three times (moveid 0 to 3), then on the next period it jumps back to its home Y and moveid
	 * returns to 0, so a full cycle takes four periods.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Client worlds and non-ServerLevel accessors are ignored; the level binding is what the
		// movers need.
		if (world.isClientSide() || !(world instanceof ServerLevel level))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		BlockState state = world.getBlockState(pos);
		// Stops unless this position holds the move block and carries a MoveblockbaseBlockEntity.
		if (state.getBlock() != BlockEffectModBlocks.MOVEBLOCKBASE.get())
			return;

		BlockEntity raw = world.getBlockEntity(pos);
		if (!(raw instanceof MoveblockbaseBlockEntity be))
			return;

		CompoundTag data = be.getPersistentData();

		// Defaults / init (double, some integer-like values)
		if (!data.getBoolean("initialized")) {
			// The first call only writes defaults and marks the entity dirty so they are saved;
			// movement starts on later calls.
			applyDefaultMovementData(data, pos);
			be.setChanged();
			return;
		}

		// normalise / clamp period (tick interval between moves)
		int period = (int) Math.max(1, Math.min(1200, data.getDouble("period")));
		// waitTicks counts calls since the last move: with period 20 it is stored as 1 to 19 and
		// the 20th call passes. The period is clamped to 1..1200 and truncated, so 0.5 becomes 1
		// and every call moves.
		int wait = (int) data.getDouble("waitTicks") + 1;
		if (wait < period) {
			data.putDouble("waitTicks", wait);
			be.setChanged();
			return;
		}

		// Reset wait
		data.putDouble("waitTicks", 0);

		// Offsets are truncated toward zero, so a dy1 of 1.9 steps by 1.
		int nbMove = (int) Math.max(1, Math.min(256, data.getDouble("nbmove"))); // safety cap
		int moveId = (int) data.getDouble("moveid");
		int dx = (int) data.getDouble("dx1");
		int dy = (int) data.getDouble("dy1");
		int dz = (int) data.getDouble("dz1");

		// Home (initial) position stored
		BlockPos home = BlockPos.containing(data.getDouble("inix"), data.getDouble("iniy"), data.getDouble("iniz"));

		// moveid counts outbound steps taken so far; once it reaches nbMove, the period is spent
		// returning home instead.
		if (moveId < nbMove) {
			// Outbound leg
			BlockPos target = pos.offset(dx, dy, dz);
			// A blocked target leaves moveid unchanged, and because waitTicks was already reset to
			// 0, the same step is retried one full period later.
			if (!canStepInto(level, target)) {
				// Blocked: stall (consume wait)
				be.setChanged();
				return;
			}
			stepToNewPosition(level, be, pos, target, data, moveId, dx, dy, dz);
		} else {
			// Return leg
			returnHome(level, be, pos, home, data);
		}
	}

	/**
	 * Overwrites every key that execute and the movers read and records pos as home. initialized
	 * is set last so execute skips this afterwards. Calling it again resets progress and home.
	 */
	public static void applyDefaultMovementData(CompoundTag data, BlockPos pos) {
		// Default movement: one block up per step, three steps, every 20 ticks.
		data.putDouble("period", 20.0);
		data.putDouble("dx1", 0.0);
		data.putDouble("dy1", 1.0);
		data.putDouble("dz1", 0.0);
		data.putDouble("nbmove", 3.0);

		// currentdx, currentdy and currentdz hold the total displacement from home; returnHome
		// clears them.
		data.putDouble("moveid", 0);
		data.putDouble("waitTicks", 0);
		data.putDouble("currentdx", 0.0);
		data.putDouble("currentdy", 0.0);
		data.putDouble("currentdz", 0.0);
		data.putDouble("inix", pos.getX());
		data.putDouble("iniy", pos.getY());
		data.putDouble("iniz", pos.getZ());

		data.putBoolean("initialized", true);
	}

	// ---------------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------------

	private static boolean canStepInto(ServerLevel level, BlockPos target) {
		// A target is usable only when it is air or a state the game reports as replaceable.
		BlockState state = level.getBlockState(target);
		if (state.isAir())
			return true;
		return state.canBeReplaced();
	}

	/**
	 * Order matters: the state copy and the saved entity data are taken before setBlock removes
	 * the old block entity, and the new entity is looked up only after placement.
	 */
	private static void stepToNewPosition(ServerLevel level, MoveblockbaseBlockEntity be, BlockPos from, BlockPos to, CompoundTag data, int moveId, int dx, int dy, int dz) {
		HolderLookup.Provider registries = level.registryAccess();

		// Capture persistent
		CompoundTag persist = be.getPersistentData().copy();

		// Update moveid + accumulate current offsets BEFORE moving
		persist.putDouble("moveid", moveId + 1);
		// The copy gets the advanced moveid and running totals; after two default steps, currentdy
		// is 2.
		persist.putDouble("waitTicks", 0);
		persist.putDouble("currentdx", persist.getDouble("currentdx") + dx);
		persist.putDouble("currentdy", persist.getDouble("currentdy") + dy);
		persist.putDouble("currentdz", persist.getDouble("currentdz") + dz);

		CompoundTag inventoryTag = new CompoundTag();
		// saveAdditional captures the entity's own serialised data, separate from the persistent
		// data, so loadAdditional can restore it on the new entity.
		be.saveAdditional(inventoryTag, registries);

		// Flag the old block entity to suppress its drop once
		be.getPersistentData().putBoolean("suppress_drop_once", true);
		be.setChanged();

		// Remove old
		level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);

		// Place at target
		level.setBlock(to, BlockEffectModBlocks.MOVEBLOCKBASE.get().defaultBlockState(), UPDATE_FLAGS);

		// If placement did not yield a MoveblockbaseBlockEntity, neither the copied state nor the
		// saved data is applied anywhere.
		BlockEntity newRaw = level.getBlockEntity(to);
		if (newRaw instanceof MoveblockbaseBlockEntity newBe) {
			newBe.loadAdditional(inventoryTag, registries);
			CompoundTag newPersist = newBe.getPersistentData();
			// Stripped from the copy so the new entity never starts with the drop-suppression
			// flag.
			persist.remove("suppress_drop_once");
			// Keys are copied one by one, so keys the new entity already has but the copy lacks
			// are kept.
			for (String key : persist.getAllKeys()) {
				newPersist.put(key, persist.get(key).copy());
			}
			newBe.setChanged();
		}
	}

	/**
	 * Builds a copy of the state with moveid, waitTicks and offsets zeroed. It then applies that
	 * copy in place when already at home, or relocates the block to home in the same way as
	 * stepToNewPosition.
	 */
	private static void returnHome(ServerLevel level, MoveblockbaseBlockEntity be, BlockPos from, BlockPos home, CompoundTag data) {
		HolderLookup.Provider registries = level.registryAccess();

		CompoundTag persist = be.getPersistentData().copy();
		persist.putDouble("moveid", 0);
		persist.putDouble("waitTicks", 0);

		// Clear accumulated offsets
		persist.putDouble("currentdx", 0.0);
		persist.putDouble("currentdy", 0.0);
		persist.putDouble("currentdz", 0.0);

		CompoundTag inventoryTag = new CompoundTag();
		be.saveAdditional(inventoryTag, registries);

		// If we are already at home, just normalise state
		if (from.equals(home)) {
			// No block changes here: the live data is overwritten key by key with the reset values
			// and the entity reloads its own saved data.
			CompoundTag blockData = be.getPersistentData();
			for (String key : persist.getAllKeys()) {
				blockData.put(key, persist.get(key).copy());
			}
			be.loadAdditional(inventoryTag, registries);
			be.setChanged();
			return;
		}

		// Otherwise, move back (if possible)
		if (!canStepInto(level, home)) {
			// Blocked: consume wait
			be.setChanged();
			// Nothing is reset when home is occupied: moveid stays at nbMove, so the return is
			// tried again after the next period.
			return;
		}

		// From here the steps mirror stepToNewPosition: flag the old entity, clear the old
		// position, place at home, then restore saved data and the reset state.
		be.getPersistentData().putBoolean("suppress_drop_once", true);
		be.setChanged();

		level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
		level.setBlock(home, BlockEffectModBlocks.MOVEBLOCKBASE.get().defaultBlockState(), UPDATE_FLAGS);

		BlockEntity newRaw = level.getBlockEntity(home);
		if (newRaw instanceof MoveblockbaseBlockEntity newBe) {
			newBe.loadAdditional(inventoryTag, registries);
			CompoundTag newPersist = newBe.getPersistentData();
			persist.remove("suppress_drop_once");
			for (String key : persist.getAllKeys()) {
				newPersist.put(key, persist.get(key).copy());
			}
			newBe.setChanged();
		}
	}
}
