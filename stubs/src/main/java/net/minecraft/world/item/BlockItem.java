// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** The item of a block: right-clicking a block with it places the block (see BlockPlaceContext for where). */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		Item.BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	/**
	 * Places the block: the block's placement state for this click, unless the cell is taken or an entity stands in the
	 * way; then the block's setPlacedBy, and one item less unless the player builds in creative.
	 */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace())
			return InteractionResult.FAIL;
		BlockState state = getPlacementState(context);
		if (state == null || !placeBlock(context, state))
			return InteractionResult.FAIL;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Player player = context.getPlayer();
		ItemStack stack = context.getItemInHand();
		BlockState placed = level.getBlockState(pos);
		// The game also applies the stack's block-entity data, plays the place sound and sends a
		// game event here.
		if (placed.is(block))
			block.setPlacedBy(level, pos, placed, player, stack);
		if (player == null || !player.getAbilities().instabuild)
			stack.shrink(1);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	/** The block's state for this click, or null when the block would overlap an entity. */
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState state = block.getStateForPlacement(context);
		// No canSurvive check here, unlike the game.
		return state != null && isUnobstructed(context, state) ? state : null;
	}

	private static boolean isUnobstructed(BlockPlaceContext context, BlockState state) {
		BlockPos pos = context.getClickedPos();
		for (AABB box : state.getCollisionShape(context.getLevel(), pos).toAabbs()) {
			AABB moved = box.move(pos.getX(), pos.getY(), pos.getZ());
			for (Entity entity : context.getLevel().getEntities(null, moved))
				if (!entity.isSpectator() && entity.isAlive() && entity.getBoundingBox().intersects(moved))
					return false;
		}
		return true;
	}

	/** Sets the state into the level; false if the level refused it. */
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		return context.getLevel().setBlock(context.getClickedPos(), state, 11);
	}
}
