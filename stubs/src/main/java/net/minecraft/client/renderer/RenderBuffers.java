// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

/** The client's buffers: the main one and the outline one (they record what is drawn). */
public class RenderBuffers {
	private MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
	private OutlineBufferSource outlineBufferSource = new OutlineBufferSource(new MultiBufferSource.BufferSource());

	public MultiBufferSource.BufferSource bufferSource() {
		return bufferSource;
	}

	public OutlineBufferSource outlineBufferSource() {
		return outlineBufferSource;
	}

	/** A new frame starts with empty buffers. */
	public void clear() {
		bufferSource = new MultiBufferSource.BufferSource();
		outlineBufferSource = new OutlineBufferSource(new MultiBufferSource.BufferSource());
	}
}
