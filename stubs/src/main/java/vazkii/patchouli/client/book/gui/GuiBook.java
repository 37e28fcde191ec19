// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.api.IComponentRenderContext;
import vazkii.patchouli.common.book.Book;

/** An open book: the two-page frame centred on the GUI; subclasses draw their foreground with the pose at the frame's corner. */
public abstract class GuiBook extends Screen implements IComponentRenderContext {
	public static final int FULL_WIDTH = 272;
	public static final int FULL_HEIGHT = 180;
	public static final int PAGE_WIDTH = 116;
	public static final int PAGE_HEIGHT = 156;
	public static final int LEFT_PAGE_X = 15;
	public static final int RIGHT_PAGE_X = 141;
	public static final int TOP_PADDING = 18;
	private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath("patchouli", "textures/gui/book_brown.png");
	public final Book book;
	protected int bookLeft;
	protected int bookTop;

	protected GuiBook(Book book, Component title) {
		super(title);
		this.book = book;
	}

	@Override
	protected void init() {
		// Centred at the screen's own scale; Patchouli's book GUI scale setting is not applied
		// here.
		bookLeft = (width - FULL_WIDTH) / 2;
		bookTop = (height - FULL_HEIGHT) / 2;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.pose().pushPose();
		graphics.pose().translate((float) bookLeft, (float) bookTop, 0.0F);
		drawForegroundElements(graphics, mouseX - bookLeft, mouseY - bookTop, partialTick);
		graphics.pose().popPose();
	}

	@Override
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(graphics, mouseX, mouseY, partialTick);
		graphics.blit(BOOK_TEXTURE, bookLeft, bookTop, 0, 0, FULL_WIDTH, FULL_HEIGHT, 512, 256);
	}

	/** Drawn after the frame and the buttons, with the pose at the frame's top left corner. */
	protected void drawForegroundElements(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
