/*
 * Single-stack item whose right-click hands only the player to the teleporter procedure and always
 * reports success with the stack unchanged.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CheckpointteleporterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Right-click takes the player back to their stored checkpoint. */
public class CheckpointteleporterItem extends Item {
	public CheckpointteleporterItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// No side check here, so this runs on both the client and the server call of use().
		CheckpointteleporterRightclickedProcedure.execute(entity);
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
