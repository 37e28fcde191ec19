// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A creature: a living entity that is not a player. */
public abstract class Mob extends LivingEntity {
	private boolean persistenceRequired;
	private boolean canPickUpLoot;
	private boolean noAi;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	public void setPersistenceRequired() {
		this.persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public void setCanPickUpLoot(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	private LivingEntity target;

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public boolean isNoAi() {
		return noAi;
	}

	/** A right-click goes to the mob's own interaction. */
	@Override
	public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		// The real method handles leads, name tags and spawn eggs before mobInteract, but here
		// only mobInteract runs.
		return mobInteract(player, hand);
	}

	protected net.minecraft.world.InteractionResult mobInteract(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		return net.minecraft.world.InteractionResult.PASS;
	}
}
