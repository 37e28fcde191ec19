package net.pelvalin.block;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;

/**
 * A gate 10 by 10 blocks across FACING that gives one "item" to each player who enters it, at most
 * once every "cooldown" seconds per player. The modifier opens the Givezonegui menu.
 */
public class GivezoneBlock extends LegacyZoneBlock {
	/**
	 * The same property object as the debug frame's FACING, so the facing survives the swap to the
	 * frame and back.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public GivezoneBlock() {
		super(() -> BlockEffectModBlockEntities.GIVEZONE.get(), "Givezonegui", GivezoneguiMenu::new);
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The opposite of the placer's view, so the gate's front faces whoever placed it.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected void tickZone(ServerLevel level, BlockPos pos, AABB zone) {
		Item item = ZoneHelper.parseItem(ZoneHelper.getNbtString(level, pos, "item"));
		// Seconds become ticks, so 30 gives 600. A missing or 0 cooldown lets every entry give.
		double cooldownTicks = ZoneHelper.getNbtDouble(level, pos, "cooldown", 0) * 20;
		BlockEntity be = level.getBlockEntity(pos);
		for (Player player : level.players()) {
			// justEntered runs first, so it sees every player each tick even while no item is set.
			if (!ZoneHelper.justEntered(level, pos, player, zone) || item == null)
				continue;
			// A fresh stack for each player, since adding it to an inventory can use it up.
			ItemStack stack = new ItemStack(item);
			// An unknown id reads as air, which gives nothing.
			if (stack.isEmpty())
				continue;
			// The last gift to each player is stored on the zone as a game time.
			CompoundTag data = be.getPersistentData();
			String key = "given_" + player.getStringUUID();
			long now = level.getGameTime();
			// For example, a gift at game time 1000 with a 600-tick cooldown blocks further gifts
			// until 1600.
			if (data.contains(key) && now - data.getLong(key) < cooldownTicks)
				continue;
			data.putLong(key, now);
			// Marks the block entity so the new time is saved with the chunk.
			be.setChanged();
			// Whatever does not fit is dropped at the player's feet.
			if (!player.getInventory().add(stack))
				player.drop(stack, false);
		}
	}
}
