/*
 * Holds the coin outline shared by both coin blocks: 6 pixels wide, 8 tall and 2 deep, centred on
 * x and z.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CoinBlockShapes {
	public static final VoxelShape VISUAL = Block.box(5, 2, 7, 11, 10, 9);

	private CoinBlockShapes() {
	}
}
