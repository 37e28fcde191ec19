// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LevelRenderer {
	private boolean outlineEffectRequested;

	/** A renderer asked for the glowing outline pass this frame. */
	public void requestOutlineEffect() {
		outlineEffectRequested = true;
	}

	/** Whether the outline pass was asked for since the last call (each frame starts without it). */
	public boolean takeOutlineEffectRequest() {
		boolean requested = outlineEffectRequested;
		outlineEffectRequested = false;
		return requested;
	}

	/**
	 * Packed light at a position: the stand-in has no light engine and no lit blocks, so block light is 0 and sky light is
	 * full where nothing but air lies above the position, none under a roof.
	 */
	public static int getLightColor(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
		int sky = 15;
		for (int y = pos.getY() + 1; y < level.getMaxBuildHeight(); y++) {
			if (!level.getBlockState(new net.minecraft.core.BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
				sky = 0;
				break;
			}
		}
		return LightTexture.pack(0, sky);
	}

	/** The twelve edges of each box of the shape, as line pairs. */
	public static void renderVoxelShape(PoseStack poseStack, VertexConsumer consumer, VoxelShape shape, double x, double y, double z, float r, float g, float b, float a, boolean colorLines) {
		PoseStack.Pose pose = poseStack.last();
		// Edges are drawn box by box, so an edge shared by two boxes is drawn twice; the game
		// walks the shape's merged edges once.
		shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
			double[][] corners = {{x1, y1, z1}, {x2, y1, z1}, {x2, y1, z2}, {x1, y1, z2}, {x1, y2, z1}, {x2, y2, z1}, {x2, y2, z2}, {x1, y2, z2}};
			int[][] edges = {{0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
			for (int[] e : edges)
				for (int i : e)
					consumer.addVertex(pose, (float) (corners[i][0] + x), (float) (corners[i][1] + y), (float) (corners[i][2] + z)).setColor(r, g, b, a).setNormal(pose, 0, 1, 0);
		});
	}
}
