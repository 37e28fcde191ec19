/*
 * Invisible, walk-through zone blocks whose behaviour depends on a ZoneKind fixed when the block
 * is constructed. Placing one runs ZoneBlockLogic.onPlace and, on the server, starts a block-tick
 * loop that reschedules itself every 4 ticks. Each tick runs ZoneTickLogic for the kind and may
 * then swap the block for its debug frame. A right-click opens the kind's config through
 * ZoneBlockLogic, and each placed block carries a ParkourZoneBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.content.zones.ZoneBlockLogic;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.content.zones.ZoneTickLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Invisible zone marker shared by the command, damage, title and specific-clear zones; its kind
 * selects what ZoneTickLogic does every 4 ticks.
 */
public class ParkourZoneBlock extends Block implements EntityBlock {
	/**
	 * The kind is set once per registered block instance, so every placed block of that instance
	 * shares it.
	 */
	private final ZoneKind kind;

	public ParkourZoneBlock(ZoneKind kind) {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 6f)
			.noOcclusion());
		this.kind = kind;
	}

	public ZoneKind getKind() {
		return kind;
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// Players walk through; the full outline keeps it targetable for config and preview.
		return Shapes.empty();
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// This runs on both sides, while the check below keeps scheduled ticks on the server only.
		ZoneBlockLogic.onPlace(level, pos, state, kind);
		if (!level.isClientSide()) {
			// At 20 game ticks a second, a 4-tick delay runs the zone logic five times per second.
			level.scheduleTick(pos, this, 4);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// The zone acts before the swap check, so it still works on the tick in which it gets
		// replaced.
		ZoneTickLogic.tick(level, pos, kind);
		// May swap this block for the debug frame; the frame brings the zone back, which restarts
		// the loop through onPlace.
		ZoneHelper.trySwapToDebugFrame(level, pos.getX(), pos.getY(), pos.getZ(), this.asItem());
		// The tick is rescheduled even when the swap removed this block. A tick scheduled for a
		// block no longer at its position is dropped, so the loop ends there.
		level.scheduleTick(pos, this, 4);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The kind is passed so the shared config code can tell which zone type it is configuring.
		ZoneBlockLogic.openConfig(level, pos.getX(), pos.getY(), pos.getZ(), player, kind);
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Every kind uses this same block entity class, because the kind lives on the block and
		// not in the entity.
		return new ParkourZoneBlockEntity(pos, state);
	}
}
