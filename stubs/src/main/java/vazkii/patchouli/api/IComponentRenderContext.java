// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.api;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/** What a custom component is drawn within: the book screen and its font. */
public interface IComponentRenderContext {
	Screen getGui();

	Font getFont();
}
