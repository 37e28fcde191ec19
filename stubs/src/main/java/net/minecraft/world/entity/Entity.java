// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An entity with a position, motion and plain physics: gravity, drag and friction, collision with the block shapes
 * around it, landing (fallOn), walking (stepOn) and standing inside blocks (entityInside).
 */
public class Entity {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final EntityType<?> type;
	private int id = NEXT_ID.getAndIncrement();
	protected UUID uuid = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	public double xo, yo, zo;
	public double xOld, yOld, zOld;
	public boolean noPhysics;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float yRotO, xRotO;
	private boolean onGround;
	public boolean hasImpulse;
	public boolean hurtMarked;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public float fallDistance;
	private boolean noGravity;
	private boolean shiftKeyDown;
	private boolean sprinting;
	private boolean removed;
	private boolean invulnerable;
	private int airSupply = 300;
	private Pose pose = Pose.STANDING;
	private EntityDimensions dimensions;
	private AABB bb;
	private CompoundTag persistentData;
	protected final RandomSource random = RandomSource.create();
	public int tickCount;

	protected final net.minecraft.network.syncher.SynchedEntityData entityData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.getDimensions();
		setPos(0, 0, 0);
		net.minecraft.network.syncher.SynchedEntityData.Builder builder = new net.minecraft.network.syncher.SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
	}

	public net.minecraft.network.syncher.SynchedEntityData getEntityData() {
		return entityData;
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public MinecraftServer getServer() {
		return level.getServer();
	}

	public RandomSource getRandom() {
		return random;
	}

	public Component getName() {
		return customName != null ? customName : getType().getDescription();
	}

	public Component getDisplayName() {
		return getName();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public BlockPos getOnPos() {
		return BlockPos.containing(x, y - 0.2, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.bb = makeBoundingBox();
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.xo = x;
		this.yo = y;
		this.zo = z;
		setYRot(yRot);
		setXRot(xRot);
	}

	public void teleportTo(double x, double y, double z) {
		moveTo(x, y, z, yRot, xRot);
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public net.minecraft.world.level.ChunkPos chunkPosition() {
		return new net.minecraft.world.level.ChunkPos(blockPosition());
	}

	/** The entity it rides; the host has no riding, so none. */
	public Entity getVehicle() {
		return null;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}

	private boolean swimming;

	public boolean isFallFlying() {
		// Always false in this stub, while Minecraft reads the entity's gliding flag.
		return false;
	}

	public net.minecraft.world.phys.Vec2 getRotationVector() {
		return new net.minecraft.world.phys.Vec2(xRot, yRot);
	}

	private Component customName;
	private boolean customNameVisible;

	public void setCustomName(Component name) {
		this.customName = name;
	}

	public Component getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	private boolean silent;

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isSilent() {
		return silent;
	}

	/** What the eyes look at within this distance: the first block shape (its outline) along the look. */
	public net.minecraft.world.phys.HitResult pick(double distance, float partialTick, boolean fluids) {
		Vec3 eye = getEyePosition();
		return level.clip(new net.minecraft.world.level.ClipContext(eye, eye.add(getViewVector(partialTick).scale(distance)), net.minecraft.world.level.ClipContext.Block.OUTLINE,
				fluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
	}

	/** A command source acting as this entity, at its place, with its permission level. */
	public net.minecraft.commands.CommandSourceStack createCommandSourceStack() {
		// Uses the null command source, so command feedback is dropped, whereas Minecraft makes
		// the entity itself the source that receives it.
		return new net.minecraft.commands.CommandSourceStack(net.minecraft.commands.CommandSource.NULL, position(), getRotationVector(),
				level instanceof net.minecraft.server.level.ServerLevel sl ? sl : null, getPermissionLevel(), getName().getString(), getDisplayName(), getServer(), this);
	}

	/** None: only a server's operators have a permission level. */
	protected int getPermissionLevel() {
		return 0;
	}

	public boolean hasPermissions(int level) {
		return getPermissionLevel() >= level;
	}

	public double distanceToSqr(Entity other) {
		return position().distanceToSqr(other.position());
	}

	public double distanceToSqr(double px, double py, double pz) {
		return position().distanceToSqr(px, py, pz);
	}

	/** Pushed by another entity: both move apart a little. */
	public void push(Entity other) {
		double dx = other.getX() - x, dz = other.getZ() - z;
		double d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d < 0.01)
			return;
		d = Math.sqrt(d);
		dx = dx / d * 0.05 / d;
		dz = dz / d * 0.05 / d;
		push(-dx, 0, -dz);
		other.push(dx, 0, dz);
	}

	public void push(Vec3 v) {
		push(v.x, v.y, v.z);
	}

	public boolean isPushable() {
		return false;
	}

	public boolean isPickable() {
		return false;
	}

	/** A player's right-click on this entity (after PlayerInteractEvent.EntityInteract); nothing happens by default. */
	public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		return net.minecraft.world.InteractionResult.PASS;
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean shouldRender(double camX, double camY, double camZ) {
		return true;
	}

	public void setBoundingBox(AABB box) {
		this.bb = box;
	}

	/** Saved state of the entity's own kind (read on load, written on save). */
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	/** A sound from this entity, for the players around it. */
	public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
		// Plays even for a silent entity, unlike Minecraft, which skips the sound then.
		level.playSound(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
	}

	public Vec3 getEyePosition(float partialTick) {
		// Ignores the partial tick, unlike Minecraft, which blends the previous and current
		// position.
		return getEyePosition();
	}

	public double distanceToSqr(Vec3 v) {
		return position().distanceToSqr(v);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void addDeltaMovement(Vec3 add) {
		setDeltaMovement(deltaMovement.add(add));
	}

	public void push(double x, double y, double z) {
		// Unlike Minecraft, does not set hasImpulse.
		setDeltaMovement(deltaMovement.add(x, y, z));
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		// Clamps pitch to the range -90 to 90, unlike Minecraft, which stores any finite pitch as
		// given.
		this.xRot = Mth.clamp(xRot % 360.0F, -90.0F, 90.0F);
	}

	public float getYHeadRot() {
		return 0.0F;
	}

	public void setYHeadRot(float yHeadRot) {
	}

	public void setYBodyRot(float yBodyRot) {
	}

	/** The unit vector the entity looks along. */
	public Vec3 getLookAngle() {
		return getViewVector(1.0F);
	}

	public Vec3 getViewVector(float partialTick) {
		// Uses the current rotation whatever the partial tick, unlike Minecraft, which
		// interpolates it.
		float pitch = xRot * Mth.DEG_TO_RAD;
		float yaw = -yRot * Mth.DEG_TO_RAD;
		float cosPitch = Mth.cos(pitch);
		return new Vec3(Mth.sin(yaw) * cosPitch, -Mth.sin(pitch), Mth.cos(yaw) * cosPitch);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void resetFallDistance() {
		fallDistance = 0;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		this.shiftKeyDown = down;
	}

	public boolean isDescending() {
		return isShiftKeyDown();
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public int getAirSupply() {
		return airSupply;
	}

	public void setAirSupply(int air) {
		this.airSupply = air;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public Pose getPose() {
		return pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
		refreshDimensions();
	}

	public EntityDimensions getDimensions(Pose pose) {
		return type.getDimensions();
	}

	public void refreshDimensions() {
		this.dimensions = getDimensions(pose);
		this.bb = makeBoundingBox();
	}

	protected AABB makeBoundingBox() {
		EntityDimensions d = dimensions == null ? type.getDimensions() : dimensions;
		double half = d.width() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + d.height(), z + half);
	}

	public AABB getBoundingBox() {
		return bb;
	}

	public float getBbWidth() {
		return dimensions.width();
	}

	public float getBbHeight() {
		return dimensions.height();
	}

	public float getEyeHeight() {
		return dimensions.eyeHeight();
	}

	public double getEyeY() {
		return y + getEyeHeight();
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, getEyeY(), z);
	}

	private final java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = new java.util.HashMap<>();

	/** The attached data of this type, made from the type's default on first read. */
	@SuppressWarnings("unchecked")
	public <T> T getData(net.neoforged.neoforge.attachment.AttachmentType<T> type) {
		return (T) attachments.computeIfAbsent(type, t -> t.createDefault());
	}

	public <T> T getData(java.util.function.Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type) {
		return getData(type.get());
	}

	@SuppressWarnings("unchecked")
	public <T> T setData(net.neoforged.neoforge.attachment.AttachmentType<T> type, T data) {
		return (T) attachments.put(type, data);
	}

	public <T> T setData(java.util.function.Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type, T data) {
		return setData(type.get(), data);
	}

	public boolean hasData(net.neoforged.neoforge.attachment.AttachmentType<?> type) {
		return attachments.containsKey(type);
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public boolean is(Entity other) {
		return this == other;
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		remove();
	}

	public void remove() {
		removed = true;
		if (level != null)
			level.removeEntity(this);
	}

	public net.minecraft.world.level.material.PushReaction getPistonPushReaction() {
		return net.minecraft.world.level.material.PushReaction.NORMAL;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean isInWater() {
		// Only a water source block in the box counts, unlike Minecraft, which also counts flowing
		// and waterlogged water.
		return isInFluid(Blocks.WATER.defaultBlockState(), bb);
	}

	public boolean isInLava() {
		// Always false in this stub; Minecraft checks for lava touching the entity.
		return false;
	}

	public boolean isEyeInFluid(TagKey<Fluid> fluid) {
		return fluid == FluidTags.WATER && level.getBlockState(BlockPos.containing(x, getEyeY(), z)).is(Blocks.WATER);
	}

	private boolean isInFluid(BlockState fluidBlock, AABB box) {
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ)))
			if (level.getBlockState(p) == fluidBlock)
				return true;
		return false;
	}

	protected double getDefaultGravity() {
		// Minecraft's base entity has no gravity (0); this stub gives every entity 0.04 unless a
		// subclass overrides it.
		return 0.04;
	}

	public double getGravity() {
		return isNoGravity() ? 0.0 : getDefaultGravity();
	}

	/** One game tick: plain entities fall and slide. */
	public void tick() {
		baseTick();
		// Minecraft's base tick only runs baseTick; here every entity also falls, moves, slows by
		// drag and, on the ground, loses speed and bounces its vertical motion.
		Vec3 motion = getDeltaMovement().add(0, -getGravity(), 0);
		move(MoverType.SELF, motion);
		setDeltaMovement(getDeltaMovement().multiply(0.98, 0.98, 0.98));
		if (onGround)
			setDeltaMovement(getDeltaMovement().multiply(0.7, -0.5, 0.7));
	}

	/** Keeps the position and rotation before this tick (the level does it for each entity before its tick). */
	public void setOldPosAndRot() {
		xo = xOld = x;
		yo = yOld = y;
		zo = zOld = z;
		yRotO = yRot;
		xRotO = xRot;
	}

	public void baseTick() {
		// Only the below-world check runs here; Minecraft's base tick also handles fire, fluids
		// and portals.
		if (y < level.getMinBuildHeight() - 64)
			onBelowWorld();
	}

	protected void onBelowWorld() {
		discard();
	}

	/** Moves by this vector, stopped by the collision shapes of the blocks and collidable entities in the way; then the block hooks run. */
	public void move(MoverType type, Vec3 movement) {
		// The mover type and noPhysics are ignored and there is no step-up onto low blocks, unlike
		// Minecraft.
		AABB box = getBoundingBox();
		List<AABB> obstacles = collisionBoxes(box.expandTowards(movement.x, movement.y, movement.z).inflate(1.0E-7));
		double dy = movement.y;
		for (AABB o : obstacles)
			dy = clip(Direction.Axis.Y, o, box, dy);
		box = box.move(0, dy, 0);
		double dx = movement.x;
		for (AABB o : obstacles)
			dx = clip(Direction.Axis.X, o, box, dx);
		box = box.move(dx, 0, 0);
		double dz = movement.z;
		for (AABB o : obstacles)
			dz = clip(Direction.Axis.Z, o, box, dz);
		horizontalCollision = dx != movement.x || dz != movement.z;
		verticalCollision = dy != movement.y;
		boolean landed = verticalCollision && movement.y < 0;
		setPos(x + dx, y + dy, z + dz);
		onGround = landed;
		Vec3 motion = getDeltaMovement();
		setDeltaMovement(dx != movement.x ? 0 : motion.x, motion.y, dz != movement.z ? 0 : motion.z);
		BlockPos below = getOnPos();
		BlockState belowState = level.getBlockState(below);
		if (onGround) {
			if (fallDistance > 0) {
				belowState.getBlock().fallOn(level, belowState, below, this, fallDistance);
				resetFallDistance();
			}
			if (dy != movement.y)
				setDeltaMovement(getDeltaMovement().x, 0, getDeltaMovement().z);
			belowState.getBlock().stepOn(level, below, belowState, this);
		} else if (dy < 0) {
			fallDistance -= (float) dy;
		} else if (dy > 0) {
			resetFallDistance();
		}
		checkInsideBlocks();
	}

	protected void checkInsideBlocks() {
		AABB box = getBoundingBox().deflate(1.0E-5);
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
			BlockState state = level.getBlockState(p);
			if (!state.isAir())
				state.entityInside(level, p, this);
		}
	}

	private List<AABB> collisionBoxes(AABB area) {
		List<AABB> boxes = new ArrayList<>();
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(area.minX, area.minY, area.minZ), BlockPos.containing(area.maxX, area.maxY, area.maxZ))) {
			BlockState state = level.getBlockState(p);
			if (state.isAir())
				continue;
			for (AABB b : state.getCollisionShape(level, p, CollisionContext.of(this)).toAabbs())
				boxes.add(b.move(p));
		}
		for (Entity e : level.getEntities(this, area, Entity::canBeCollidedWith))
			boxes.add(e.getBoundingBox());
		return boxes;
	}

	/** The movement along this axis, cut short where it would enter the obstacle. */
	private static double clip(Direction.Axis axis, AABB o, AABB box, double d) {
		for (Direction.Axis other : Direction.Axis.values())
			if (other != axis && (box.max(other) <= o.min(other) || box.min(other) >= o.max(other)))
				return d;
		if (d > 0 && box.max(axis) <= o.min(axis))
			return Math.min(d, o.min(axis) - box.max(axis));
		if (d < 0 && box.min(axis) >= o.max(axis))
			return Math.max(d, o.max(axis) - box.min(axis));
		return d;
	}

	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + " at " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
	}
}
