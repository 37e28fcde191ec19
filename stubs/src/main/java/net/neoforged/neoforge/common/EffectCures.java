// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.common;

public class EffectCures {
	public static final EffectCure MILK = EffectCure.get("milk");
	public static final EffectCure HONEY = EffectCure.get("honey");
	public static final EffectCure PROTECTED_BY_TOTEM = EffectCure.get("protected_by_totem");
}
