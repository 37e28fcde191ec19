// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.material;

/** A fluid; the host's only real fluid is the water block's (no flow: every water cell is a source). */
public class Fluid {
	private final FluidState source = new FluidState(this, 8, false);
	private final FluidState empty = new FluidState(this, 0, false);

	/** The state of a full cell of this fluid; falling marks a cell fed from above. */
	public FluidState getSource(boolean falling) {
		return falling ? new FluidState(this, 8, true) : source;
	}

	public FluidState defaultFluidState() {
		return this == Fluids.EMPTY ? empty : source;
	}

	public boolean isSame(Fluid other) {
		return other == this;
	}
}
