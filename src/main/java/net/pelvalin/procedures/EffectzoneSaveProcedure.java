package net.pelvalin.procedures;

import net.pelvalin.content.zones.ZoneHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Saves the effect zone's text fields on close: "effect_id" as typed, "time" in seconds and
 * "level" (5 and 1 when unreadable, the values EffectzoneBlock falls back to) and the sizes as
 * ZoneConfigSaveProcedure parses them (5 when unreadable).
 */
public class EffectzoneSaveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		ZoneHelper.saveMenuFields(world, x, y, z, entity, (data, _menuAccess) -> {
			// No check here: an empty or unknown effect id is written exactly as the box holds it.
			data.putString("effect_id", _menuAccess.getMenuState(0, "effect_id", ""));
			// Stored in seconds, not ticks; the fallback 5.0 means five seconds.
			data.putDouble("time", ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "time", ""), 5.0));
			data.putDouble("level", ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "level", ""), 1.0));
		});
	}
}
