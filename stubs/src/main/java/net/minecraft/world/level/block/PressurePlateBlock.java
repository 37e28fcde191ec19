// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A plate that is POWERED while something stands on it (any entity, or only living ones, by its block set). An entity
 * inside presses it; a check every 20 ticks releases it once nothing is left on it.
 */
public class PressurePlateBlock extends Block {
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	private static final AABB TOUCH_AABB = new AABB(0.125, 0.0, 0.125, 0.875, 0.25, 0.875);
	private final BlockSetType type;

	public PressurePlateBlock(BlockSetType type, Properties properties) {
		super(properties);
		this.type = type;
		registerDefaultState(defaultBlockState().setValue(POWERED, false));
	}

	public BlockSetType type() {
		return type;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(POWERED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(POWERED) ? Block.box(1, 0, 1, 15, 0.5, 15) : Block.box(1, 0, 1, 15, 1, 15);
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		if (!level.isClientSide() && !state.getValue(POWERED))
			checkPressed(level, pos, state);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (state.getValue(POWERED))
			checkPressed(level, pos, state);
	}

	private void checkPressed(Level level, BlockPos pos, BlockState state) {
		boolean pressed = getSignalStrength(level, pos) > 0;
		if (pressed != state.getValue(POWERED))
			level.setBlock(pos, state.setValue(POWERED, pressed), 2);
		// Vanilla also updates the neighbours and the block below and plays the click when the
		// state changes; here only the state is set.
		if (pressed)
			level.scheduleTick(pos, this, 20);
	}

	/** 15 while something the plate feels is on it, else 0. */
	protected int getSignalStrength(Level level, BlockPos pos) {
		AABB area = TOUCH_AABB.move(pos);
		boolean any = switch (type.pressurePlateSensitivity()) {
			case EVERYTHING -> level.getEntities(null, area).stream().anyMatch(e -> !e.isSpectator());
			case MOBS -> level.getEntitiesOfClass(LivingEntity.class, area, e -> !e.isSpectator()).size() > 0;
		};
		return any ? 15 : 0;
	}
}
