// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.api;

import com.google.gson.JsonElement;

/** A value of a template variable, as the book's JSON gives it. */
public interface IVariable {
	/**
	 * Patchouli's IVariable also has typed getters such as asString; only unwrap is here.
	 */
	JsonElement unwrap();

}
