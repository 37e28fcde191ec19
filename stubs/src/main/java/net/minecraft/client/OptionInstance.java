// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

public class OptionInstance<T> {
	private T value;

	public OptionInstance(T initial) {
		this.value = initial;
	}

	public T get() {
		return value;
	}

	/**
	 * Stores any value with no range check, unlike Minecraft, which validates it.
	 */
	public void set(T value) {
		this.value = value;
	}
}
