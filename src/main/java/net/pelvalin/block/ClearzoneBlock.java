package net.pelvalin.block;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;

/**
 * A gate 10 by 10 blocks across FACING that empties the inventory of each survival or adventure
 * player who enters it.
 */
public class ClearzoneBlock extends LegacyZoneBlock {
	/**
	 * Horizontal only, so the gate always stands upright.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public ClearzoneBlock() {
		super(() -> BlockEffectModBlockEntities.CLEARZONE.get(), "Clearzone", null);
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Facing back toward the placer, so the gate lies across the way the placer was facing.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected void tickZone(ServerLevel level, BlockPos pos, AABB zone) {
		for (Player player : level.players()) {
			// Only players justEntered reports are cleared. Creative and spectator players never
			// are.
			if (!ZoneHelper.justEntered(level, pos, player, zone) || player.isCreative() || player.isSpectator())
				continue;
			// Every slot of the inventory, armour and off hand included.
			for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++)
				player.getInventory().setItem(slot, ItemStack.EMPTY);
		}
	}
}
