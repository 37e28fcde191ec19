// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.model.geom;

/** The baked entity models; the stand-in draws no models, so the set holds none. */
public class EntityModelSet {
}
