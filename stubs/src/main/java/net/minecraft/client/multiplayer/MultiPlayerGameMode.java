// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

/** The client's side of the player's actions: each is done on the client player and sent to the integrated server's player. */
public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public GameType getPlayerMode() {
		return minecraft.player.gameMode();
	}

	private ServerPlayer serverPlayer(Player player) {
		return minecraft.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID());
	}

	/** A right-click in the air with the item in this hand, on the client then on the server. */
	public InteractionResult useItem(Player player, InteractionHand hand) {
		use(player, hand);
		ServerPlayer serverSide = serverPlayer(player);
		return serverSide == null ? InteractionResult.PASS : use(serverSide, hand);
	}

	private static InteractionResult use(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (stack.isEmpty())
			return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, hand);
		if (result.getObject() != stack)
			player.setItemInHand(hand, result.getObject());
		return result.getResult();
	}

	/** A left-click on an entity: the server's player attacks the server's copy of it. */
	public void attack(Player player, Entity target) {
		ServerPlayer serverSide = serverPlayer(player);
		if (serverSide == null)
			return;
		Entity serverTarget = serverSide.level().getEntity(target.getId());
		if (serverTarget != null)
			serverSide.attack(serverTarget);
	}

	/** A left-click on a block: the block's attack runs on the server. */
	public boolean startDestroyBlock(BlockPos pos, Direction face) {
		// Only the block's attack runs; unlike the game, no breaking progress starts, even in
		// creative.
		ServerPlayer serverSide = serverPlayer(minecraft.player);
		if (serverSide == null)
			return false;
		BlockState state = serverSide.level().getBlockState(pos);
		state.getBlock().attack(state, serverSide.level(), pos, serverSide);
		return true;
	}
}
