// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server;

/** The server's tick rate, frozen state and the steps allowed while frozen. */
public class ServerTickRateManager {
	private float tickrate = 20.0F;
	private boolean frozen;
	private int frozenTicksToRun;

	public float tickrate() {
		return tickrate;
	}

	public void setTickRate(float rate) {
		this.tickrate = Math.max(rate, 1.0F);
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
		if (!frozen)
			frozenTicksToRun = 0;
	}

	public boolean stepGameIfPaused(int ticks) {
		if (!frozen)
			return false;
		frozenTicksToRun = ticks;
		return true;
	}

	/** Whether the game advances this tick; a frozen game only runs its stepped ticks. */
	public boolean runsNormally() {
		if (!frozen)
			return true;
		if (frozenTicksToRun > 0) {
			frozenTicksToRun--;
			return true;
		}
		return false;
	}
}
