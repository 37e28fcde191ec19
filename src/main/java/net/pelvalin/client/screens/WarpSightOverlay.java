/*
 * Draws a translucent fullscreen darkening and purple tint over the GUI each frame while the local
 * player has the warp sight effect. onRenderGui bails out when there is no player, the GUI is
 * hidden or the effect is absent, and otherwise passes the effect instance and tick count to
 * render. render turns remaining duration, amplifier and a tick-based pulse into one intensity,
 * then stacks fills: a full-screen black wash, top and bottom bands, left and right bands, and a
 * purple tint on top. Blending is switched on and depth testing off only for these fills, and both
 * are restored afterwards.
 */
package net.pelvalin.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Fullscreen distortion while {@link BlockEffectModMobEffects#WARP_SIGHT} is active
 * (translucent vignette + tint; no post-chain required).
 */
@EventBusSubscriber(value = Dist.CLIENT)
public final class WarpSightOverlay {

	private WarpSightOverlay() {
	}

	/**
	 * LOW priority makes this run after normal-priority Post handlers, so the overlay covers what
	 * they drew.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.options.hideGui) {
			return;
		}
		MobEffectInstance inst = mc.player.getEffect(BlockEffectModMobEffects.WARP_SIGHT);
		if (inst == null) {
			return;
		}
		render(event.getGuiGraphics(), inst, mc.player.tickCount);
	}

	static void render(GuiGraphics g, MobEffectInstance inst, int tickCount) {
		int w = g.guiWidth();
		int h = g.guiHeight();
		// Full strength while 22 or more ticks remain, then a linear fade: 11 ticks left gives
		// 0.5.
		float fade = Mth.clamp(inst.getDuration() / 22f, 0f, 1f);
		float strength = (0.55f + inst.getAmplifier() * 0.12f) * WarpSightIntensity.overlayScale(inst.getAmplifier());
		// Pulse swings between 0.76 and 1.0, so intensity never drops below 76% of fade times strength.
		float pulse = 0.88f + 0.12f * Mth.sin(tickCount * 0.65f);
		float intensity = fade * strength * pulse;

		// Each alpha is scaled by intensity and shifted into the top byte with RGB left at zero,
		// so these fills are black; intensity 0.5 gives 82 << 24 for the center wash.
		int centerAlpha = (int) (165f * intensity) << 24;
		int edgeAlpha = (int) (220f * intensity) << 24;
		int tintAlpha = (int) (90f * intensity) << 24;

		RenderSystem.enableBlend();
		RenderSystem.disableDepthTest();

		g.fill(0, 0, w, h, centerAlpha);

		// Bands are at least 24 px tall; with h = 240 they are 48. Corners lie under both a
		// horizontal and a vertical band, so they end up darkest.
		int band = Math.max(24, h / 5);
		g.fill(0, 0, w, band, edgeAlpha);
		g.fill(0, h - band, w, h, edgeAlpha);

		int side = Math.max(32, w / 6);
		g.fill(0, 0, side, h, edgeAlpha);
		g.fill(w - side, 0, w, h, edgeAlpha);

		// The tint colour fills the low 24 bits beneath the computed alpha byte.
		int purple = tintAlpha | 0x6030a0;
		g.fill(0, 0, w, h, purple);

		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}
}
