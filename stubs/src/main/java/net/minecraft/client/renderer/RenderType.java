// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How vertices are drawn: a name and, for textured types, the texture. */
public record RenderType(String name, ResourceLocation texture) {
	private static final RenderType LINES = new RenderType("lines", null);

	public static RenderType lines() {
		return LINES;
	}

	public static RenderType entityTranslucent(ResourceLocation texture) {
		return new RenderType("entity_translucent", texture);
	}

	public static RenderType entityCutout(ResourceLocation texture) {
		return new RenderType("entity_cutout", texture);
	}
}
