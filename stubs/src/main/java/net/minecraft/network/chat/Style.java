// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.EnumSet;
import java.util.Set;

public record Style(Integer color, Set<ChatFormatting> formats) {
	public static final Style EMPTY = new Style(null, Set.of());

	public Style applyFormat(ChatFormatting format) {
		if (format == ChatFormatting.RESET)
			return EMPTY;
		if (format.isColor())
			return new Style(format.getColor(), formats);
		Set<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
		set.add(format);
		return new Style(color, set);
	}

	public Style withColor(int rgb) {
		return new Style(rgb, formats);
	}

	public Style withColor(ChatFormatting format) {
		return new Style(format.getColor(), formats);
	}
}
