// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
	private final String contents;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String contents, Object[] args) {
		this.contents = contents;
		this.args = args;
	}

	public String contents() {
		return contents;
	}

	public Object[] args() {
		return args;
	}

	public Style getStyle() {
		return style;
	}

	public List<Component> getSiblings() {
		return siblings;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		for (ChatFormatting f : formats)
			style = style.applyFormat(f);
		return this;
	}

	public MutableComponent withStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withColor(int rgb) {
		style = style.withColor(rgb);
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	/** Literal text as written; a translatable shows its key, followed by its arguments. */
	public String getString() {
		StringBuilder sb = new StringBuilder();
		if (contents.startsWith("literal:")) {
			sb.append(contents.substring(8));
		} else {
			sb.append(contents);
			for (int i = 0; i < args.length; i++)
				sb.append(i == 0 ? "[" : ", ").append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i])).append(i == args.length - 1 ? "]" : "");
		}
		for (Component sibling : siblings)
			sb.append(sibling.getString());
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent m && m.contents.equals(contents) && java.util.Arrays.equals(m.args, args) && m.siblings.equals(siblings) && m.style.equals(style);
	}

	@Override
	public int hashCode() {
		return contents.hashCode();
	}

	@Override
	public String toString() {
		return getString();
	}
}
