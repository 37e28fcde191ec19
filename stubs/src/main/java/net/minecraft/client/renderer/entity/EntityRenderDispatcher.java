// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

import java.util.HashMap;
import java.util.Map;

/** Holds one renderer per entity type (from the registered providers, and the game's own for players) and the camera's orientation for billboards. */
public class EntityRenderDispatcher {
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private final Font font;
	private final Quaternionf cameraOrientation = new Quaternionf();
	private Camera camera;

	public EntityRenderDispatcher(Font font) {
		this.font = font;
	}

	public void onResourceManagerReload(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
		renderers.clear();
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, font);
		providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
		renderers.put(EntityType.PLAYER, new LivingEntityRenderer<>(context, net.minecraft.resources.ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png")));
	}

	/** Each frame: the camera that billboarded text and entities face. */
	public void prepare(Camera camera) {
		this.camera = camera;
		cameraOrientation.set(camera.rotation());
	}

	public Quaternionf cameraOrientation() {
		return cameraOrientation;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		return (EntityRenderer<? super T>) renderers.get(entity.getType());
	}

	/** Draws the entity at its offset from the camera, if its type has a renderer. */
	public <E extends Entity> boolean render(E entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		EntityRenderer<? super E> renderer = getRenderer(entity);
		if (renderer == null || camera == null)
			return false;
		Vec3 cam = camera.getPosition();
		poseStack.pushPose();
		// The current position and full light are used; the game interpolates the position by
		// partialTick and reads the light there.
		poseStack.translate(entity.getX() - cam.x, entity.getY() - cam.y, entity.getZ() - cam.z);
		renderer.render(entity, entity.getYRot(), partialTick, poseStack, buffer, LightTexture.FULL_BRIGHT);
		poseStack.popPose();
		return true;
	}
}
