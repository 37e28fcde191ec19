// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

import java.util.List;
import java.util.Optional;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());

	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	public boolean is(Holder<Potion> other) {
		return potion.isPresent() && potion.get().is(other);
	}

	public Iterable<MobEffectInstance> getAllEffects() {
		// Custom effects only. The game also yields the potion's own effects.
		return customEffects;
	}
}
