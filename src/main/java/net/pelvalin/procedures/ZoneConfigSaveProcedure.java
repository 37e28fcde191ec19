/*
 * Copies the values typed into an open zone configuration menu into the persistent data of the
 * block entity at the given position, then tells clients the block changed. Only the server does
 * this work. The three sizes are written first, then the fields for the given zone kind. The
 * player's current container menu supplies both the text fields and, for item-clearing zones, the
 * chosen item stacks.
 */
package net.pelvalin.procedures;

import java.util.LinkedHashSet;
import java.util.Set;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ZoneConfigSaveProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ZoneKind zoneKind) {
		// Client-side calls return here, so only the server writes the data.
		if (entity == null || world.isClientSide())
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity _bEnt = world.getBlockEntity(pos);
		// The state is read once and passed as both the old and new state to the final update.
		BlockState _bs = world.getBlockState(pos);

		// Without a block entity there is nowhere to store data, so nothing is saved and no update
		// is sent.
		if (_bEnt == null)
			return;

		if (!(entity instanceof Player player))
			return;

		// If the player has some other menu open, nothing is saved, not even the sizes.
		if (!(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menuAccess))
			return;

		// Sauvegarder la taille de la zone (valeur par défaut si la saisie est invalide)
		{
			String _nbtKey = "sizex";
			// Each axis is parsed on its own, so one bad field falls back to 5.0 while the others
			// keep their typed values.
			double _nbtValue = ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "sizex", ""), 5.0);
			{
				final String _tagKey = _nbtKey;
				final double _tagVal = _nbtValue;
				_bEnt.getPersistentData().putDouble(_tagKey, _tagVal);
			}
		}
		{
			String _nbtKey = "sizey";
			double _nbtValue = ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "sizey", ""), 5.0);
			{
				final String _tagKey = _nbtKey;
				final double _tagVal = _nbtValue;
				_bEnt.getPersistentData().putDouble(_tagKey, _tagVal);
			}
		}
		{
			String _nbtKey = "sizez";
			double _nbtValue = ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "sizez", ""), 5.0);
			{
				final String _tagKey = _nbtKey;
				final double _tagVal = _nbtValue;
				_bEnt.getPersistentData().putDouble(_tagKey, _tagVal);
			}
		}

		// Sauvegarder les données spécifiques selon le type de zone
		switch (zoneKind) {
			// The command runs at permission level 4 for every player who enters, so only an editor
			// who holds that level may change it.
			case COMMAND -> {
				// Without permission the branch stops before writing, so the stored command is
				// kept; the sizes saved above still change.
				if (!player.hasPermissions(4))
					break;
				String _nbtKey = "command";
				String _nbtValue = _menuAccess.getMenuState(0, "command", "");
				{
					final String _tagKey = _nbtKey;
					final String _tagVal = _nbtValue;
					_bEnt.getPersistentData().putString(_tagKey, _tagVal);
				}
			}
			case DAMAGE -> {
				String _nbtKey = "dps";
				// The damage default is 1.0, unlike the 5.0 used for sizes.
				double _nbtValue = ZoneHelper.parseDouble(_menuAccess.getMenuState(0, "dps", ""), 1.0);
				{
					final String _tagKey = _nbtKey;
					final double _tagVal = _nbtValue;
					_bEnt.getPersistentData().putDouble(_tagKey, _tagVal);
				}
			}
			// Both strings are written even when empty, so clearing a text box erases the stored
			// value.
			case TITLE -> {
				{
					String _nbtKey = "title";
					String _nbtValue = _menuAccess.getMenuState(0, "title", "");
					final String _tagKey = _nbtKey;
					final String _tagVal = _nbtValue;
					_bEnt.getPersistentData().putString(_tagKey, _tagVal);
				}
				{
					String _nbtKey = "subtitle";
					String _nbtValue = _menuAccess.getMenuState(0, "subtitle", "");
					final String _tagKey = _nbtKey;
					final String _tagVal = _nbtValue;
					_bEnt.getPersistentData().putString(_tagKey, _tagVal);
				}
			}
			case SPECIFIC_CLEAR -> {
				// Supporte plusieurs items, stockés dans "items" (liste séparée par des virgules).
				// On enlève l'ancien champ "item".
				Set<String> ids = new LinkedHashSet<>();
				// If the open menu is not a ZoneConfigMenu, the set stays empty and "items" is
				// saved as an empty string.
				if (player.containerMenu instanceof ZoneConfigMenu zoneMenu) {
					// The LinkedHashSet keeps first-seen order and drops repeats, so stacks of
					// stone, dirt and stone give "minecraft:stone,minecraft:dirt".
					for (ItemStack stack : zoneMenu.getClearItemStacks())
						ids.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
				}
				_bEnt.getPersistentData().putString("items", String.join(",", ids));
				_bEnt.getPersistentData().remove("item");
			}
			// Other zone kinds store only the sizes.
			default -> {
			}
		}

		// Synchroniser les changements
		if (world instanceof Level _level)
			_level.sendBlockUpdated(pos, _bs, _bs, 3);
	}
}
