// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A world kept in maps: block states by position (air where none is set), block entities, entities.
 * The server side is the truth; the client side (ClientLevel) is a copy the host keeps in step.
 */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace("overworld"));
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	/**
	 * Seeded with 0, so runs repeat, while the game's level random is unseeded.
	 */
	public final RandomSource random = RandomSource.create(0);
	public final boolean isClientSide;
	private final ResourceKey<Level> dimension;
	protected long gameTime;
	private final DamageSources damageSources = new DamageSources();

	protected Level(boolean clientSide, ResourceKey<Level> dimension) {
		this.isClientSide = clientSide;
		this.dimension = dimension;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, 3);
	}

	/** Sets the state: the old block's onRemove, a new block entity where the block has one, the new block's onPlace, then the update to the client. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state)
			return false;
		if (state.isAir())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		if (!isClientSide)
			old.getBlock().onRemove(old, this, pos, state, false);
		if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
			BlockEntity be = entityBlock.newBlockEntity(pos, state);
			if (be != null)
				setBlockEntity(be);
		} else if (blockEntities.get(pos) instanceof BlockEntity be) {
			be.setBlockState(state);
		}
		if (!isClientSide)
			state.getBlock().onPlace(state, this, pos, old, false);
		// Unlike the game, the change reaches the client whatever the flags, bit 2 (not bit 16)
		// gates shape updates, no neighbour gets neighborChanged and build height is not checked.
		blockChanged(pos, old, state);
		if (!isClientSide && (flags & 2) != 0)
			updateNeighbourShapes(pos, state);
		return true;
	}

	/** Each neighbour answers the change through updateShape; a changed answer is set (its own neighbours are not asked again). */
	private void updateNeighbourShapes(BlockPos pos, BlockState state) {
		for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
			BlockPos neighbourPos = pos.relative(d);
			BlockState neighbour = getBlockState(neighbourPos);
			if (neighbour.isAir())
				continue;
			BlockState updated = neighbour.getBlock().updateShape(neighbour, d.getOpposite(), state, this, neighbourPos, pos);
			if (updated != neighbour)
				setBlock(neighbourPos, updated, 1);
		}
	}

	/** Called after every block change; the server level sends it to the client copy. */
	protected void blockChanged(BlockPos pos, BlockState old, BlockState state) {
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// Always air, while the game leaves the position's fluid, such as water, in place.
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		// Drops nothing whatever dropBlock says, and the game also plays the break effect.
		return !getBlockState(pos).isAir() && removeBlock(pos, false);
	}

	public java.util.Collection<BlockEntity> blockEntities() {
		return blockEntities.values();
	}

	public net.minecraft.world.level.chunk.LevelChunk getChunk(BlockPos pos) {
		return new net.minecraft.world.level.chunk.LevelChunk(this, new ChunkPos(pos));
	}

	public abstract net.minecraft.world.level.chunk.ChunkSource getChunkSource();

	/** The world's one biome. */
	public abstract net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos);

	/** The cracks a breaking block shows; the host draws none. */
	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
	}

	/** The first block shape along the ray, in small steps; a miss at its end. */
	public net.minecraft.world.phys.BlockHitResult clip(ClipContext context) {
		net.minecraft.world.phys.Vec3 from = context.getFrom();
		net.minecraft.world.phys.Vec3 to = context.getTo();
		net.minecraft.world.phys.Vec3 delta = to.subtract(from);
		double length = delta.length();
		// Unlike the game's exact cell walk, points are sampled every 0.01 blocks (a 5-block ray
		// takes 500 steps), so hits land slightly inside shapes, thinner shapes may be missed and
		// the fluid setting is ignored.
		int steps = Math.max(1, (int) Math.ceil(length / 0.01));
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			net.minecraft.world.phys.Vec3 point = from.add(delta.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(point);
			BlockState state = getBlockState(pos);
			if (!state.isAir()) {
				net.minecraft.world.phys.Vec3 local = point.subtract(pos.getX(), pos.getY(), pos.getZ());
				for (net.minecraft.world.phys.AABB box : context.getBlockShape(state, this, pos).toAabbs()) {
					if (box.inflate(1.0E-7).contains(local)) {
						net.minecraft.core.Direction face = last == null ? net.minecraft.core.Direction.getNearest(-delta.x, -delta.y, -delta.z)
								: net.minecraft.core.Direction.getNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
						return new net.minecraft.world.phys.BlockHitResult(point, face, pos, false);
					}
				}
			}
			last = pos;
		}
		// The miss face points along the ray, while the game's points back toward its start.
		return net.minecraft.world.phys.BlockHitResult.miss(to, net.minecraft.core.Direction.getNearest(delta.x, delta.y, delta.z), BlockPos.containing(to));
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity be) {
		be.setLevel(this);
		blockEntities.put(be.getBlockPos(), be);
		be.onLoad();
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null)
			be.setRemoved();
	}

	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	public boolean hasChunkAt(BlockPos pos) {
		// Any column within build height, -64 to 319 by default here, counts as loaded, unlike the
		// game's check of loaded chunks.
		return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight();
	}

	public boolean isLoaded(BlockPos pos) {
		return hasChunkAt(pos);
	}

	public RandomSource getRandom() {
		return random;
	}

	public long getGameTime() {
		return gameTime;
	}

	public GameRules getGameRules() {
		// Null without a server, while the game's levels always have rules.
		return getServer() == null ? null : getServer().getGameRules();
	}

	public RegistryAccess registryAccess() {
		return BuiltInRegistries.ACCESS;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public List<Entity> getAllEntities() {
		return List.copyOf(entities);
	}

	public Entity getEntity(int id) {
		for (Entity e : entities)
			if (e.getId() == id)
				return e;
		return null;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities)
			if (clazz.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area) && filter.test(clazz.cast(e)))
				found.add(clazz.cast(e));
		return found;
	}

	public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
		List<Entity> found = getEntities(except, area);
		found.removeIf(e -> !filter.test(e));
		return found;
	}

	/** No block shape and no other collidable entity overlaps this box. */
	public boolean noCollision(Entity entity, AABB box) {
		// Only block collision shapes, without the entity's context, are tested, and the game also
		// tests collidable entities and the world border.
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
			BlockState state = getBlockState(p);
			for (AABB b : state.getCollisionShape(this, p).toAabbs())
				if (b.move(p).intersects(box))
					return false;
		}
		return true;
	}

	private final net.minecraft.world.level.border.WorldBorder worldBorder = new net.minecraft.world.level.border.WorldBorder();

	public net.minecraft.world.level.border.WorldBorder getWorldBorder() {
		return worldBorder;
	}

	public List<Entity> getEntities(Entity except, AABB area) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : entities)
			if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(area))
				found.add(e);
		return found;
	}

	public List<? extends Player> players() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p)
				players.add(p);
		return players;
	}

	/**
	 * Does nothing, so a scheduled block tick never fires, unlike the game.
	 */
	public void scheduleTick(BlockPos pos, Block block, int delay) {
	}

	/** The host has no sound: a played sound is noted for the player's view of the world. */
	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		onSound(sound, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		onSound(sound, x, y, z);
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		onSound(sound, x, y, z);
	}

	protected void onSound(SoundEvent sound, double x, double y, double z) {
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
	}

	/** Ticks block entities that have a ticker. */
	public void tickBlockEntities() {
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock entityBlock))
				continue;
			tickOne(entityBlock, be);
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickOne(EntityBlock block, T be) {
		BlockEntityTicker<T> ticker = block.getTicker(this, be.getBlockState(), (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
		if (ticker != null)
			ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
	}
}
