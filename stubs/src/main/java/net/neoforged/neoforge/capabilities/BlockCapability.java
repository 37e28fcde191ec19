// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

/** A capability that blocks offer, asked for with a context (the side). */
public record BlockCapability<T, C>(ResourceLocation name) {
}
