// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.api;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderLookup;

import java.util.function.UnaryOperator;

/** A component of a template page written in Java; Gson fills its fields from the component's JSON. */
public interface ICustomComponent {
	/** Called once when the page is built, with the component's position on the page. */
	void build(int componentX, int componentY, int pageNum);

	/**
	 * Unlike Patchouli's, no default onDisplayed or mouseClicked.
	 */
	void render(GuiGraphics graphics, IComponentRenderContext context, float pticks, int mouseX, int mouseY);

	/** Called before build, with the lookup that resolves the template's variables. */
	void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider registries);
}
