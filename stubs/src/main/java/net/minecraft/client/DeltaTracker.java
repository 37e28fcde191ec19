// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

/** How far the frame is between two game ticks. */
public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);

	static DeltaTracker of(float partialTick) {
		return runsNormally -> partialTick;
	}
}
