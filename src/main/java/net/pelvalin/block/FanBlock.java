/*
 * Runs a fan. Placement sets FACING from the clicked face. On the server, onPlace fills default
 * settings into the block entity's persistent data and starts a one-tick schedule. Each tick
 * passes the state and the FanBlockEntity to FanLogic, then schedules the next tick. A use without
 * an item goes to KineticWindModifierInteract, which may open the config.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.content.kinetic.FanLogic;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Blows entities along FACING from a self-rescheduling block tick every game tick; the block
 * entity renderer draws the whole cube.
 */
public class FanBlock extends Block implements EntityBlock {
	/**
	 * This is the full six-direction property, so a fan can blow up or down as well as sideways.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.FACING;

	public FanBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(2f)
			.noOcclusion());
		// North is only the registered default; placement replaces it with the clicked face.
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The fan blows away from the face it was placed against.
		return defaultBlockState().setValue(FACING, context.getClickedFace());
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// The block model is skipped so only the block entity renderer draws; noOcclusion keeps
		// neighbouring faces from being culled.
		return RenderShape.INVISIBLE;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FanBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		if (!level.isClientSide()) {
			BlockEntity be = level.getBlockEntity(pos);
			// Defaults only when no range is stored, so a moved or reloaded fan keeps its settings.
			if (be != null && !be.getPersistentData().contains("fan_range")) {
				FanLogic.applyDefaults(be.getPersistentData());
			}
			// A delay of 1 runs the tick on the next game tick; without this first schedule the
			// loop never starts.
			level.scheduleTick(pos, this, 1);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// If the block entity is missing or of another type, this tick skips the fan logic, but
		// the loop still reschedules below.
		if (level.getBlockEntity(pos) instanceof FanBlockEntity fan) {
			FanLogic.tick(level, pos, state, fan);
		}
		// Rescheduling on every path keeps the one-tick loop running for as long as ticks reach
		// this block.
		level.scheduleTick(pos, this, 1);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// There is no side check here; a true result from tryOpenConfig consumes the click,
		// otherwise PASS lets it fall through.
		if (KineticWindModifierInteract.tryOpenConfig(level, pos, player, state))
			return InteractionResult.SUCCESS;
		return InteractionResult.PASS;
	}
}
