/*
 * Registers the client renderers on the mod event bus: one renderer for each listed block entity
 * type and one for the grappling hook entity. Each call pairs the type held by a registry supplier
 * with a renderer constructor reference. The raw casts to BlockEntityType and EntityType let the
 * supplier results be passed in whatever generic type they declare.
 */
package net.pelvalin.client;

import net.pelvalin.client.render.CheckpointZoneBlockEntityRenderer;
import net.pelvalin.client.render.FinishZoneBlockEntityRenderer;
import net.pelvalin.client.render.GenericZoneBlockEntityRenderer;
import net.pelvalin.client.render.GrapplingHookRenderer;
import net.pelvalin.client.render.HologramBlockEntityRenderer;
import net.pelvalin.client.render.LeaderboardBlockEntityRenderer;
import net.pelvalin.client.render.ParkourZoneBlockEntityRenderer;
import net.pelvalin.client.render.PortalDoorBlockEntityRenderer;
import net.pelvalin.client.render.TextbubbleBlockEntityRenderer;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.init.BlockEffectModEntities;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.init.BlockEffectZoneContent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class TextbubbleClientModEvents {
@SubscribeEvent
public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
// Each .get() reads the type from its supplier at the moment this event fires.
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.HOLOGRAM.get(), HologramBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ENTITY.get(), LeaderboardBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ENTITY.get(), FinishZoneBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ENTITY.get(), CheckpointZoneBlockEntityRenderer::new);
// This zone type has its own renderer and is kept apart from the generic zone renderer used below.
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectZoneContent.BLOCK_ENTITY.get(), ParkourZoneBlockEntityRenderer::new);
// The clear, give, feather-fall and effect zone types share one generic renderer class, with a
// separate instance for each type.
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.CLEARZONE.get(), GenericZoneBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.GIVEZONE.get(), GenericZoneBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.FEATHERFALLZONE.get(), GenericZoneBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.EFFECTZONE.get(), GenericZoneBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.PORTAL_DOOR.get(), PortalDoorBlockEntityRenderer::new);
event.registerBlockEntityRenderer((BlockEntityType) BlockEffectModBlockEntities.TEXTBUBBLE.get(), TextbubbleBlockEntityRenderer::new);
// The one entity renderer here goes through registerEntityRenderer instead of the block entity
// method.
event.registerEntityRenderer((EntityType) BlockEffectModEntities.GRAPPLING_HOOK.get(), GrapplingHookRenderer::new);
}

}
