/*
 * Lists the four effect block tiers, each pairing a default placement profile of time and level
 * with a chat color. UNCOMMON and EPIC share the five-second, level-three profile.
 */
package net.pelvalin.content;

import net.minecraft.ChatFormatting;

public enum EffectBlockTier {
	COMMON(PlaceProfile.DEFAULT_5_1, ChatFormatting.WHITE),
	UNCOMMON(PlaceProfile.DEFAULT_5_3, ChatFormatting.GREEN),
	RARE(PlaceProfile.DEFAULT_10_1, ChatFormatting.BLUE),
	EPIC(PlaceProfile.DEFAULT_5_3, ChatFormatting.LIGHT_PURPLE);

	public final PlaceProfile placeProfile;
	public final ChatFormatting color;

	EffectBlockTier(PlaceProfile placeProfile, ChatFormatting color) {
		this.placeProfile = placeProfile;
		this.color = color;
	}
}
