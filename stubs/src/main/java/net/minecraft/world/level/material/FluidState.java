// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.material;

/** The fluid in one block cell: its type and amount (8 = full). */
public final class FluidState {
	private final Fluid type;
	private final int amount;
	private final boolean falling;

	FluidState(Fluid type, int amount, boolean falling) {
		this.type = type;
		this.amount = amount;
		this.falling = falling;
	}

	public Fluid getType() {
		return type;
	}

	public boolean isEmpty() {
		return type == Fluids.EMPTY;
	}

	public boolean is(Fluid fluid) {
		return type == fluid;
	}

	public boolean isSource() {
		return !isEmpty() && amount == 8 && !falling;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : (type == Fluids.WATER ? "water" : "fluid") + "[amount=" + amount + (falling ? ",falling" : "") + "]";
	}
}
