/*
 * After each server-side player tick, runs zipline logic, then rope swing logic only while the
 * player is not on a zipline, then carry cube logic; client-side players are ignored. The
 * attachment check runs after the zipline tick, so it sees that tick's result.
 */
package net.pelvalin.content.kinetic;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "block_effect")
public final class KineticEvents {
    private KineticEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ZiplineLogic.tickPlayer(player);
        if (!ZiplineLogic.isAttached(player)) {
            RopeSwingLogic.tickPlayer(player);
        }
        CarryCubeLogic.tickPlayer(player);
    }
}
