/*
 * Provides a block that switches between solid and absent through a boolean visible state, and
 * that carries a BlinkBlockEntity. On the server, placing it registers the position with
 * BlinkBlockLogic and starts a two-tick scheduled tick. Each tick calls BlinkBlockLogic.tick and
 * then schedules the next one, so the loop keeps renewing itself. Outline, collision and visual
 * shapes all follow the visible flag, and a right-click offers the parkour wrench config screen.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BlinkBlockEntity;
import net.pelvalin.content.parkour.BlinkBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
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

public class BlinkBlock extends Block implements EntityBlock {
	/**
	 * When false, the block has no outline, collision or visual shape, so entities pass through it
	 * and players cannot target it. New blocks start visible.
	 */
	public static final BooleanProperty VISIBLE = BooleanProperty.create("visible");
	private static final VoxelShape EMPTY = Shapes.empty();

	public BlinkBlock() {
		super(BlockBehaviour.Properties.of()
			.sound(SoundType.STONE)
			.strength(0.8f, 3f)
			.noOcclusion());
		registerDefaultState(stateDefinition.any().setValue(VISIBLE, true));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(VISIBLE);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Only the server registers the block and starts ticking. A client-side level does
		// neither.
		if (level instanceof ServerLevel server) {
			BlinkBlockLogic.onPlace(server, pos);
			// Two ticks is the polling interval. tick() reschedules with the same delay, so this
			// call starts the chain.
			level.scheduleTick(pos, this, 2);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		BlinkBlockLogic.tick(level, pos, state);
		// Rescheduling after every run keeps the loop alive. Without it, the logic would run only
		// once after placement.
		level.scheduleTick(pos, this, 2);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// SUCCESS is returned only when the wrench helper opened the blink config. Otherwise PASS
		// leaves the click to normal handling.
		if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BLINK))
			return InteractionResult.SUCCESS;
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BlinkBlockEntity(pos, state);
	}
}
