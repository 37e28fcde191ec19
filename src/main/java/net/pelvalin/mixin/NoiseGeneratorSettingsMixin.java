/*
 * Lets each NoiseGeneratorSettings instance carry a dimension type, set through
 * setblock_effectDimensionTypeReference. It also wraps surfaceRule: once a dimension type is set,
 * the vanilla rule is passed through BlockEffectModBiomes.adaptSurfaceRule before being returned.
 * Until the setter is called the field is null and the vanilla rule is returned unchanged.
 */
package net.pelvalin.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.pelvalin.init.BlockEffectModBiomes;
import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements BlockEffectModBiomes.BlockEffectModNoiseGeneratorSettings {

	@Unique
	private Holder<DimensionType> block_effect_dimensionTypeReference;

	@WrapMethod(method = "surfaceRule")
	public SurfaceRules.RuleSource surfaceRule(Operation<SurfaceRules.RuleSource> original) {
		SurfaceRules.RuleSource retval = original.call();
		if (block_effect_dimensionTypeReference != null) {
			retval = BlockEffectModBiomes.adaptSurfaceRule(retval, block_effect_dimensionTypeReference);
		}
		return retval;
	}

	@Override
	public void setblock_effectDimensionTypeReference(Holder<DimensionType> dimensionType) {
		this.block_effect_dimensionTypeReference = dimensionType;
	}
}
