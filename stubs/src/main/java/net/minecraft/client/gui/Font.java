// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is 6 pixels wide, lines 9 pixels high. Text drawn into buffers is recorded. */
public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public enum DisplayMode {
		NORMAL, SEE_THROUGH, POLYGON_OFFSET
	}

	/** A colour given without alpha (the top six bits clear) is drawn opaque. */
	public static int adjustColor(int color) {
		return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
	}

	/**
	 * Every character counts as 6 pixels here, unlike Minecraft, which measures each glyph of the
	 * font.
	 */
	public int width(String text) {
		return text == null ? 0 : text.length() * CHAR_WIDTH;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public int width(FormattedCharSequence text) {
		return width(text.text());
	}

	/** Breaks the text at spaces (or inside a word longer than the width) into lines no wider than maxWidth. */
	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		Style style = text.getStyle();
		int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				while (word.length() > perLine) {
					if (line.length() > 0) {
						lines.add(FormattedCharSequence.forward(line.toString(), style));
						line.setLength(0);
					}
					lines.add(FormattedCharSequence.forward(word.substring(0, perLine), style));
					word = word.substring(perLine);
				}
				if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
					lines.add(FormattedCharSequence.forward(line.toString(), style));
					line.setLength(0);
				}
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			lines.add(FormattedCharSequence.forward(line.toString(), style));
		}
		return lines;
	}

	/** Text drawn in the world (signs, holograms): recorded by a recording buffer source at its transformed position. */
	public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode,
			int backgroundColor, int packedLight) {
		// Nothing is rendered; only a recording buffer source keeps a line, unlike Minecraft,
		// which draws the glyphs.
		if (buffer instanceof MultiBufferSource.BufferSource source) {
			Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
			source.drawn.add(String.format("text %.2f %.2f %.2f #%08X %s '%s'", at.x, at.y, at.z, adjustColor(color), mode.name().toLowerCase(), text.text()));
		}
		return (int) x + width(text);
	}

	public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int backgroundColor,
			int packedLight) {
		return drawInBatch(FormattedCharSequence.forward(text, Style.EMPTY), x, y, color, shadow, matrix, buffer, mode, backgroundColor, packedLight);
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int backgroundColor,
			int packedLight) {
		return drawInBatch(FormattedCharSequence.forward(text.getString(), text.getStyle()), x, y, color, shadow, matrix, buffer, mode, backgroundColor, packedLight);
	}
}
