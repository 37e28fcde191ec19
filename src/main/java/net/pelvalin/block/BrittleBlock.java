/*
 * Block that cycles through intact, crumbling, hidden and restored phases for parkour routes.
 * Visibility and collision come from the HIDDEN property, which all three shape methods read,
 * while the timing of the cycle is left to BrittleBlockLogic. This class only forwards placement,
 * stepping and ticks to that logic. A server tick is scheduled 2 game ticks ahead at placement and
 * re-armed in every tick, so the cycle keeps polling while the block exists. A bare-hand click
 * hands off to the parkour wrench config.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.content.parkour.BrittleBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Crumbles after being stepped on, hides via HIDDEN, then comes back; BrittleBlockLogic drives the
 * cycle from a self-rescheduled tick.
 */
public class BrittleBlock extends Block implements EntityBlock {
	/**
	 * While true, getShape, getCollisionShape and getVisualShape all return EMPTY.
	 */
	public static final BooleanProperty HIDDEN = BooleanProperty.create("hidden");
	private static final VoxelShape EMPTY = Shapes.empty();

	public BrittleBlock() {
		super(BlockBehaviour.Properties.of()
			.sound(SoundType.STONE)
			.strength(0.8f, 3f)
			.noOcclusion());
		// Every new block starts solid and visible.
		registerDefaultState(stateDefinition.any().setValue(HIDDEN, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(HIDDEN);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// A hidden block can be neither seen, targeted nor stood on.
		return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
	}

	/**
	 * Uses the same HIDDEN switch as the two shapes above, so outline, collision and visuals never
	 * disagree.
	 */
	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Only the server resets the cycle or schedules ticks. The client does nothing here.
		if (level instanceof ServerLevel server) {
			// Only a real placement resets the cycle; HIDDEN switching also lands here and must not.
			if (!oldState.is(this)) {
				BrittleBlockLogic.onPlace(server, pos);
			}
			// Runs on every onPlace, HIDDEN switches included, so a tick is requested again after
			// each state change.
			level.scheduleTick(pos, this, 2);
		}
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// stepOn is not filtered by side here, so BrittleBlockLogic.onStep also receives
		// client-side calls.
		BrittleBlockLogic.onStep(level, pos, entity);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// The logic sees the state as it was when this tick fired, before the next tick is
		// scheduled.
		BrittleBlockLogic.tick(level, pos, state);
		// The logic only schedules at hide and respawn, so the loop is kept alive here while the
		// block is intact or crumbling.
		level.scheduleTick(pos, this, 2);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Returns SUCCESS only when the wrench config actually opened.
		if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BRITTLE))
			return InteractionResult.SUCCESS;
		// Returns PASS so the game can go on with other handling of the click.
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BrittleBlockEntity(pos, state);
	}
}
