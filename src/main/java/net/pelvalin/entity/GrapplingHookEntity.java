/*
 * A grappling hook projectile that attaches at once when a solid block lies within 20 blocks along
 * the owner's view, or else flies at speed 2.4 until it hits one. The server finds hits in tick by
 * ray-casting from the previous position to the next one, and sets the synced attached flag that
 * clients read; once attached the hook stays still. reelOwner, which acts only on the server,
 * flings the owning player toward the hook and removes it. The hook is discarded when its owner is
 * gone, dead or more than 21 blocks away.
 */
package net.pelvalin.entity;

import net.pelvalin.init.BlockEffectModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class GrapplingHookEntity extends Projectile {
	public static final double MAX_RANGE = 20.0;

	/**
	 * Pull speed grows by 0.14 per block from 0.85 and caps at 2.8, which is reached at about 13.9
	 * blocks.
	 */
	private static final double PULL_BASE = 0.85;
	private static final double PULL_PER_BLOCK = 0.14;
	private static final double PULL_MAX = 2.8;
	private static final double FLY_SPEED = 2.4;

	private static final EntityDataAccessor<Boolean> DATA_ATTACHED = SynchedEntityData.defineId(GrapplingHookEntity.class,
			EntityDataSerializers.BOOLEAN);

	public GrapplingHookEntity(EntityType<? extends GrapplingHookEntity> type, Level level) {
		super(type, level);
	}

	public GrapplingHookEntity(Level level, LivingEntity owner) {
		this(BlockEffectModEntities.GRAPPLING_HOOK.get(), level);
		setOwner(owner);
	}

	public static GrapplingHookEntity launch(Level level, LivingEntity owner) {
		GrapplingHookEntity hook = new GrapplingHookEntity(level, owner);
		Vec3 eye = owner.getEyePosition();
		Vec3 look = owner.getViewVector(1.0F);
		Vec3 end = eye.add(look.scale(MAX_RANGE));

		BlockHitResult blockHit = level.clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, owner));

		if (blockHit.getType() == HitResult.Type.BLOCK && hook.isSolidBlock(blockHit.getBlockPos())) {
			Vec3 hit = blockHit.getLocation();
			// Backs the hook 0.05 along the view, so it sits just outside the hit face rather than
			// inside the block.
			Vec3 back = look.scale(-0.05);
			hook.setPos(hit.x + back.x, hit.y + back.y, hit.z + back.z);
			hook.attachHere();
		} else {
			// On a miss the hook starts half a block in front of the eye and flies with no spread.
			hook.setPos(eye.x + look.x * 0.5, eye.y + look.y * 0.5, eye.z + look.z * 0.5);
			hook.shoot(look.x, look.y, look.z, (float) FLY_SPEED, 0.0F);
		}
		return hook;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_ATTACHED, false);
	}

	public boolean isAttached() {
		return entityData.get(DATA_ATTACHED);
	}

	private void setAttached(boolean attached) {
		this.entityData.set(DATA_ATTACHED, attached);
	}

	@Override
	public void tick() {
		Entity owner = getOwner();
		if (owner == null || !owner.isAlive()) {
			// Only the server discards the hook; clients follow the removal.
			if (!level().isClientSide()) {
				discard();
			}
			return;
		}

		if (distanceTo(owner) > MAX_RANGE + 1.0) {
			if (!level().isClientSide()) {
				discard();
			}
			return;
		}

		if (isAttached()) {
			// Motion and gravity are cleared on every tick, so an attached hook stays pinned even
			// if something pushed it.
			setDeltaMovement(Vec3.ZERO);
			setNoGravity(true);
			// The server skips super.tick for an attached hook, so only clients run it.
			if (!level().isClientSide()) {
				return;
			}
			super.tick();
			return;
		}

		if (!level().isClientSide()) {
			// Casting from last tick's position to the next one catches blocks the hook would pass
			// through between ticks at this speed.
			Vec3 start = new Vec3(xo, yo, zo);
			Vec3 end = position().add(getDeltaMovement());
			BlockHitResult blockHit = level().clip(
					new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
			if (blockHit.getType() == HitResult.Type.BLOCK && isSolidBlock(blockHit.getBlockPos())) {
				Vec3 hitPos = blockHit.getLocation();
				setPos(hitPos.x, hitPos.y, hitPos.z);
				attachHere();
				return;
			}
		}

		super.tick();
		Vec3 motion = getDeltaMovement();
		// The position is advanced here using the motion left after super.tick.
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
	}

	private boolean isSolidBlock(BlockPos pos) {
		BlockState state = level().getBlockState(pos);
		// Air and any block that holds fluid, waterlogged ones included, don't count as anchor
		// points.
		if (state.isAir() || !state.getFluidState().isEmpty()) {
			return false;
		}
		return state.isSolid() && !state.getCollisionShape(level(), pos).isEmpty();
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		// Attachment is handled in tick().
	}

	private void attachHere() {
		if (isAttached()) {
			return;
		}
		setAttached(true);
		setDeltaMovement(Vec3.ZERO);
		setNoGravity(true);
		level().playSound(null, blockPosition(), SoundEvents.CHAIN_PLACE, SoundSource.PLAYERS, 0.55F, 1.35F);
	}

	public void reelOwner() {
		if (level().isClientSide()) {
			return;
		}
		Entity owner = getOwner();
		if (!(owner instanceof Player player)) {
			discard();
			return;
		}

		Vec3 hookPos = position().add(0.0, 0.15, 0.0);
		Vec3 delta = hookPos.subtract(player.position());
		double distance = delta.length();
		// Within 0.35 of the hook, the player only has fall distance reset and gets no pull.
		if (distance < 0.35) {
			player.resetFallDistance();
			discard();
			return;
		}

		// Example: at 10 blocks away, min(2.8, 0.85 + 1.4) = 2.25 along the direction to the hook.
		double speed = Math.min(PULL_MAX, PULL_BASE + distance * PULL_PER_BLOCK);
		Vec3 motion = delta.normalize().scale(speed);
		// Vertical speed is raised to at least 0.25, so even a downward pull lifts the player
		// slightly.
		if (motion.y < 0.25) {
			motion = new Vec3(motion.x, Math.max(motion.y, 0.25), motion.z);
		}
		player.setDeltaMovement(motion);
		player.resetFallDistance();
		// hurtMarked makes the server send the new velocity to the player's client.
		player.hurtMarked = true;
		level().playSound(null, player.blockPosition(), SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.PLAYERS,
				0.65F, 0.9F);
		discard();
	}

	@Override
	protected boolean canHitEntity(Entity target) {
		// The hook never hits its own owner.
		return super.canHitEntity(target) && target != getOwner();
	}
}
