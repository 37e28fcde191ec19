// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LevelRenderer {
	/** The twelve edges of each box of the shape, as line pairs. */
	public static void renderVoxelShape(PoseStack poseStack, VertexConsumer consumer, VoxelShape shape, double x, double y, double z, float r, float g, float b, float a, boolean colorLines) {
		PoseStack.Pose pose = poseStack.last();
		shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
			double[][] corners = {{x1, y1, z1}, {x2, y1, z1}, {x2, y1, z2}, {x1, y1, z2}, {x1, y2, z1}, {x2, y2, z1}, {x2, y2, z2}, {x1, y2, z2}};
			int[][] edges = {{0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
			for (int[] e : edges)
				for (int i : e)
					consumer.addVertex(pose, (float) (corners[i][0] + x), (float) (corners[i][1] + y), (float) (corners[i][2] + z)).setColor(r, g, b, a).setNormal(pose, 0, 1, 0);
		});
	}
}
