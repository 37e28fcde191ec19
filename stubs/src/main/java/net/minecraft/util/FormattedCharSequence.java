// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** One line of text ready to draw: its characters and style (the stand-in keeps the plain string). */
public interface FormattedCharSequence {
	FormattedCharSequence EMPTY = forward("", Style.EMPTY);

	String text();

	Style style();

	/**
	 * Keeps the whole string with one style; Minecraft's version feeds characters to a sink.
	 */
	static FormattedCharSequence forward(String text, Style style) {
		return new FormattedCharSequence() {
			public String text() {
				return text;
			}

			public Style style() {
				return style;
			}

			public String toString() {
				return text;
			}
		};
	}
}
