/*
 * Each client tick while the block at the player's position is the anti-gravity zone block, it
 * counts presses of the jetpack key. A second press within 15 ticks of the previous one sets
 * vertical motion to 0.5 and keeps horizontal motion. The counters are static so they persist
 * across ticks, and leaving the zone resets them.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModKeyMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class AntiGravityZoneClientHandler {
	private static int jetpackKeyPressCount = 0;
	private static int ticksSinceLastPress = 0;
	private static boolean jetpackKeyWasDown = false;
	
	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null || !player.level().isClientSide) {
			return;
		}
		
		BlockPos playerPos = player.blockPosition();
		BlockState blockState = player.level().getBlockState(playerPos);
		
		// Prüfe ob Spieler in Anti-Gravity-Zone ist
		boolean inAntiGravityZone = blockState.getBlock() == BlockEffectModBlocks.ANTIGRAVITY_ZONE.get();
		
		if (inAntiGravityZone) {
			boolean jetpackKeyDown = BlockEffectModKeyMappings.JETPACK_ACTIVATE.isDown();
			
			// Prüfe ob Leertaste gerade gedrückt wurde (nicht mehr gedrückt -> gedrückt)
			if (jetpackKeyDown && !jetpackKeyWasDown) {
				jetpackKeyPressCount++;
				ticksSinceLastPress = 0;
				
				// Wenn zweimal gedrückt wurde, nach oben springen
				if (jetpackKeyPressCount >= 2) {
					// Vertical motion is replaced, not added to, so the boost is the same however
					// fast the player was falling or rising.
					Vec3 motion = new Vec3(player.getDeltaMovement().x, 0.5, player.getDeltaMovement().z);
					player.setDeltaMovement(motion);
					player.hasImpulse = true;
					jetpackKeyPressCount = 0;
				}
			}
			
			// Stored after the edge check, so holding the key counts as one press, not one per
			// tick.
			jetpackKeyWasDown = jetpackKeyDown;
			// Incremented on the press tick too, so a press sets this to 1 and the count resets 15
			// ticks later, when it exceeds 15.
			ticksSinceLastPress++;
			
			// Reset nach 15 ticks (0.75 Sekunden) wenn nicht zweimal gedrückt
			if (ticksSinceLastPress > 15) {
				jetpackKeyPressCount = 0;
			}
		} else {
			// Because this is reset to false, a key already held when entering the zone counts as
			// a press on the first tick inside.
			jetpackKeyWasDown = false;
			jetpackKeyPressCount = 0;
			ticksSinceLastPress = 0;
		}
	}
}
