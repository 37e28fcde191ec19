// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.common;

/** What can cure an effect (milk, honey, a totem...). */
public record EffectCure(String name) {
	/**
	 * A new record on each call, where NeoForge hands back one shared instance per name; equality
	 * by name holds either way.
	 */
	public static EffectCure get(String name) {
		return new EffectCure(name);
	}
}
