package net.pelvalin.procedures;

import net.pelvalin.content.zones.ZoneHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Saves the give zone's text fields on close: "item" as typed, "cooldown" in seconds (0 when
 * unreadable) and the sizes as ZoneConfigSaveProcedure parses them (5 when unreadable).
 */
public class GivezoneSaveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		ZoneHelper.saveMenuFields(world, x, y, z, entity, (data, _menuAccess) -> {
			// The item text is stored unchecked; an empty or unknown id is saved as it stands.
			data.putString("item", _menuAccess.getMenuState(0, "item", ""));
			data.putDouble("cooldown", ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "cooldown", ""), 0.0));
		});
	}
}
