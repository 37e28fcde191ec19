/*
 * Item with 250 durability that keeps no logic of its own and passes its work to two procedures.
 * Right-click runs the right-click procedure with the world, player and held stack, and inventory
 * ticks run the in-hand tick procedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.ControlledThrusterItemInHandTickProcedure;
import net.pelvalin.procedures.ControlledThrusterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Thruster: right-click pushes along the look direction; held in hand it refills its charges. */
public class ControlledThrusterItem extends Item {
	public ControlledThrusterItem() {
		super(new Item.Properties().durability(250));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		ControlledThrusterRightclickedProcedure.execute(world, entity, itemstack);
		// sidedSuccess reports SUCCESS on the client and CONSUME on the server, whatever the
		// procedure did with the stack.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// selected marks the stack in the active hotbar slot, so a thruster stored elsewhere never
		// reaches the procedure.
		if (selected)
			ControlledThrusterItemInHandTickProcedure.execute(entity, itemstack);
	}
}
