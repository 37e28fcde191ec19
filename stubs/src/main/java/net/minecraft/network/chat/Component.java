// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.chat;

public interface Component {
	/** The text a player reads: literal text, or a translation from the language files. */
	String getString();

	Style getStyle();

	java.util.List<Component> getSiblings();

	default MutableComponent copy() {
		MutableComponent copy = new MutableComponent(contents(), args());
		copy.setStyle(getStyle());
		for (Component sibling : getSiblings())
			copy.append(sibling.copy());
		return copy;
	}

	default MutableComponent plainCopy() {
		return new MutableComponent(contents(), args());
	}

	/** The text in display order, for drawing. */
	default net.minecraft.util.FormattedCharSequence getVisualOrderText() {
		// The text always runs left to right here; Minecraft reorders right-to-left text by the
		// language.
		return net.minecraft.util.FormattedCharSequence.forward(getString(), getStyle());
	}

	String contents();

	Object[] args();

	static MutableComponent literal(String text) {
		return new MutableComponent("literal:" + text, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
