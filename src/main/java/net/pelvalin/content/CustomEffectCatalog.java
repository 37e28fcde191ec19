/*
 * Holds the fixed table of custom effects, one row per effect, built through a positional helper
 * that fills a CustomEffectEntry. Each row ties an effect holder to its block tier, place profile,
 * highest block level, potion duration and amplifier, the item used to brew it, and a duration and
 * amplifier for each of four orb rarities. The list is immutable and its order is the order in
 * which rows were written.
 */
package net.pelvalin.content;

import java.util.List;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * All registered custom effects and their placed-block / orb variants.
 */
public final class CustomEffectCatalog {

	private CustomEffectCatalog() {
	}

	/**
	 * Row arguments in order: id, effect, block tier, place profile, max block level, potion
	 * ticks, potion amplifier, brewing item, then (duration, amplifier) pairs for common,
	 * uncommon, rare and epic orbs. Example: dizzy brews from a spider eye into a 3600-tick
	 * amplifier-0 potion, and its orbs run from 300 ticks at amplifier 0 up to 2400 ticks at
	 * amplifier 4. Brewing items are not unique: FEATHER appears for low_drag and landing_touch,
	 * and ENDER_EYE for third_person and fifth_person. Rows that take a 1 as max block level
	 * always get amplifier 0 from a stepped-on block.
	 */
	public static final List<CustomEffectEntry> ENTRIES = List.of(
			// Common tier
			entry("dizzy", BlockEffectModMobEffects.DIZZY, EffectBlockTier.COMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.SPIDER_EYE, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("sneeze", BlockEffectModMobEffects.SNEEZE, EffectBlockTier.COMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.GHAST_TEAR, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("hiccup", BlockEffectModMobEffects.HICCUP, EffectBlockTier.COMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.RABBIT_FOOT, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("heavy_breath", BlockEffectModMobEffects.HEAVY_BREATH, EffectBlockTier.COMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.KELP, 400, 0, 800, 1, 1600, 2, 3200, 4),
			// Uncommon tier
			entry("vertigo", BlockEffectModMobEffects.VERTIGO, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.PUFFERFISH, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("tremor", BlockEffectModMobEffects.TREMOR, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.COBWEB, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("grounded", BlockEffectModMobEffects.GROUNDED, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.IRON_BOOTS, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("sink", BlockEffectModMobEffects.SINK, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.PRISMARINE_SHARD, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("low_drag", BlockEffectModMobEffects.LOW_DRAG, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.FEATHER, 300, 0, 600, 1, 1200, 2, 2400, 4),
			// Rare tier
			entry("scrambled", BlockEffectModMobEffects.SCRAMBLED, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_1, 5, 1800, 0,
					Items.ENDER_PEARL, 200, 0, 400, 0, 800, 1, 1600, 2),
			entry("compelled", BlockEffectModMobEffects.COMPELLED, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_1, 3, 1800, 0,
					Items.LEAD, 200, 0, 400, 0, 800, 1, 1200, 2),
			entry("echo", BlockEffectModMobEffects.ECHO, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.ECHO_SHARD, 400, 0, 800, 1, 1600, 2, 3200, 4),
			entry("mob_anchor", BlockEffectModMobEffects.ANCHOR, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.CHAIN, 400, 0, 800, 1, 1600, 2, 3200, 4),
			entry("third_person", BlockEffectModMobEffects.THIRD_PERSON, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.ENDER_EYE, 200, 0, 400, 0, 800, 0, 1600, 0),
			entry("preview", BlockEffectModMobEffects.PREVIEW, EffectBlockTier.RARE,
					PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.SPYGLASS, 200, 0, 400, 0, 800, 0, 1600, 0),
			// Epic tier
			entry("fifth_person", BlockEffectModMobEffects.FIFTH_PERSON, EffectBlockTier.EPIC,
					PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.ENDER_EYE, 200, 0, 400, 0, 800, 0, 1600, 0),
			entry("flipped_gravity", BlockEffectModMobEffects.FLIPPED_GRAVITY, EffectBlockTier.EPIC,
					PlaceProfile.DEFAULT_5_1, 3, 1800, 0,
					Items.PHANTOM_MEMBRANE, 200, 0, 400, 1, 800, 2, 1200, 3),
			entry("fall_timer", BlockEffectModMobEffects.FALL_TIMER, EffectBlockTier.EPIC,
					PlaceProfile.DEFAULT_10_1, 1, 600, 0,
					Items.CLOCK, 300, 0, 600, 0, 900, 0, 1800, 0),
			entry("rewind", BlockEffectModMobEffects.REWIND, EffectBlockTier.EPIC,
					PlaceProfile.DEFAULT_5_1, 1, 600, 0,
					Items.RECOVERY_COMPASS, 100, 0, 200, 0, 400, 1, 600, 2),
			// Uncommon tier
			entry("landing_touch", BlockEffectModMobEffects.LANDING_TOUCH, EffectBlockTier.UNCOMMON,
					PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.FEATHER, 600, 0, 1200, 0, 2400, 0, 4800, 0)
	);

	/**
	 * Takes block tier before place profile, while the record declares them the other way round.
	 */
	private static CustomEffectEntry entry(
			String id,
			DeferredHolder<MobEffect, MobEffect> effect,
			EffectBlockTier blockTier,
			PlaceProfile placeProfile,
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
			int orbEpicAmplifier) {
		// Swaps tier and profile into the record's order; every other argument keeps its position.
		return new CustomEffectEntry(
				id, effect, placeProfile, blockTier, maxBlockLevel, potionDurationTicks, potionAmplifier, brewingIngredient,
				orbCommonDuration, orbCommonAmplifier, orbUncommonDuration, orbUncommonAmplifier,
				orbRareDuration, orbRareAmplifier, orbEpicDuration, orbEpicAmplifier);
	}
}
