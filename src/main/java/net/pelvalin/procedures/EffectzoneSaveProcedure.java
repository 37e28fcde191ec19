package net.pelvalin.procedures;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Saves the effect zone's text fields on close: "effect_id" as typed, "time" in seconds and
 * "level" (5 and 1 when unreadable, the values EffectzoneBlock falls back to) and the sizes as
 * ZoneConfigSaveProcedure parses them (5 when unreadable).
 */
public class EffectzoneSaveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || world.isClientSide())
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity _bEnt = world.getBlockEntity(pos);
		if (_bEnt == null || !(entity instanceof Player player) || !(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menuAccess))
			return;
		CompoundTag data = _bEnt.getPersistentData();
		for (String size : new String[]{"sizex", "sizey", "sizez"})
			data.putDouble(size, ZoneHelper.parseDouble(_menuAccess.getMenuState(0, size, ""), 5.0));
		data.putString("effect_id", _menuAccess.getMenuState(0, "effect_id", ""));
		data.putDouble("time", ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "time", ""), 5.0));
		data.putDouble("level", ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "level", ""), 1.0));
		BlockState _bs = world.getBlockState(pos);
		if (world instanceof Level _level)
			_level.sendBlockUpdated(pos, _bs, _bs, 3);
	}
}
