// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Buffers for the glowing outline pass: everything drawn here takes the outline colour. */
public class OutlineBufferSource implements MultiBufferSource {
	private final MultiBufferSource.BufferSource outlines;
	private int r = 255, g = 255, b = 255, a = 255;

	public OutlineBufferSource(MultiBufferSource.BufferSource outlines) {
		this.outlines = outlines;
	}

	public void setColor(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public MultiBufferSource.BufferSource outlines() {
		return outlines;
	}

	@Override
	public VertexConsumer getBuffer(RenderType type) {
		// Only the outline buffer is written; the game also fills the regular buffers.
		VertexConsumer target = outlines.getBuffer(new RenderType("outline", type.texture()));
		target.setColor(r, g, b, a);
		return target;
	}
}
