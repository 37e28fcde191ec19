// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import java.util.List;
import java.util.function.Predicate;

public interface LevelAccessor extends LevelReader {
	boolean isClientSide();

	boolean setBlock(BlockPos pos, BlockState state, int flags);

	boolean removeBlock(BlockPos pos, boolean isMoving);

	RegistryAccess registryAccess();

	RandomSource getRandom();

	MinecraftServer getServer();

	List<? extends Player> players();

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter);

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area) {
		// The two-argument form keeps every entity here, spectators included, while Minecraft's
		// filters out spectators.
		return getEntitiesOfClass(clazz, area, e -> true);
	}

	List<Entity> getEntities(Entity except, AABB area);

	boolean hasChunkAt(BlockPos pos);

	void scheduleTick(BlockPos pos, Block block, int delay);

	long getGameTime();
}
