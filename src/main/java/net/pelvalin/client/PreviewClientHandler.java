/*
 * Runs while the local player has the preview effect and a stored anchor. After entities are
 * drawn, it renders a full-bright copy of the player's model at the anchor, facing the saved yaw
 * and pitch. It also draws a light-blue wireframe box, sized to the player's hitbox, at the
 * landing point PreviewLandingCalculator predicts. The ghost is drawn by moving the real local
 * player to the anchor, rendering it, and then putting every changed field back.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.PreviewEffectProcedure;
import net.pelvalin.util.PreviewLandingCalculator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

import static net.pelvalin.client.render.ZoneOutlineRenderer.line;

/**
 * Client-side rendering for the {@code preview} mob effect.
 * <ul>
 *   <li>Renders a ghost of the player at the saved anchor position
 *       while the effect is active.</li>
 *   <li>Draws a wireframe outline at the predicted landing spot.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public class PreviewClientHandler {

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		// The event fires once per render stage, so filtering to the one stage draws the ghost and
		// the box once per frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
			return;

		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || mc.level == null)
			return;

		MobEffectInstance effectInstance = player.getEffect(BlockEffectModMobEffects.PREVIEW);
		if (effectInstance == null)
			return;

		if (!PreviewEffectProcedure.hasAnchor(player))
			return;

		Vec3 ghostPos = PreviewEffectProcedure.anchorPos(player);
		float ghostYaw = PreviewEffectProcedure.anchorYaw(player);
		float ghostPitch = PreviewEffectProcedure.anchorPitch(player);

		Vec3 landing = PreviewLandingCalculator.predict(player);
		// Both draws translate by the target position minus the camera position, since vertices in
		// this stage are camera-relative.
		Vec3 cam = event.getCamera().getPosition();
		float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);

		// ── 1. Ghost player at anchor position ──────────────────────────────────
		renderGhostPlayer(mc, player, event.getPoseStack(), ghostPos, ghostYaw, ghostPitch, cam, partialTick);

		// ── 2. Landing zone marker ───────────────────────────────────────────────
		renderLandingMarker(event.getPoseStack(), mc, player, landing, cam);
	}

	// ─────────────────────────────────────────────────────────────────────────────
	// Ghost player rendering
	// ─────────────────────────────────────────────────────────────────────────────

	private static void renderGhostPlayer(
		Minecraft mc,
		LocalPlayer player,
		PoseStack pose,
		Vec3 ghostPos,
		float ghostYaw,
		float ghostPitch,
		Vec3 cam,
		float partialTick
	) {
		EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		// Packed full block and sky light makes the ghost equally bright at night or underground.
		int light = 0xF000F0; // full bright

		// Save current position/rotation
		float savedYaw = player.getYRot();
		float savedPitch = player.getXRot();
		float savedYawO = player.yRotO;
		float savedPitchO = player.xRotO;
		float savedBodyYaw = player.yBodyRot;
		float savedBodyYawO = player.yBodyRotO;
		float savedHeadYaw = player.yHeadRot;
		float savedHeadYawO = player.yHeadRotO;
		double savedX = player.getX(), savedY = player.getY(), savedZ = player.getZ();

		// Set ghost position and rotation temporarily
		player.setPos(ghostPos.x, ghostPos.y, ghostPos.z);
		// Setting each previous-tick field equal to its current one makes interpolation return the
		// ghost angle at any partial tick.
		player.yRotO = ghostYaw;
		player.xRotO = ghostPitch;
		player.setYRot(ghostYaw);
		player.setXRot(ghostPitch);
		player.yBodyRot = ghostYaw;
		player.yBodyRotO = ghostYaw;
		player.yHeadRot = ghostYaw;
		player.yHeadRotO = ghostYaw;

		// The push and pop keep this translation from leaking into the rest of the stage's pose
		// stack.
		pose.pushPose();
		pose.translate(
			ghostPos.x - cam.x,
			ghostPos.y - cam.y,
			ghostPos.z - cam.z
		);

		EntityRenderer<? super LocalPlayer> renderer = dispatcher.getRenderer(player);
		if (renderer != null) {
			// The renderer is called directly, so it takes the pose already moved to the anchor
			// and the ghost yaw as the entity yaw.
			renderer.render(player, ghostYaw, partialTick, pose, buffers, light);
		}

		// endBatch draws the ghost from the shared buffer source now, before the player is
		// restored and the marker's lines are queued.
		buffers.endBatch();
		pose.popPose();

		// Restore position/rotation
		player.setPos(savedX, savedY, savedZ);
		player.setYRot(savedYaw);
		player.setXRot(savedPitch);
		player.yRotO = savedYawO;
		player.xRotO = savedPitchO;
		player.yBodyRot = savedBodyYaw;
		player.yBodyRotO = savedBodyYawO;
		player.yHeadRot = savedHeadYaw;
		player.yHeadRotO = savedHeadYawO;
	}

	// ─────────────────────────────────────────────────────────────────────────────
	// Landing zone marker (wireframe box outline)
	// ─────────────────────────────────────────────────────────────────────────────

	private static void renderLandingMarker(
		PoseStack pose,
		Minecraft mc,
		LocalPlayer player,
		Vec3 landing,
		Vec3 cam
	) {
		// The box matches the hitbox: x and z run from -w/2 to w/2 around the landing point, and y
		// runs from 0.02 to h. A hitbox 0.6 wide puts the corners at ±0.3.
		float w = player.getBbWidth();
		float h = player.getBbHeight();
		float x0 = -w * 0.5f;
		float z0 = -w * 0.5f;
		float x1 = w * 0.5f;
		float z1 = w * 0.5f;

		pose.pushPose();
		pose.translate(
			landing.x - cam.x,
			landing.y - cam.y,
			landing.z - cam.z
		);

		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		VertexConsumer consumer = buffers.getBuffer(RenderType.lines());
		Matrix4f matrix = pose.last().pose();

		int r = 100, g = 200, b = 255, a = 200; // light blue

		// Bottom square
		line(consumer, matrix, x0, 0.02f, z0, x1, 0.02f, z0, r, g, b, a);
		line(consumer, matrix, x1, 0.02f, z0, x1, 0.02f, z1, r, g, b, a);
		line(consumer, matrix, x1, 0.02f, z1, x0, 0.02f, z1, r, g, b, a);
		line(consumer, matrix, x0, 0.02f, z1, x0, 0.02f, z0, r, g, b, a);

		// Vertical edges
		line(consumer, matrix, x0, 0.02f, z0, x0, h, z0, r, g, b, a);
		line(consumer, matrix, x1, 0.02f, z0, x1, h, z0, r, g, b, a);
		line(consumer, matrix, x1, 0.02f, z1, x1, h, z1, r, g, b, a);
		line(consumer, matrix, x0, 0.02f, z1, x0, h, z1, r, g, b, a);

		// Top square
		line(consumer, matrix, x0, h, z0, x1, h, z0, r, g, b, a);
		line(consumer, matrix, x1, h, z0, x1, h, z1, r, g, b, a);
		line(consumer, matrix, x1, h, z1, x0, h, z1, r, g, b, a);
		line(consumer, matrix, x0, h, z1, x0, h, z0, r, g, b, a);

		buffers.endBatch();
		pose.popPose();
	}
}
