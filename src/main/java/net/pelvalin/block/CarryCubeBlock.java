/*
 * Block a player can grab and carry. Its carried state exists both as the CARRIED blockstate and
 * in the block entity's persistent data. On the server, placement seeds default settings into that
 * data through CarryCubeLogic. A bare-hand click on the server asks CarryCubeLogic to toggle the
 * grab, and that answer decides whether the click counts as handled.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.content.kinetic.CarryCubeLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A cube a player picks up and carries with a click; CARRIED mirrors the "carried" flag in the block
 * entity's persistent data.
 */
public class CarryCubeBlock extends Block implements EntityBlock {
	public static final BooleanProperty CARRIED = BooleanProperty.create("carried");

	public CarryCubeBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(2f)
			.noOcclusion());
		// New cubes start as not carried.
		registerDefaultState(stateDefinition.any().setValue(CARRIED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(CARRIED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CarryCubeBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Defaults are written only to the server copy of the block entity.
		if (level.isClientSide()) {
			return;
		}
		// Can be null if no block entity exists yet, and then nothing is written.
		BlockEntity be = level.getBlockEntity(pos);
		// Also runs when CARRIED changes, so defaults are written only while the flag is absent.
		if (be != null && !be.getPersistentData().contains("carried")) {
			CarryCubeLogic.applyDefaults(be.getPersistentData());
			be.setChanged();
		}
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The client just reports success. Only the server asks the logic for a decision.
		if (!(level instanceof ServerLevel server)) {
			return InteractionResult.SUCCESS;
		}
		// Returns SUCCESS when the grab toggled and PASS when the logic refused, for example when
		// the player cannot grab it.
		return CarryCubeLogic.tryToggleGrab(server, pos, player) ? InteractionResult.SUCCESS : InteractionResult.PASS;
	}
}
