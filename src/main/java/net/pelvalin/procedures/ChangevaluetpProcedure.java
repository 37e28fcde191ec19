/*
 * Builds the text "Going to x :…, y :…, z :…" by adding the menu states "dx", "dy" and "dz" to the
 * given coordinates and rounding each with Math.round. A null entity gives an empty string.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ChangevaluetpProcedure {
	public static String execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return "";
		// Each offset falls back to 0.0 when the entity isn't a Player with a MenuAccessor menu.
		// For example, x 10.4 with dx 3 shows 13.
		return "Going to x :"
				+ Math.round(
						x + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "dx", 0.0) : 0.0)) + ", y :"
				+ Math.round(
						y + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "dy", 0.0) : 0.0)) + ", z :"
				+ Math.round(z + (entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(2, "dz", 0.0) : 0.0));
	}
}
