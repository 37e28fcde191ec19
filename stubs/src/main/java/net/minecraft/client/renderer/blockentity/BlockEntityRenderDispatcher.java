// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import java.util.HashMap;
import java.util.Map;

/** Holds one renderer per block-entity type (made from the registered providers) and draws block entities relative to the camera. */
public class BlockEntityRenderDispatcher {
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
	private final Font font;
	private Camera camera;

	public BlockEntityRenderDispatcher(Font font) {
		this.font = font;
	}

	/** Makes the renderers from the providers registered in EntityRenderersEvent.RegisterRenderers. */
	public void onResourceManagerReload(Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers) {
		renderers.clear();
		BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(font);
		providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
	}

	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
		return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
	}

	public void prepare(Camera camera) {
		this.camera = camera;
	}

	/** Draws the block entity if it has a renderer and is in view distance; true when it was drawn. */
	public <E extends BlockEntity> boolean render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
		if (renderer == null || camera == null || !renderer.shouldRender(blockEntity, camera.getPosition()))
			return false;
		Vec3 cam = camera.getPosition();
		poseStack.pushPose();
		poseStack.translate(blockEntity.getBlockPos().getX() - cam.x, blockEntity.getBlockPos().getY() - cam.y, blockEntity.getBlockPos().getZ() - cam.z);
		// This is always full bright; the game passes the light at the block entity's position.
		renderer.render(blockEntity, partialTick, poseStack, buffer, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
		poseStack.popPose();
		return true;
	}
}
