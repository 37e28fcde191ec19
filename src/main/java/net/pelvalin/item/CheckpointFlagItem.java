/*
 * Single-stack item that, on a server-side right-click, writes the player's current coordinates
 * into their PLAYER_VARIABLES attachment; the stack itself is returned unchanged.
 */
package net.pelvalin.item;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Right-click stores the player's position as their checkpoint. */
public class CheckpointFlagItem extends Item {
	public CheckpointFlagItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		// Client returns early so the checkpoint is only written on the server.
		if (world.isClientSide())
			return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
		var vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// Raw double coordinates of the player's position are stored, with no rounding to a block.
		vars.checkpointx = player.getX();
		vars.checkpointy = player.getY();
		vars.checkpointz = player.getZ();
		// Called only after all three coordinates are written, so the dirty mark covers the
		// complete new position.
		vars.markSyncDirty();
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
