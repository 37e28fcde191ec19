// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

/** A thrown or shot entity with an owner; each tick it flies along its motion and reports what it hits. */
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
		Vec3 motion = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
		setDeltaMovement(motion);
	}

	protected boolean canHitEntity(Entity target) {
		return !target.isSpectator() && target.isAlive();
	}

	protected void onHit(HitResult result) {
		if (result instanceof BlockHitResult block)
			onHitBlock(block);
		else if (result instanceof EntityHitResult entity)
			onHitEntity(entity);
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	/** Flies one step: a block in the way, or an entity it may hit, is reported; then it moves on. */
	@Override
	public void tick() {
		baseTick();
		Vec3 start = position();
		Vec3 end = start.add(getDeltaMovement());
		BlockHitResult blockHit = level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		HitResult hit = blockHit.getType() == HitResult.Type.MISS ? null : blockHit;
		for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement().x, getDeltaMovement().y, getDeltaMovement().z).inflate(0.3)))
			if (canHitEntity(e)) {
				hit = new EntityHitResult(e);
				break;
			}
		if (hit != null)
			onHit(hit);
		if (isRemoved())
			return;
		Vec3 motion = getDeltaMovement();
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
		setDeltaMovement(motion.scale(0.99).add(0, isNoGravity() ? 0 : -getGravity(), 0));
	}
}
