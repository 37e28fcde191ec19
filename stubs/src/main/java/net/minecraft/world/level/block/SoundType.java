// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

/**
 * Just a name; Minecraft's holds volume, pitch and sounds.
 */
public record SoundType(String name) {
	public static final SoundType STONE = new SoundType("stone");
	public static final SoundType WOOD = new SoundType("wood");
	public static final SoundType GLASS = new SoundType("glass");
	public static final SoundType WOOL = new SoundType("wool");
	public static final SoundType AMETHYST = new SoundType("amethyst");
	public static final SoundType BONE_BLOCK = new SoundType("bone_block");
	public static final SoundType SLIME_BLOCK = new SoundType("slime_block");
	public static final SoundType CHAIN = new SoundType("chain");
}
