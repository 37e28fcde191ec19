package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Builds the creative teleport label from the typed target in menu slot 0. The boxes hold absolute
 * coordinates, the way TpcostprocedureProcedure stores them without a wrench.
 */
public class TpCreaWhileThisGUIIsOpenTickProcedure {
	public static String execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return "";
		// Math.round shows whole numbers: typed 10.6 shows as 11, and -2.5 as -2.
		return "Going to x :" + Math.round(typed(entity, "dx")) + ", y :" + Math.round(typed(entity, "dy")) + ", z :" + Math.round(typed(entity, "dz"));
	}

	// Blank or non-numeric input reads as 0, as it does when the target is saved.
	private static double typed(Entity entity, String name) {
		try {
			// Another open menu or a non-player yields empty text, which fails to parse and reads
			// 0.
			return Double.parseDouble((entity instanceof Player _plr && _plr.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu ? _menu.getMenuState(0, name, "") : "").trim());
		} catch (Exception e) {
		}
		return 0;
	}
}
