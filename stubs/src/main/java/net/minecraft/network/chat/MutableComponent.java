// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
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
		// This replaces the whole style; Minecraft merges the given style over the current one,
		// keeping what it leaves unset.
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

	/** Literal text as written; a translatable shows its text from the language table, formatted with its arguments. */
	public String getString() {
		StringBuilder sb = new StringBuilder(contents.startsWith("literal:") ? contents.substring(8) : translate());
		for (Component sibling : siblings)
			sb.append(sibling.getString());
		return sb.toString();
	}

	/**
	 * As the game formats a translation: %s takes the next argument, %N$s the N-th, %% is a percent sign; a template
	 * with any other conversion, or that asks for a missing argument, shows as written. A key with no entry is its own
	 * template.
	 */
	private String translate() {
		String template = Language.getInstance().getOrDefault(contents);
		StringBuilder sb = new StringBuilder();
		Matcher m = FORMAT.matcher(template);
		int end = 0;
		int next = 0;
		try {
			while (m.find()) {
				sb.append(template, end, m.start());
				end = m.end();
				if ("%".equals(m.group(2))) {
					sb.append('%');
					continue;
				}
				if (!"s".equals(m.group(2)))
					return template;
				Object arg = args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++];
				sb.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
			}
		} catch (IndexOutOfBoundsException e) {
			return template;
		}
		return sb.append(template.substring(end)).toString();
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
