// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A click that places a block. The block goes into the clicked block when that one can be replaced (grass, water, a half
 * slab of the same kind), otherwise into the cell against the clicked face; getClickedPos() answers that placing position.
 */
public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	protected boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
				new BlockHitResult(context.getClickLocation(), context.getClickedFace(), context.getClickedPos(), false));
	}

	public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
		this(player.level(), player, hand, stack, hitResult);
	}

	protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
		super(level, player, hand, stack, hitResult);
		this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
		this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
	}

	/** Where the block goes: the clicked block if it is replaced, else the cell against the clicked face. */
	@Override
	public BlockPos getClickedPos() {
		return replaceClicked ? super.getClickedPos() : relativePos;
	}

	/** Whether the placing position takes a block. */
	public boolean canPlace() {
		return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
	}

	public boolean replacingClickedOnBlock() {
		return replaceClicked;
	}

	/** The direction the placer looks in, up or down included. */
	public Direction getNearestLookingDirection() {
		return getPlayer() == null ? Direction.NORTH : Direction.getNearest(getPlayer().getLookAngle());
	}
}
