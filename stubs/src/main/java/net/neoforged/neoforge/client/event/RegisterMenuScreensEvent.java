// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/** Posted on the mod bus once: mods give the screen factory of each of their menu types; a type registered twice is refused. */
public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
	private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> registered = new LinkedHashMap<>();

	public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> menuType, MenuScreens.ScreenConstructor<M, U> factory) {
		if (registered.putIfAbsent(menuType, factory) != null)
			throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + menuType);
	}

	public Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> registered() {
		return registered;
	}
}
