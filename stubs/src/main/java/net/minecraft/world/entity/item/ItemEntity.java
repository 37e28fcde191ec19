// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

/** An item stack lying in the world; a player touching it picks it up once its pickup delay has run down. */
public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay = 10;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		this.item = stack;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack stack) {
		this.item = stack;
	}

	public boolean hasPickUpDelay() {
		return pickupDelay > 0;
	}

	public void setPickUpDelay(int ticks) {
		this.pickupDelay = ticks;
	}

	@Override
	public void tick() {
		super.tick();
		// Items never despawn here; the host removes them after 6000 ticks.
		if (pickupDelay > 0)
			pickupDelay--;
		if (level().isClientSide() || pickupDelay > 0)
			return;
		for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
			player.getInventory().add(item);
			if (item.isEmpty()) {
				discard();
				return;
			}
		}
	}
}
