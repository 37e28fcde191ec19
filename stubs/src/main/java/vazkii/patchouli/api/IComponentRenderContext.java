// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.api;

/** What a custom component is drawn within (the book screen); block_effect's components ask nothing of it. */
public interface IComponentRenderContext {
}
