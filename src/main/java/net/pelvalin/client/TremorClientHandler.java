package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.TremorOnEffectActiveTickProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Shakes the camera under tremor: the offsets the effect's tick keeps on the local player are added to the camera
 * angles each frame.
 */
@EventBusSubscriber(Dist.CLIENT)
public class TremorClientHandler {
	@SubscribeEvent
	public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		// player is null until a world is joined.
		LocalPlayer player = Minecraft.getInstance().player;
		// The offsets are cleared where the effect ends on the server only, so the client checks the effect itself.
		if (player == null || !player.hasEffect(BlockEffectModMobEffects.TREMOR)) {
			return;
		}
		// The offsets are added to the vanilla angles, so the shake happens around where the
		// player looks instead of replacing it.
		event.setYaw(event.getYaw() + TremorOnEffectActiveTickProcedure.getShakeYawOffset(player));
		event.setPitch(event.getPitch() + TremorOnEffectActiveTickProcedure.getShakePitchOffset(player));
	}
}
