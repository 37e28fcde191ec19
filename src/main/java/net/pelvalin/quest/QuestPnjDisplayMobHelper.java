/*
 * Keeps one display mob per quest block entity on the server. It finds the mob through a stored
 * UUID or a tag scan near the block, replaces it when its type no longer matches the configured
 * id, and spawns and tags a new one when none exists. It then pins the mob's name, position and
 * facing. The mob's persistent data records the block position and dimension. Both the lookup and
 * the once-a-second orphan check read these, and the check discards mobs whose block, dimension or
 * floor is gone.
 */
package net.pelvalin.quest;

import java.util.List;
import java.util.UUID;

import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class QuestPnjDisplayMobHelper {
	/**
	 * These are the persistent-data keys that link a mob to its block. A mob counts as linked only
	 * when the marker is true and the position and dimension all match.
	 */
	private static final String TAG_MARKER = "beQuestPnjDisplay";
	private static final String TAG_DIM = "beQuestPnjDim";
	private static final String TAG_X = "beQuestPnjX";
	private static final String TAG_Y = "beQuestPnjY";
	private static final String TAG_Z = "beQuestPnjZ";
	/**
	 * Places the mob just above the top of the block, centred on x and z.
	 */
	private static final double DISPLAY_Y_OFFSET = 1.05D;

	private QuestPnjDisplayMobHelper() {
	}

	public static void syncDisplayMob(QuestPnjBlockEntity blockEntity) {
		if (!(blockEntity.getLevel() instanceof ServerLevel serverLevel))
			return;
		if (!blockEntity.isDisplayMobEnabled()) {
			removeDisplayMob(blockEntity);
			return;
		}

		Mob mob = findLinkedMob(serverLevel, blockEntity);
		String configuredMobId = normalizeMobId(blockEntity.getDisplayMobId());
		// A mob of the wrong type is removed and its UUID forgotten, so that a fresh one is
		// spawned below.
		if (mob != null && !entityMatches(mob, configuredMobId)) {
			mob.discard();
			mob = null;
			blockEntity.clearDisplayMobUuid();
		}
		if (mob == null) {
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(configuredMobId));
			Entity entity = type.create(serverLevel);
			if (entity instanceof Mob newMob) {
				mob = newMob;
			} else {
				// An id that names a registered entity that is not a Mob, such as
				// minecraft:armor_stand, is replaced with villager on the block entity. The next
				// sync then does not try that id again.
				blockEntity.setDisplayMobId("minecraft:villager");
				type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("minecraft:villager"));
				entity = type.create(serverLevel);
				if (!(entity instanceof Mob fallback))
					return;
				mob = fallback;
			}
			configureMob(mob, blockEntity);
			// If the spawn is refused, no UUID is stored and the next sync tries again.
			if (!serverLevel.addFreshEntity(mob))
				return;
			blockEntity.setDisplayMobUuid(mob.getUUID());
		}

		updateMob(mob, blockEntity);
	}

	public static void removeDisplayMob(QuestPnjBlockEntity blockEntity) {
		if (!(blockEntity.getLevel() instanceof ServerLevel serverLevel))
			return;
		Mob mob = findLinkedMob(serverLevel, blockEntity);
		if (mob != null)
			mob.discard();
		blockEntity.clearDisplayMobUuid();
	}

	/** Position du PNJ qui pilote ce mob (via NBT), ou null si ce n’est pas un mob d’affichage géré par le bloc. */
	public static BlockPos getLinkedBlockPos(Entity entity) {
		CompoundTag tag = entity.getPersistentData();
		if (!tag.getBoolean(TAG_MARKER))
			return null;
		return new BlockPos(tag.getInt(TAG_X), tag.getInt(TAG_Y), tag.getInt(TAG_Z));
	}

	/**
	 * Filet de sécurité : on discard un mob d’affichage dès que son bloc a disparu,
	 * qu’il n’est plus dans la bonne dimension ou qu’il n’a plus de sol sous les pieds.
	 */
	public static void tickOrphanDisplayMob(Mob mob) {
		if (mob.level().isClientSide())
			return;
		if (!mob.getPersistentData().getBoolean(TAG_MARKER))
			return;
		// The checks run once every 20 ticks of the mob's age, not on every tick.
		if (mob.tickCount % 20 != 0)
			return;

		BlockPos linked = getLinkedBlockPos(mob);
		if (linked == null) {
			mob.discard();
			return;
		}
		String expectedDim = mob.getPersistentData().getString(TAG_DIM);
		if (!mob.level().dimension().location().toString().equals(expectedDim)) {
			mob.discard();
			return;
		}
		// An unloaded chunk cannot show that the block is gone, so the mob is kept until the chunk
		// loads.
		if (!mob.level().hasChunkAt(linked))
			return;
		if (!(mob.level().getBlockState(linked).getBlock() instanceof QuestPnjBlock)) {
			mob.discard();
			return;
		}
		// With the usual offset, a block at y 64 puts the mob at 65.05. The point 65.03 falls in
		// cell 65, so the support checked is the quest block at 64 itself.
		BlockPos feetCell = BlockPos.containing(mob.getX(), mob.getY() - 0.02D, mob.getZ());
		BlockPos support = feetCell.below();
		if (!mob.level().hasChunkAt(support))
			return;
		BlockState supportState = mob.level().getBlockState(support);
		if (supportState.isAir() || supportState.getCollisionShape(mob.level(), support).isEmpty())
			mob.discard();
	}

	private static Mob findLinkedMob(ServerLevel level, QuestPnjBlockEntity blockEntity) {
		// The stored UUID is tried first, and that mob still has to pass the tag check. Otherwise
		// the 4 by 6 by 4 box around the block is scanned, and the first match's UUID is saved.
		UUID stored = blockEntity.getDisplayMobUuid();
		if (stored != null) {
			Entity entity = level.getEntity(stored);
			if (entity instanceof Mob mob && isLinkedTo(mob, blockEntity))
				return mob;
		}

		BlockPos pos = blockEntity.getBlockPos();
		List<Mob> mobs = level.getEntitiesOfClass(
				Mob.class,
				new AABB(pos).inflate(1.5D, 2.5D, 1.5D),
				candidate -> isLinkedTo(candidate, blockEntity));
		if (mobs.isEmpty())
			return null;
		Mob mob = mobs.getFirst();
		blockEntity.setDisplayMobUuid(mob.getUUID());
		return mob;
	}

	private static boolean isLinkedTo(Mob mob, QuestPnjBlockEntity blockEntity) {
		CompoundTag tag = mob.getPersistentData();
		BlockPos pos = blockEntity.getBlockPos();
		return tag.getBoolean(TAG_MARKER)
				&& tag.getInt(TAG_X) == pos.getX()
				&& tag.getInt(TAG_Y) == pos.getY()
				&& tag.getInt(TAG_Z) == pos.getZ()
				&& blockEntity.getLevel() != null
				&& blockEntity.getLevel().dimension().location().toString().equals(tag.getString(TAG_DIM));
	}

	private static boolean entityMatches(Mob mob, String configuredMobId) {
		ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
		return key != null && key.toString().equals(configuredMobId);
	}

	private static void configureMob(Mob mob, QuestPnjBlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		// No AI, invulnerability, silence and required persistence mean the mob neither moves,
		// takes damage nor despawns. Yaw 180 makes it face north.
		mob.setNoAi(true);
		mob.setInvulnerable(true);
		mob.setSilent(true);
		mob.setPersistenceRequired();
		mob.setCanPickUpLoot(false);
		mob.setCustomNameVisible(true);
		mob.setPos(pos.getX() + 0.5D, pos.getY() + DISPLAY_Y_OFFSET, pos.getZ() + 0.5D);
		mob.setYRot(180.0F);
		mob.setYHeadRot(180.0F);
		mob.setYBodyRot(180.0F);
		CompoundTag tag = mob.getPersistentData();
		tag.putBoolean(TAG_MARKER, true);
		tag.putString(TAG_DIM, blockEntity.getLevel().dimension().location().toString());
		tag.putInt(TAG_X, pos.getX());
		tag.putInt(TAG_Y, pos.getY());
		tag.putInt(TAG_Z, pos.getZ());
	}

	private static void updateMob(Mob mob, QuestPnjBlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		mob.setCustomName(Component.literal(blockEntity.getNpcName()));
		mob.setCustomNameVisible(true);
		// Velocity is zeroed and the position reset on every sync, which undoes any push since the
		// last one.
		mob.setDeltaMovement(0.0D, 0.0D, 0.0D);
		mob.setPos(pos.getX() + 0.5D, pos.getY() + DISPLAY_Y_OFFSET, pos.getZ() + 0.5D);
		mob.setYRot(180.0F);
		mob.setYHeadRot(180.0F);
		mob.setYBodyRot(180.0F);
		mob.getPersistentData().putString(TAG_DIM, blockEntity.getLevel().dimension().location().toString());
	}

	private static String normalizeMobId(String raw) {
		if (raw == null || raw.isBlank())
			return "minecraft:villager";
		// Trimming lets " minecraft:zombie " match. Null, blank or unparseable ids fall back to
		// villager.
		String normalized = raw.trim();
		ResourceLocation id;
		try {
			id = ResourceLocation.parse(normalized);
		} catch (Exception ignored) {
			return "minecraft:villager";
		}
		// The entity registry falls back to a default for unknown keys, so the key is checked.
		return BuiltInRegistries.ENTITY_TYPE.containsKey(id) ? id.toString() : "minecraft:villager";
	}
}
