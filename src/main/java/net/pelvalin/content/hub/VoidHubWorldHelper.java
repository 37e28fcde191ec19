/*
 * Decides whether a level is a void hub world, checking only the overworld. Saved flags answer
 * first. Otherwise the biome at the spawn position is tested against the mod's hub biome, then
 * against the vanilla void biome combined with a flat generator. A match is persisted so later
 * calls take the fast path, which means the check writes saved data as a side effect.
 */
package net.pelvalin.content.hub;

import net.pelvalin.BlockEffectMod;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Identifies void hub worlds by saved flags, the hub biome or a flat void generator.
 */
public final class VoidHubWorldHelper {
	public static final ResourceKey<Biome> VOID_HUB_BIOME =
			ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("block_effect", "void_hub"));

	private VoidHubWorldHelper() {}

	/** True when the overworld is, or has already been marked as, a void hub world. */
	public static boolean isVoidHubWorld(ServerLevel level) {
		// Null levels and dimensions other than the overworld return false without touching saved
		// data.
		if (level == null || !level.dimension().equals(Level.OVERWORLD)) return false;
		VoidHubSavedData data = VoidHubSavedData.get(level);
		// hubPlaced also counts, so a world keeps its hub status once the hub is built.
		if (data.isVoidHubWorld() || data.isHubPlaced()) return true;

		Holder<Biome> biome = level.getBiome(VoidHubBootstrap.SPAWN_POS);
		if (biome.is(VOID_HUB_BIOME)) {
			data.setVoidHubWorld(true);
			BlockEffectMod.LOGGER.info(
					"[Void Hub] Matched block_effect:void_hub biome \u2014 building hub.");
			return true;
		}
		if (biome.is(Biomes.THE_VOID) && isFlatGenerator(level)) {
			data.setVoidHubWorld(true);
			BlockEffectMod.LOGGER.info("[Void Hub] Matched flat the_void \u2014 building hub.");
			return true;
		}
		if (!data.isNotVoidHubLogged()) {
			data.setNotVoidHubLogged(true);
			BlockEffectMod.LOGGER.debug(
					"[Void Hub] Not a void hub world (biome={}, flat={}). Create world with preset '{}'.",
					biome.unwrapKey().map(k -> k.location().toString()).orElse("unknown"),
					isFlatGenerator(level),
					"Block Effect Void Hub");
		}
		return false;
	}

	private static boolean isFlatGenerator(ServerLevel level) {
		ChunkGenerator generator = level.getChunkSource().getGenerator();
		// Matches on the generator's class simple name, so any generator whose class name contains
		// Flat qualifies.
		return generator != null && generator.getClass().getSimpleName().contains("Flat");
	}
}
