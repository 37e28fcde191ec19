// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted before the game acts on a player's click; cancelling it stops the game's own handling. */
public abstract class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;
	private InteractionResult cancellationResult = InteractionResult.PASS;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public ItemStack getItemStack() {
		return getEntity().getItemInHand(hand);
	}

	public BlockPos getPos() {
		return pos;
	}

	public Level getLevel() {
		return getEntity().level();
	}

	public InteractionResult getCancellationResult() {
		return cancellationResult;
	}

	public void setCancellationResult(InteractionResult result) {
		this.cancellationResult = result;
	}

	/** A right-click on a block; cancelling it stops the block's and the item's use. */
	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		private final net.minecraft.world.phys.BlockHitResult hitVec;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, net.minecraft.world.phys.BlockHitResult hitVec) {
			super(player, hand, pos);
			this.hitVec = hitVec;
		}

		public net.minecraft.world.phys.BlockHitResult getHitVec() {
			return hitVec;
		}
	}

	/** A left-click on a block; cancelling it stops the block's attack. */
	public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		/**
		 * No clicked face is kept, unlike NeoForge's event, which also gives the side of the block
		 * that was hit.
		 */
		private final Action action;

		public LeftClickBlock(Player player, BlockPos pos, Action action) {
			super(player, InteractionHand.MAIN_HAND, pos);
			this.action = action;
		}

		public Action getAction() {
			return action;
		}

		public enum Action {
			START, STOP, ABORT, CLIENT_HOLD
		}
	}

	/** A left-click at nothing, on the client. */
	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(Player player) {
			super(player, InteractionHand.MAIN_HAND, player.blockPosition());
		}
	}

	public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
		public RightClickItem(Player player, InteractionHand hand) {
			super(player, hand, player.blockPosition());
		}
	}

	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		private final Entity target;

		public EntityInteract(Player player, InteractionHand hand, Entity target) {
			super(player, hand, target.blockPosition());
			this.target = target;
		}

		public Entity getTarget() {
			return target;
		}
	}
}
