// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Draws a block as its unit cube (the stand-in has no models): six faces of four vertices, and a line in a recording buffer. */
public class BlockRenderDispatcher {
	private static final RenderType SOLID = new RenderType("solid", null);
	private static final float[][][] FACES = {
			{{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}}, {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
			{{0, 0, 0}, {0, 1, 0}, {1, 1, 0}, {1, 0, 0}}, {{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}},
			{{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}}, {{1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 1}}};

	public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		if (state.getBlock().getRenderShape(state) == RenderShape.INVISIBLE)
			return;
		Matrix4f matrix = poseStack.last().pose();
		// This is always the solid type; the game picks the render type from the block.
		VertexConsumer consumer = buffer.getBuffer(SOLID);
		for (float[][] face : FACES)
			for (float[] v : face)
				consumer.addVertex(matrix, v[0], v[1], v[2]).setColor(255, 255, 255, 255).setUv(v[0], v[2]).setOverlay(packedOverlay).setLight(packedLight)
						.setNormal(0, 1, 0);
		MultiBufferSource.BufferSource log = buffer instanceof MultiBufferSource.BufferSource s ? s
				: buffer instanceof net.minecraft.client.renderer.OutlineBufferSource o ? o.outlines() : null;
		if (log != null) {
			Vector3f at = matrix.transformPosition(0, 0, 0, new Vector3f());
			log.drawn.add(String.format("block %.2f %.2f %.2f %s", at.x, at.y, at.z, state));
		}
	}
}
