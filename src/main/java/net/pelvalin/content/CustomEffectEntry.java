/*
 * Immutable description of one custom effect, with helpers that derive its block and orb registry
 * names and the profile its placed block uses.
 */
package net.pelvalin.content;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

public record CustomEffectEntry(
		String id,
		DeferredHolder<MobEffect, MobEffect> effect,
		PlaceProfile placeProfile,
		EffectBlockTier blockTier,
		int maxBlockLevel,
		int potionDurationTicks,
		int potionAmplifier,
		Item brewingIngredient,
		int orbCommonDuration,
		int orbCommonAmplifier,
		int orbUncommonDuration,
		int orbUncommonAmplifier,
		int orbRareDuration,
		int orbRareAmplifier,
		int orbEpicDuration,
		int orbEpicAmplifier
) {
	public String blockId() {
		return id + "_block";
	}

	/**
	 * The tier text is appended as given, with no separator: id "echo" and tier "x" give
	 * "echo_orbx".
	 */
	public String orbId(String tier) {
		return id + "_orb" + tier;
	}

	/**
	 * A non-null block tier's profile takes precedence; the entry's own placeProfile applies only
	 * when the tier is null.
	 */
	public PlaceProfile blockPlaceProfile() {
		return blockTier != null ? blockTier.placeProfile : placeProfile;
	}
}
