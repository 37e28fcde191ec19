// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: records every string, fill, blit and item with its GUI position (after the pose) and colour. */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	private final int guiWidth;
	private final int guiHeight;
	/** What was drawn, in order, one line each: "text x y #colour 'string'", "fill ...", "blit ...", "item ...". */
	public final List<String> recorded = new ArrayList<>();

	public GuiGraphics(int guiWidth, int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	public GuiGraphics(Minecraft minecraft) {
		this(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
	}

	public PoseStack pose() {
		return pose;
	}

	public int guiWidth() {
		return guiWidth;
	}

	public int guiHeight() {
		return guiHeight;
	}

	private String at(float x, float y) {
		Vector3f v = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
		return Math.round(v.x) + " " + Math.round(v.y);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		if (text == null)
			return 0;
		recorded.add(String.format("text %s #%08X '%s'", at(x, y), Font.adjustColor(color), text));
		return x + font.width(text) + (shadow ? 1 : 0);
	}

	public int drawString(Font font, String text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.getString(), x, y, color, shadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text.getString(), x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.text(), x, y, color, shadow);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
		return drawString(font, text.text(), x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean shadow) {
		return drawString(font, text.text(), Math.round(x), Math.round(y), color, shadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawCenteredString(font, text.getString(), x, y, color);
	}

	public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
		drawCenteredString(font, text.text(), x, y, color);
	}

	public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
		for (FormattedCharSequence line : font.split(text, lineWidth)) {
			drawString(font, line, x, y, color, false);
			y += font.lineHeight;
		}
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		recorded.add(String.format("fill %s %s #%08X", at(Math.min(x1, x2), Math.min(y1, y2)), at(Math.max(x1, x2), Math.max(y1, y2)), color));
	}

	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		recorded.add(String.format("gradient %s %s #%08X #%08X", at(x1, y1), at(x2, y2), colorFrom, colorTo));
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// Only the given size and u, v are recorded; the game's blit also uses textureWidth and
		// textureHeight to scale u and v, which this stub ignores.
		recorded.add(String.format("blit %s %s %dx%d uv %d %d", texture, at(x, y), width, height, (int) u, (int) v));
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		blit(texture, x, y, u, v, width, height, 256, 256);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty())
			recorded.add(String.format("item %s %s", at(x, y), stack));
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		// Only the count is drawn; the game also draws a damaged item's durability bar and the
		// cooldown overlay, which this stub skips.
		if (!stack.isEmpty() && stack.getCount() != 1)
			drawString(font, String.valueOf(stack.getCount()), x + 17 - font.width(String.valueOf(stack.getCount())), y + 9, 0xFFFFFFFF, true);
	}

	public void renderTooltip(Font font, Component text, int x, int y) {
		renderComponentTooltip(font, List.of(text), x, y);
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
		// Lines start at x + 12, y - 12 with no box; the game draws a tooltip box and moves it to
		// stay on screen.
		int lineY = y - 12;
		for (Component line : lines) {
			drawString(font, line, x + 12, lineY, 0xFFFFFFFF, true);
			lineY += 10;
		}
	}
}
