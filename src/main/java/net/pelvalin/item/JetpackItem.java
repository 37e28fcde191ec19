package net.pelvalin.item;

import net.pelvalin.procedures.JetpackRightClickedProcedure;
import net.pelvalin.procedures.JetpackTickProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shared base of the five jetpacks: worn in the chest slot, right-click adjusts the stored power
 * (left-click picks which), and while worn the tick procedure sets up and refuels the stack for its tier.
 */
public abstract class JetpackItem extends Item implements Equipable {
	protected JetpackItem() {
		// All jetpacks share durability 240. The tier is looked up per stack on each tick.
		super(new Item.Properties().durability(240));
	}

	@Override
	public EquipmentSlot getEquipmentSlot() {
		// inventoryTick checks this same slot, so the two must stay in step.
		return EquipmentSlot.CHEST;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// There is no side check here, so the procedure is called on client and server.
		JetpackRightClickedProcedure.execute(world, entity, itemstack);
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity, InteractionHand hand) {
		// A left-click swing cycles the customisation mode (upward, forward, info) that right-click
		// adjusts; on the server, where right-click changes the power.
		if (!entity.level().isClientSide())
			JetpackRightClickedProcedure.cycleLine(entity, itemstack);
		// Returning false lets the normal swing go on after the mode has been cycled.
		return false;
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// Only the stack worn in the chest slot ticks; a jetpack carried elsewhere stays idle.
		if (entity instanceof LivingEntity living && living.getItemBySlot(EquipmentSlot.CHEST) == itemstack)
			JetpackTickProcedure.execute(world, entity, itemstack, BlockEffectJetpacks.tier(itemstack));
	}
}
