package net.pelvalin.block;

import java.util.Locale;

import net.pelvalin.block.entity.PersistentDataBlockEntity;
import net.pelvalin.content.zones.DebugZoneFrameLogic;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The visible stand-in a zone becomes while a player looks at it holding its item
 * (ZoneHelper.swapBlockToDebugFrame). It keeps the zone's data, with the zone's id under "type",
 * and turns back into that zone once no such player is left. FACING carries a clear or give
 * zone's facing through the swap.
 */
public class DebugzoneframeBlock extends Block implements EntityBlock {
	/**
	 * The same property object as HorizontalDirectionalBlock.FACING, so hasProperty in tick
	 * matches a zone built on that facing, such as the give zone, and the value copies across
	 * unchanged.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public DebugzoneframeBlock() {
		// Hardness 1, resistance 4. noOcclusion keeps the faces of neighbouring blocks drawn
		// behind the glass frame.
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(1f, 4f).noOcclusion());
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Players pass through the frame as they pass through the zone it shows.
		return Shapes.empty();
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Server only. The first check comes 4 ticks after placement, and tick then repeats it
		// every 4 ticks.
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 4);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// While a player still needs the frame, it stays and checks again in 4 ticks. No other
		// path schedules another tick.
		if (DebugZoneFrameLogic.shouldKeepDebugFrame(level, pos)) {
			level.scheduleTick(pos, this, 4);
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		// A frame placed by hand names no zone and simply stays.
		String typeId = be == null ? "" : be.getPersistentData().getString("type");
		if (typeId.isBlank())
			return;
		// The reverse of ZoneHelper.swapBlockToDebugFrame: the saved data moves into the zone's
		// new block entity after the zone is placed, so its own placement defaults are overwritten.
		Block zone = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(typeId.toLowerCase(Locale.ROOT)));
		BlockState zoneState = zone.defaultBlockState();
		if (zoneState.hasProperty(FACING))
			zoneState = zoneState.setValue(FACING, state.getValue(FACING));
		// Saved before the swap, because setBlock discards this block entity along with the frame.
		CompoundTag saved = be.saveWithFullMetadata(level.registryAccess());
		be.setRemoved();
		// Flag 3 notifies neighbours and sends the new block to clients.
		level.setBlock(pos, zoneState, 3);
		BlockEntity zoneBe = level.getBlockEntity(pos);
		// A zone block without a block entity takes only its state.
		if (zoneBe != null)
			zoneBe.loadWithComponents(saved, level.registryAccess());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Holds the zone's saved data, "type" included, while the frame stands.
		return new PersistentDataBlockEntity(BlockEffectModBlockEntities.DEBUGZONEFRAME.get(), pos, state);
	}
}
