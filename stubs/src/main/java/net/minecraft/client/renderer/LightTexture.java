// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

/** Packed light: block light in the low 16 bits, sky light in the high 16, each 0-15 times 16. */
public class LightTexture {
	public static final int FULL_BRIGHT = pack(15, 15);

	public static int pack(int blockLight, int skyLight) {
		return blockLight << 4 | skyLight << 20;
	}

}
