// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.material;

public record MapColor(int col) {
	public static final MapColor NONE = new MapColor(0);
	public static final MapColor STONE = new MapColor(0x707070);
	public static final MapColor WOOD = new MapColor(0x8F7748);
	public static final MapColor COLOR_CYAN = new MapColor(0x4C7F99);
}
