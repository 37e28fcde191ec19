/*
 * Ticks and draws kinetic platform entities found within 80 blocks of the player's bounding box,
 * using client-only event handlers. At the end of each client tick, it calls clientTickEnd on each
 * platform found. In the AFTER_BLOCK_ENTITIES render stage, it draws each platform's stored blocks
 * at its interpolated anchor. A platform with no stored blocks gets a default controller-and-slab
 * footprint instead. The shared buffer source is then flushed once. Both handlers use the same
 * search box, so ticking and drawing cover the same range.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Subscribed for the client dist only, so these static handlers are registered on clients alone.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class KineticPlatformRenderClient {
    private KineticPlatformRenderClient() {
    }

    @SubscribeEvent
    public static void onClientTickEnd(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;
        for (KineticPlatformEntity e : mc.level.getEntitiesOfClass(KineticPlatformEntity.class, searchBox(mc))) {
            e.clientTickEnd();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages each frame. Filtering on one stage draws the
        // platforms exactly once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        Vec3 cam = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        BlockRenderDispatcher blockRenderer = mc.getBlockRenderer();
        // This partial tick is handed to getRenderAnchor, so each platform's position is
        // interpolated between ticks.
        float partial = event.getPartialTick().getGameTimeDeltaPartialTick(false);

        for (KineticPlatformEntity e : mc.level.getEntitiesOfClass(KineticPlatformEntity.class, searchBox(mc))) {
            renderPlatform(mc, e, pose, buffers, blockRenderer, cam, partial);
        }
        // One flush after all platforms are queued commits their geometry within this stage.
        buffers.endBatch();
    }

    private static AABB searchBox(Minecraft mc) {
        // The box grows by 80 on every side of the player's box. Platforms outside it are neither
        // ticked nor drawn.
        return mc.player.getBoundingBox().inflate(80.0);
    }

    private static void renderPlatform(Minecraft mc, KineticPlatformEntity platform, PoseStack pose,
                                       MultiBufferSource buffers, BlockRenderDispatcher blockRenderer, Vec3 cam, float partial) {
        Vec3 anchor = platform.getRenderAnchor(partial);
        List<KineticPlatformEntity.StoredBlock> parts = platform.getStoredBlocks();
        if (parts.isEmpty()) {
            renderDefaultFootprint(mc, platform, pose, buffers, blockRenderer, cam, anchor);
            return;
        }
        for (KineticPlatformEntity.StoredBlock part : parts) {
            BlockPos rel = part.rel();
            // Each part is placed at the anchor plus its relative offset. For example, anchor
            // (10.3, 64, 5) and rel (1, 0, -1) give (11.3, 64, 4).
            Vec3 world = anchor.add(rel.getX(), rel.getY(), rel.getZ());
            // Light is sampled at the block containing the part's current position; (11.3, 64, 4)
            // floors to block (11, 64, 4). A moving part therefore takes the light of where it is
            // now.
            int light = LevelRenderer.getLightColor(mc.level, BlockPos.containing(world));
            pose.pushPose();
            // Positions are translated relative to the camera, because this stage's pose stack is
            // camera-relative.
            pose.translate(world.x - cam.x, world.y - cam.y, world.z - cam.z);
            blockRenderer.renderSingleBlock(part.state(), pose, buffers, light, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
    }

    private static void renderDefaultFootprint(Minecraft mc, KineticPlatformEntity platform, PoseStack pose,
                                               MultiBufferSource buffers, BlockRenderDispatcher blockRenderer, Vec3 cam, Vec3 anchor) {
        BlockState controller = BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get().defaultBlockState();
        BlockState slab = BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get().defaultBlockState();
        for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
            Vec3 world = anchor.add(rel.getX(), rel.getY(), rel.getZ());
            int light = LevelRenderer.getLightColor(mc.level, BlockPos.containing(world));
            pose.pushPose();
            pose.translate(world.x - cam.x, world.y - cam.y, world.z - cam.z);
            // The zero offset gets the controller block and every other footprint offset gets the
            // slab.
            blockRenderer.renderSingleBlock(rel.equals(BlockPos.ZERO) ? controller : slab, pose, buffers, light, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
    }
}
