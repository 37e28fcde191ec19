/*
 * Registers a renderer for kinetic platform entities that supplies only a texture, leaving drawing
 * to the base entity renderer. The platform's blocks are drawn by KineticPlatformRenderClient.
 */
package net.pelvalin.client.render;

import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class KineticPlatformEntityRenderer extends EntityRenderer<KineticPlatformEntity> {
    public KineticPlatformEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(KineticPlatformEntity entity) {
        return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
    }
}
