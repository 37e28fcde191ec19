// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
	public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
}
