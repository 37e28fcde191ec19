// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

/** How much a tooltip shows: advanced tooltips (F3+H) add ids and durability. */
public interface TooltipFlag {
	TooltipFlag NORMAL = new Default(false, false);
	TooltipFlag ADVANCED = new Default(true, false);

	boolean isAdvanced();

	boolean isCreative();

	record Default(boolean advanced, boolean creative) implements TooltipFlag {
		@Override
		public boolean isAdvanced() {
			return advanced;
		}

		@Override
		public boolean isCreative() {
			return creative;
		}
	}
}
