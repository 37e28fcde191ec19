/*
 * Runs a moving 3x3 platform entity that carries captured blocks between a home cell and an end
 * cell. captureFootprint and clearFootprint lift blocks out of the world into StoredBlock entries,
 * configure starts the trip, and placeAndDiscard puts the blocks back where the entity stands. On
 * the server, tick steps the position toward the current target, snaps on arrival, and pauses five
 * ticks before turning. Home, end, speed, direction and pause live in synched entity data, so
 * clients can rebuild them and interpolate a render anchor between ticks. NBT save and load
 * round-trip the same state plus the carried blocks.
 */
package net.pelvalin.entity;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformCollider;
import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KineticPlatformEntity extends Entity {

	/**
	 * Home and end centers are split into six integer entries so both sides can rebuild them
	 * through homeCenter and endCenter; syncMovementState writes all ten synched values together.
	 */
	private static final EntityDataAccessor<Integer> DATA_HOME_X = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_HOME_Y = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_HOME_Z = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_X = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_Y = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_Z = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Float> DATA_SPEED = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Boolean> DATA_GOING_TO_END = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> DATA_SMOOTH_RETURN = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Integer> DATA_PAUSE_TICKS = SynchedEntityData.defineId(KineticPlatformEntity.class,
			EntityDataSerializers.INT);

	/**
	 * Home position packed with BlockPos.asLong, set by configure and restored from the
	 * platform_group_home save key.
	 */
	private long groupHome;
	/**
	 * Copy of the controller block entity's persistent data taken in configure and written back
	 * out under controller_config.
	 */
	private CompoundTag controllerConfig = new CompoundTag();
	/**
	 * Offsets here are relative to the center cell; getStoredBlocks hands out this same list
	 * object.
	 */
	private final List<StoredBlock> storedBlocks = new ArrayList<>();
	/**
	 * Stays true from configure or load until the next server tick fills xo/yo/zo; while true,
	 * getPrevPositionVec reports the current position instead.
	 */
	private boolean prevPosInvalid = true;
	/**
	 * Client-only render positions: the previous and current values are shifted by clientTickEnd
	 * and blended by getRenderAnchor, and renderAnchorInit marks the first fill.
	 */
	private double renderPrevX;
	private double renderPrevY;
	private double renderPrevZ;
	private double renderX;
	private double renderY;
	private double renderZ;
	private boolean renderAnchorInit;

	public KineticPlatformEntity(EntityType<? extends KineticPlatformEntity> type, Level level) {
		super(type, level);
		this.setNoGravity(true);
	}

	/** Entity position = minimum corner of the center block of the 3x3 footprint. */
	public static Vec3 positionFromCenter(BlockPos center) {
		return new Vec3(center.getX(), center.getY(), center.getZ());
	}

	/**
	 * Floors each axis, so it inverts positionFromCenter for whole positions; a position of (3.6,
	 * 64.0, -2.2) gives cell (3, 64, -3).
	 */
	public static BlockPos centerFromPosition(Vec3 pos) {
		return BlockPos.containing(pos.x(), pos.y(), pos.z());
	}

	/**
	 * Spans one block beyond the center cell on x and z and one block upward; center position (10,
	 * 64, 5) gives x 9..12, y 64..65, z 4..7.
	 */
	public static AABB footprintBox(Vec3 centerPos) {
		return new AABB(centerPos.x() - 1, centerPos.y(), centerPos.z() - 1,
				centerPos.x() + 2, centerPos.y() + 1, centerPos.z() + 2);
	}

	/**
	 * Missing end keys read as 0, a missing speed defaults to 2.0 and a missing smooth-return flag
	 * counts as true; the trip always starts toward the end with no pause, from the home cell.
	 */
	public void configure(
			ServerLevel level,
			BlockPos home,
			KineticPlatformBlockEntity platform,
			List<StoredBlock> blocks) {
		CompoundTag data = platform.getPersistentData();
		this.groupHome = home.asLong();
		this.controllerConfig = data.copy();
		this.storedBlocks.clear();
		this.storedBlocks.addAll(blocks);
		this.prevPosInvalid = true;
		syncMovementState(
				home,
				new BlockPos(data.getInt("end_x"), data.getInt("end_y"), data.getInt("end_z")),
				data.contains("platform_speed") ? (float) data.getDouble("platform_speed") : 2.0F,
				true,
				!data.contains("platform_smooth_return") || data.getBoolean("platform_smooth_return"),
				0);
		this.setPos(positionFromCenter(home));
		syncCollisionBox();
	}

	/**
	 * Used by configure, load and onReachedTarget, so every movement change goes through one place
	 * that updates the synched data.
	 */
	private void syncMovementState(
			BlockPos home,
			BlockPos end,
			float speed,
			boolean goingToEnd,
			boolean smoothReturn,
			int pauseTicks) {
		this.entityData.set(DATA_HOME_X, home.getX());
		this.entityData.set(DATA_HOME_Y, home.getY());
		this.entityData.set(DATA_HOME_Z, home.getZ());
		this.entityData.set(DATA_END_X, end.getX());
		this.entityData.set(DATA_END_Y, end.getY());
		this.entityData.set(DATA_END_Z, end.getZ());
		this.entityData.set(DATA_SPEED, speed);
		this.entityData.set(DATA_GOING_TO_END, goingToEnd);
		this.entityData.set(DATA_SMOOTH_RETURN, smoothReturn);
		this.entityData.set(DATA_PAUSE_TICKS, pauseTicks);
	}

	public long getGroupHome() {
		return groupHome;
	}

	public List<StoredBlock> getStoredBlocks() {
		return storedBlocks;
	}

	public Vec3 getPrevPositionVec() {
		return this.prevPosInvalid ? this.position() : new Vec3(this.xo, this.yo, this.zo);
	}

	/**
	 * The first call copies the current position into the previous slot too, so the first frame
	 * does not blend from the zero initial fields.
	 */
	public void clientTickEnd() {
		if (!this.level().isClientSide()) {
			return;
		}
		this.renderPrevX = this.renderX;
		this.renderPrevY = this.renderY;
		this.renderPrevZ = this.renderZ;
		this.renderX = this.getX();
		this.renderY = this.getY();
		this.renderZ = this.getZ();
		if (!this.renderAnchorInit) {
			this.renderPrevX = this.renderX;
			this.renderPrevY = this.renderY;
			this.renderPrevZ = this.renderZ;
			this.renderAnchorInit = true;
		}
	}

	/**
	 * partialTicks 0 yields the previous tick's position and 1 the current one; on the server, or
	 * before any clientTickEnd, the live position is returned.
	 */
	public Vec3 getRenderAnchor(float partialTicks) {
		if (!this.level().isClientSide() || !this.renderAnchorInit) {
			return this.position();
		}
		return new Vec3(
				Mth.lerp(partialTicks, this.renderPrevX, this.renderX),
				Mth.lerp(partialTicks, this.renderPrevY, this.renderY),
				Mth.lerp(partialTicks, this.renderPrevZ, this.renderZ));
	}

	public int getPauseTicks() {
		return this.entityData.get(DATA_PAUSE_TICKS);
	}

	private BlockPos homeCenter() {
		return new BlockPos(
				this.entityData.get(DATA_HOME_X),
				this.entityData.get(DATA_HOME_Y),
				this.entityData.get(DATA_HOME_Z));
	}

	private BlockPos endCenter() {
		return new BlockPos(
				this.entityData.get(DATA_END_X),
				this.entityData.get(DATA_END_Y),
				this.entityData.get(DATA_END_Z));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_HOME_X, 0);
		builder.define(DATA_HOME_Y, 0);
		builder.define(DATA_HOME_Z, 0);
		builder.define(DATA_END_X, 0);
		builder.define(DATA_END_Y, 0);
		builder.define(DATA_END_Z, 0);
		builder.define(DATA_SPEED, 2.0F);
		builder.define(DATA_GOING_TO_END, true);
		builder.define(DATA_SMOOTH_RETURN, true);
		builder.define(DATA_PAUSE_TICKS, 0);
	}

	@Override
	public void tick() {
		this.tickCount++;
		syncCollisionBox();

		// Clients do not move the platform here; they only refresh the box and run entity
		// collision.
		if (this.level().isClientSide()) {
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		// Snapshotting before any movement lets getPrevPositionVec report this tick's starting
		// point.
		this.xo = this.getX();
		this.yo = this.getY();
		this.zo = this.getZ();
		this.prevPosInvalid = false;

		// While paused, the counter drops by one per tick and velocity stays zero, so five ticks
		// of pause cost five calls.
		int pause = this.entityData.get(DATA_PAUSE_TICKS);
		if (pause > 0) {
			this.entityData.set(DATA_PAUSE_TICKS, pause - 1);
			super.setDeltaMovement(Vec3.ZERO);
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		BlockPos target = this.entityData.get(DATA_GOING_TO_END) ? endCenter() : homeCenter();
		Vec3 targetPos = positionFromCenter(target);
		Vec3 pos = this.position();
		Vec3 toTarget = targetPos.subtract(pos);
		double dist = toTarget.length();
		// Speed is in blocks per second, clamped to 0.1..32 and divided by 20 ticks; the default
		// 2.0 gives 0.1 block per tick, and 100 is cut to 32, giving 1.6.
		double step = Mth.clamp(this.entityData.get(DATA_SPEED), 0.1F, 32.0F) / 20.0D;

		// Already on the target, for example right after a pause, so it turns around without
		// moving.
		if (dist < 1.0E-4D) {
			finishMove(targetPos);
			onReachedTarget();
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		// Covers the rest of the way when it fits in one step, otherwise scales to step length; at
		// dist 5 and step 0.1 that is toTarget times 0.02.
		Vec3 delta = dist <= step ? toTarget : toTarget.scale(step / dist);
		Vec3 prev = this.position();
		applyPlatformMotion(delta);

		// Arrival is either being within one step or having crossed the target: a non-positive dot
		// product of the before and after offsets means the sides differ or one is zero. Snapping
		// removes floating drift.
		if (this.position().distanceToSqr(targetPos) <= step * step
				|| prev.subtract(targetPos).dot(this.position().subtract(targetPos)) <= 0.0D) {
			finishMove(targetPos);
			onReachedTarget();
		}

		KineticPlatformCollider.collideEntities(this);
	}

	private void applyPlatformMotion(Vec3 delta) {
		// Skips near-zero deltas so the box is not rebuilt for no motion.
		if (delta.lengthSqr() < 1.0E-10D) {
			return;
		}
		this.setPos(this.position().add(delta));
		syncCollisionBox();
	}

	private void finishMove(Vec3 targetPos) {
		this.setPos(targetPos);
		super.setDeltaMovement(Vec3.ZERO);
		syncCollisionBox();
	}

	/**
	 * Each arrival sets a 5-tick pause. At the end with smooth return, the platform heads home.
	 * Without it, the platform jumps straight back to home and keeps heading to the end, so it
	 * only travels home to end. At home it always heads to the end.
	 */
	private void onReachedTarget() {
		boolean goingToEnd = this.entityData.get(DATA_GOING_TO_END);
		boolean smooth = this.entityData.get(DATA_SMOOTH_RETURN);
		int pause = 5;
		boolean newGoingToEnd;

		if (goingToEnd) {
			if (smooth) {
				newGoingToEnd = false;
			} else {
				finishMove(positionFromCenter(homeCenter()));
				newGoingToEnd = true;
			}
		} else {
			newGoingToEnd = true;
		}

		syncMovementState(
				homeCenter(),
				endCenter(),
				this.entityData.get(DATA_SPEED),
				newGoingToEnd,
				smooth,
				pause);
	}

	@Override
	public void setDeltaMovement(Vec3 velocity) {
		// Kinematic body: never accept impulse / gravity from entity physics.
	}

	/**
	 * The only way for outside code to set velocity, since the public setter is a no-op and
	 * internal code calls the superclass directly.
	 */
	public void applyExternalDeltaMovement(Vec3 velocity) {
		super.setDeltaMovement(velocity);
	}

	/**
	 * Piston and shulker pushes are dropped; every other mover type shifts the position by the
	 * full vector with no collision check, then the box follows.
	 */
	@Override
	public void move(MoverType type, Vec3 movement) {
		if (type == MoverType.PISTON || type == MoverType.SHULKER || type == MoverType.SHULKER_BOX) {
			return;
		}
		this.setPos(this.position().add(movement));
		syncCollisionBox();
	}

	@Override
	public void refreshDimensions() {
		syncCollisionBox();
	}

	private void syncCollisionBox() {
		setBoundingBox(footprintBox(this.position()));
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public void push(Entity entity) {
	}

	@Override
	public PushReaction getPistonPushReaction() {
		return PushReaction.IGNORE;
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean isPickable() {
		return true;
	}

	@Override
	public boolean shouldRender(double x, double y, double z) {
		return true;
	}

	/**
	 * Missing keys read as zero or false here, so an absent speed becomes 0 and tick then raises
	 * it to 0.1, and an absent smooth-return flag means false.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		HolderLookup.Provider registries = this.level().registryAccess();
		this.groupHome = tag.getLong("platform_group_home");
		this.prevPosInvalid = true;
		// Without a stored config compound, the existing controllerConfig is kept.
		if (tag.contains("controller_config", Tag.TAG_COMPOUND)) {
			this.controllerConfig = tag.getCompound("controller_config").copy();
		}
		syncMovementState(
				new BlockPos(tag.getInt("home_x"), tag.getInt("home_y"), tag.getInt("home_z")),
				new BlockPos(tag.getInt("end_x"), tag.getInt("end_y"), tag.getInt("end_z")),
				(float) tag.getDouble("platform_speed"),
				tag.getBoolean("going_to_end"),
				tag.getBoolean("platform_smooth_return"),
				tag.getInt("pause_ticks"));
		this.storedBlocks.clear();
		if (tag.contains("blocks", Tag.TAG_LIST)) {
			ListTag list = tag.getList("blocks", Tag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				this.storedBlocks.add(StoredBlock.load(list.getCompound(i), registries));
			}
		}
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		HolderLookup.Provider registries = this.level().registryAccess();
		BlockPos home = homeCenter();
		BlockPos end = endCenter();
		tag.putInt("home_x", home.getX());
		tag.putInt("home_y", home.getY());
		tag.putInt("home_z", home.getZ());
		tag.putInt("end_x", end.getX());
		tag.putInt("end_y", end.getY());
		tag.putInt("end_z", end.getZ());
		tag.putDouble("platform_speed", this.entityData.get(DATA_SPEED));
		tag.putBoolean("platform_smooth_return", this.entityData.get(DATA_SMOOTH_RETURN));
		tag.putLong("platform_group_home", this.groupHome);
		tag.putInt("pause_ticks", this.entityData.get(DATA_PAUSE_TICKS));
		tag.put("controller_config", this.controllerConfig.copy());
		tag.putBoolean("going_to_end", this.entityData.get(DATA_GOING_TO_END));
		ListTag list = new ListTag();
		for (StoredBlock stored : this.storedBlocks) {
			list.add(stored.save(registries));
		}
		tag.put("blocks", list);
	}

	/** Ставит сохранённые блоки и удаляет сущность. Возвращает false, если ставить нечего. */
	public boolean placeAndDiscard(ServerLevel level) {
		if (this.storedBlocks.isEmpty()) {
			this.discard();
			return false;
		}
		// The target cell is floored from the live position, so blocks land relative to the cell
		// that holds the entity's corner even mid-trip.
		BlockPos center = centerFromPosition(this.position());
		BlockState controllerState = null;
		for (StoredBlock stored : this.storedBlocks) {
			BlockPos placePos = center.offset(stored.rel());
			level.setBlock(placePos, stored.state(), Block.UPDATE_ALL);
			// Block entity data is applied only when there is a non-empty tag and the placed state
			// has a block entity; setBlock creates that entity first.
			if (stored.blockEntityTag() != null && !stored.blockEntityTag().isEmpty() && stored.state().hasBlockEntity()) {
				BlockEntity placed = level.getBlockEntity(placePos);
				if (placed != null) {
					placed.loadWithComponents(stored.blockEntityTag(), level.registryAccess());
					placed.setChanged();
				}
			}
			// The zero offset is the controller cell; one extra block update for it is sent after
			// all cells are placed.
			if (stored.rel().equals(BlockPos.ZERO)) {
				controllerState = stored.state();
			}
		}
		if (controllerState != null) {
			level.sendBlockUpdated(center, controllerState, controllerState, Block.UPDATE_ALL);
		}
		this.discard();
		return true;
	}

	/** Сохраняет непустые блоки площадки вокруг контроллера в относительных позициях. */
	public static List<StoredBlock> captureFootprint(ServerLevel level, BlockPos home, KineticPlatformBlockEntity platform) {
		List<StoredBlock> blocks = new ArrayList<>();
		HolderLookup.Provider registries = level.registryAccess();
		// Offsets come from KineticPlatformLogic; air cells are skipped and each block entity is
		// saved with its full metadata.
		for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
			BlockPos cellPos = home.offset(rel);
			BlockState state = level.getBlockState(cellPos);
			if (state.isAir()) {
				continue;
			}
			CompoundTag beTag = null;
			BlockEntity be = level.getBlockEntity(cellPos);
			if (be != null) {
				beTag = be.saveWithFullMetadata(registries);
			}
			blocks.add(new StoredBlock(rel, state, beTag));
		}
		// When the controller cell was not captured, a default controller block carrying the
		// platform's saved data is added at offset zero, so the list always has an entry there.
		if (blocks.stream().noneMatch(b -> b.rel().equals(BlockPos.ZERO))) {
			blocks.add(new StoredBlock(
					BlockPos.ZERO,
					BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get().defaultBlockState(),
					platform.saveWithFullMetadata(registries)));
		}
		return blocks;
	}

	public static void clearFootprint(ServerLevel level, BlockPos home) {
		for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
			BlockPos cellPos = home.offset(rel);
			// Each block entity gets suppress_drop_once in its persistent data before its block is
			// removed; the false argument marks the removal as not a block move.
			BlockEntity be = level.getBlockEntity(cellPos);
			if (be != null) {
				be.getPersistentData().putBoolean("suppress_drop_once", true);
			}
			level.removeBlock(cellPos, false);
		}
	}

	/**
	 * rel is the offset from the center cell; blockEntityTag is null when the cell had no block
	 * entity.
	 */
	public record StoredBlock(BlockPos rel, BlockState state, CompoundTag blockEntityTag) {

		/**
		 * Stores the registry id alongside the full state, and the block entity tag only when it
		 * is non-empty.
		 */
		CompoundTag save(HolderLookup.Provider registries) {
			CompoundTag tag = new CompoundTag();
			tag.putInt("x", rel.getX());
			tag.putInt("y", rel.getY());
			tag.putInt("z", rel.getZ());
			tag.putString("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
			tag.put("state", NbtUtils.writeBlockState(state));
			if (blockEntityTag != null && !blockEntityTag.isEmpty()) {
				tag.put("be", blockEntityTag.copy());
			}
			return tag;
		}

		/**
		 * The full block state is read when present; entries holding only a block id load as the
		 * block's default state.
		 */
		static StoredBlock load(CompoundTag tag, HolderLookup.Provider registries) {
			BlockPos rel = new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
			Block block = BuiltInRegistries.BLOCK.get(
					ResourceLocation.parse(tag.getString("block")));
			BlockState state = tag.contains("state", Tag.TAG_COMPOUND)
					? NbtUtils.readBlockState(registries.lookupOrThrow(Registries.BLOCK), tag.getCompound("state"))
					: block.defaultBlockState();
			// A missing be compound yields null, matching save, which skips empty tags.
			CompoundTag beTag = tag.contains("be", Tag.TAG_COMPOUND) ? tag.getCompound("be") : null;
			return new StoredBlock(rel, state, beTag);
		}
	}
}
