/*
 * Thruster whose whole behaviour is its right-click: use passes the held stack to
 * SteadyThrusterRightclickedProcedure, and it has no inventory or hand tick of its own.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SteadyThrusterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Thruster: right-click pushes along the look direction, then cools down. */
public class SteadyThrusterItem extends Item {
	public SteadyThrusterItem() {
		// 250 durability; nothing in this class damages the stack itself.
		super(new Item.Properties().durability(250));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Called on both client and server, so the procedure receives the level and must tell the
		// sides apart.
		SteadyThrusterRightclickedProcedure.execute(world, entity, itemstack);
		// SUCCESS on the client swings the arm; the server gets CONSUME.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
