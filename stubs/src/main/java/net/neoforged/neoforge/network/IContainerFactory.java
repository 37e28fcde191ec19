// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** A menu factory that also reads the data the server sent when the menu opened. */
public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.Factory<T> {
	T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data);
}
