package net.pelvalin.init;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class BlockEffectModBiomes {
	/**
	 * Called by NoiseGeneratorSettingsMixin for settings bound to a dimension type. The
	 * block_effect:void_hub biome is empty space and adds no surface of its own, so the dimension's
	 * rule is handed on unchanged.
	 */
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		// Returning the same rule leaves every dimension's surface as it was. A rule added here
		// would apply to all bound settings.
		return currentRuleSource;
	}

	public interface BlockEffectModNoiseGeneratorSettings {
		void setblock_effectDimensionTypeReference(Holder<DimensionType> dimensionType);
	}
}
