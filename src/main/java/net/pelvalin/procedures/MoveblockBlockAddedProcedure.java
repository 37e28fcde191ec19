/*
 * Prepares a moving block when it is placed. On the server, a plain moveblock is replaced by a
 * moveblockbase that keeps the block-state properties both blocks share, then the base's block
 * entity receives default movement data. An "initialized" flag in persistent data limits this to
 * one run, so calling the procedure again leaves later settings untouched. The overload with
 * suppressConvert lets callers skip the replacement and only initialize.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MoveblockBlockAddedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z) {
		execute(world, x, y, z, false);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, boolean suppressConvert) {

		BlockPos pos = BlockPos.containing(x, y, z);
		// Read before conversion, so isBase and isMove describe the block as placed.
		BlockState currentState = world.getBlockState(pos);
		
		// Only run server-side
		if (world.isClientSide()) {
			return;
		}
		
		// STEP 1: Convert moveblocks to moveblockbase
		boolean isBase = currentState.getBlock() == BlockEffectModBlocks.MOVEBLOCKBASE.get();
		boolean isMove = currentState.getBlock() == BlockEffectModBlocks.MOVEBLOCK.get();
		
		if (!isBase && isMove && !suppressConvert) {
			convertToMoveblockBase(world, pos);
		}

		// STEP 2: Initialize NBT data once
		BlockEntity blockEntity = world.getBlockEntity(pos);
		// Stops for any position whose block entity is not a moveblockbase entity, including when
		// none exists.
		if (!(blockEntity instanceof MoveblockbaseBlockEntity)) {
			return;
		}

		var data = blockEntity.getPersistentData();
		if (data.contains("initialized")) {
			return;
		}

		// Defaults: a 20-tick period, a step of (0, 1, 0), three moves, no offset yet, and the
		// current coordinates saved as the start position.
		data.putDouble("period", 20.0);
		data.putDouble("dx1", 0);
		data.putDouble("dy1", 1);
		data.putDouble("dz1", 0);
		data.putDouble("nbmove", 3);
		data.putDouble("moveid", 0);
		data.putDouble("waitTicks", 0);
		data.putDouble("currentdx", 0);
		data.putDouble("currentdy", 0);
		data.putDouble("currentdz", 0);
		data.putDouble("inix", pos.getX());
		data.putDouble("iniy", pos.getY());
		data.putDouble("iniz", pos.getZ());
		data.putBoolean("initialized", true);

		blockEntity.setChanged();
		
		if (world instanceof Level level) {
			BlockState state = level.getBlockState(pos);
			// Asks the level to resend the block to clients so they pick up the new data.
			level.sendBlockUpdated(pos, state, state, 3);
		}
	}

	private static void convertToMoveblockBase(LevelAccessor world, BlockPos pos) {
		BlockState oldState = world.getBlockState(pos);
		BlockState newState = net.pelvalin.init.BlockEffectModBlocks.MOVEBLOCKBASE.get().defaultBlockState();

		// Carry over every property the new block shares with the old one
		for (var property : oldState.getProperties()) {
			var newProperty = newState.getBlock().getStateDefinition().getProperty(property.getName());
			if (newProperty != null && newState.hasProperty(newProperty)) {
				try {
					// A value the new property rejects throws and is skipped, leaving that
					// property at its default.
					newState = copyValue(oldState, newState, property, newProperty);
				} catch (Exception ignored) {}
			}
		}

		world.setBlock(pos, newState, 3);
	}

	private static <T extends Comparable<T>> BlockState copyValue(
		BlockState oldState, BlockState newState,
		net.minecraft.world.level.block.state.properties.Property<?> oldProp,
		net.minecraft.world.level.block.state.properties.Property<?> newProp
	) {
			// The unchecked casts tie both properties to one value type T so setValue accepts the
			// old value.
			return newState.setValue((net.minecraft.world.level.block.state.properties.Property<T>) newProp, (T) oldState.getValue(oldProp));	}
}
