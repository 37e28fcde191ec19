// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.Event;

/** Fired on the game bus when the server sets up brewing: recipes added to the builder are the brewing stand's. */
public class RegisterBrewingRecipesEvent extends Event {
	private final PotionBrewing.Builder builder;

	public RegisterBrewingRecipesEvent(PotionBrewing.Builder builder) {
		this.builder = builder;
	}

	public PotionBrewing.Builder getBuilder() {
		return builder;
	}
}
