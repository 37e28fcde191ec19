package net.pelvalin.content.zones;

import net.minecraft.network.chat.Component;

/**
 * Converts '&' colour and style codes typed by map makers into Minecraft's section-sign codes.
 */
public final class LegacyFormatting {

	private LegacyFormatting() {
	}

	/**
	 * '&' plus a valid code becomes the section-sign form, lowercased; a trailing or unmatched '&'
	 * is kept as is.
	 */
	public static String toSectionSigns(String input) {
		// A null input throws here.
		StringBuilder out = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// The bound check leaves a final '&' as text, so "&aHi&" gives "§aHi&".
			if (c == '&' && i + 1 < input.length()) {
				char n = input.charAt(i + 1);
				if (isFormatCode(n)) {
					out.append('§').append(Character.toLowerCase(n));
					// Skips the code character. Only the second '&' of "&&a" pairs, giving "&§a".
					i++;
					continue;
				}
			}
			out.append(c);
		}
		return out.toString();
	}

	/**
	 * A literal component carrying the section-sign codes, which the font applies as styles when
	 * the text is drawn.
	 */
	public static Component toComponent(String input) {
		return Component.literal(toSectionSigns(input));
	}

	private static boolean isFormatCode(char c) {
		char lower = Character.toLowerCase(c);
		// Colour digits 0-9 and a-f plus the style letters k-o and r, in either case.
		return (lower >= '0' && lower <= '9') || (lower >= 'a' && lower <= 'f') || (lower >= 'k' && lower <= 'o') || lower == 'r';
	}
}
