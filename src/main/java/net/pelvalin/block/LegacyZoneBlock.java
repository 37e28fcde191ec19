package net.pelvalin.block;

import java.util.function.Supplier;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.content.zones.ZoneVisualHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shared behaviour of the clear, give, featherfall and effect zones: an invisible block with no
 * collision that acts every tick on the players inside its zone, the box that
 * ZoneVisualHelper.zoneBounds gives and the zone renderer outlines. Looking at the zone while
 * holding its item swaps it into the debug zone frame until the player looks away.
 */
public abstract class LegacyZoneBlock extends ToolConfigBlock {
	/**
	 * Glass sound, hardness 1 and blast resistance 4; noOcclusion keeps the faces of neighbouring
	 * blocks drawn around a block that renders nothing.
	 */
	protected LegacyZoneBlock(Supplier<BlockEntityType<?>> blockEntityType, String menuTitle, MenuFactory modifierMenu) {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(1f, 4f).noOcclusion(), blockEntityType, menuTitle, modifierMenu);
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The full outline keeps it clickable and breakable while players walk through it.
		return Shapes.empty();
	}

	@Override
	public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
		// Skylight passes through, so a zone does not darken the space below it.
		return true;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Starts the tick loop that tick() keeps alive.
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 1);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// Must come before the state check below, which is how a swap made here is noticed.
		ZoneHelper.trySwapToDebugFrame(level, pos.getX(), pos.getY(), pos.getZ(), this.asItem());
		// A zone now shown as its debug frame stops here; swapping back places it again, which
		// restarts the loop.
		if (!level.getBlockState(pos).is(this))
			return;
		// A null box skips the players for this tick but the loop below still goes on.
		AABB zone = ZoneVisualHelper.zoneBounds(level.getBlockEntity(pos));
		if (zone != null)
			tickZone(level, pos, zone);
		// Every tick, so a player running through a zone one block thick is always seen.
		level.scheduleTick(pos, this, 1);
	}

	/**
	 * Acts on the players in the zone. Enter-only zones query a box one block larger, so a player
	 * who just left is seen once more and their inside flag is reset.
	 */
	protected abstract void tickZone(ServerLevel level, BlockPos pos, AABB zone);
}
