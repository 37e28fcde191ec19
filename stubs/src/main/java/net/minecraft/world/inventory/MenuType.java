// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/** A kind of menu; the client builds its copy through the factory from the data the server sent when it opened. */
public class MenuType<T extends AbstractContainerMenu> {
	private final Factory<T> factory;

	public MenuType(Factory<T> factory) {
		this.factory = factory;
	}

	public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
		return factory.create(containerId, inventory, extraData);
	}

	@FunctionalInterface
	public interface Factory<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData);
	}
}
