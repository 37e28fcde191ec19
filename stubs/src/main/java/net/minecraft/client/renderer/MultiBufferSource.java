// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	/** The host's buffers: each render type's vertices are recorded and counted, none drawn. */
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Recording> buffers = new LinkedHashMap<>();
		/** Text and blocks drawn into these buffers, one line each ("text x y z #colour mode 'string'", "block x y z state"). */
		public final java.util.List<String> drawn = new java.util.ArrayList<>();

		public VertexConsumer getBuffer(RenderType type) {
			return buffers.computeIfAbsent(type, t -> new Recording());
		}

		public Map<RenderType, Recording> recorded() {
			return buffers;
		}

		/**
		 * This does nothing, so recordings persist; the game draws and clears the batched buffers
		 * here.
		 */
		public void endBatch() {
		}
	}

	/** Counts vertices and keeps the last one's position and colour. */
	class Recording implements VertexConsumer {
		public int vertices;
		public float lastX, lastY, lastZ;
		public int lastAlpha = 255;

		public VertexConsumer addVertex(float x, float y, float z) {
			vertices++;
			lastX = x;
			lastY = y;
			lastZ = z;
			return this;
		}

		public VertexConsumer setColor(int r, int g, int b, int a) {
			lastAlpha = a;
			return this;
		}

		public VertexConsumer setUv(float u, float v) {
			return this;
		}

		public VertexConsumer setUv1(int u, int v) {
			return this;
		}

		public VertexConsumer setUv2(int u, int v) {
			return this;
		}

		public VertexConsumer setNormal(float x, float y, float z) {
			return this;
		}
	}
}
