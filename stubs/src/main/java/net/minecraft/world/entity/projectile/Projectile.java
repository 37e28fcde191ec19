// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

/** A thrown or shot entity with an owner. */
public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.cachedOwner = owner;
		this.ownerUUID = owner == null ? null : owner.getUUID();
	}

	public Entity getOwner() {
		if (cachedOwner != null && !cachedOwner.isRemoved())
			return cachedOwner;
		if (ownerUUID != null)
			for (Entity e : level().getAllEntities())
				if (e.getUUID().equals(ownerUUID))
					return cachedOwner = e;
		return null;
	}

	/** Sets the motion along this direction at this speed. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		// The spread is Gaussian here; the host uses a triangular spread and turns the projectile
		// toward its motion.
		Vec3 motion = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
		setDeltaMovement(motion);
	}

	protected boolean canHitEntity(Entity target) {
		return !target.isSpectator() && target.isAlive();
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	/** A projectile's own tick moves nothing: each kind of projectile moves itself. */
	@Override
	public void tick() {
		baseTick();
	}
}
