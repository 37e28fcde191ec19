package net.pelvalin.content.parkourrun;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/** Sound and particles a player gets from parkour zones. */
public final class ZoneFeedbackEffects {

    private ZoneFeedbackEffects() {
    }

    /** Played once when a run is completed at its finish zone. */
    public static void playFinish(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // With a null player the sound reaches everyone nearby, including this player. Pitch 0.8
        // lowers it.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f,
                0.8f);
        // Sends 24 particles spread 0.5, 0.8 and 0.5 blocks around a point one block above the
        // feet, at speed 0.05.
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(), 24, 0.5, 0.8, 0.5, 0.05);
    }
}
