package net.pelvalin.content.zones;

import java.util.Locale;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared use/place/config behavior for the invisible trigger and zone markers.
 *
 * Newly placed zones get usable NBT defaults here. Opening the config menu is
 * also shared.
 */
public final class ZoneBlockLogic {
	private ZoneBlockLogic() {
	}

	/**
	 * Adds usable default NBT data when a zone block is first placed.
	 *
	 * Defaults make a newly placed zone show visible size data in the config
	 * screen immediately.
	 */
	public static void onPlace(LevelAccessor world, BlockPos pos, BlockState state, ZoneKind kind) {
		if (world.isClientSide()) {
			return;
		}

		BlockEntity be = world.getBlockEntity(pos);
		if (be == null) {
			return;
		}

		CompoundTag data = be.getPersistentData();
		// The full registry id, for example "namespace:path", is what the debug frame later uses
		// to find the matching preview item.
		data.putString("type", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		// A 5x5x5 box matches the size zoneAabb falls back to when these tags are missing.
		data.putDouble("sizex", 5.0D);
		data.putDouble("sizey", 5.0D);
		data.putDouble("sizez", 5.0D);

		// Store visible starter values for the GUI where that makes sense. These are
		// plain editable fields, so a player can change them immediately afterwards.
		switch (kind) {
			// Only these kinds get starter fields. Any other kind keeps just the type and the
			// sizes.
			case COMMAND -> data.putString("command", "say Hello @p");
			case DAMAGE -> data.putDouble("dps", 2.0D);
			case TITLE -> {
				data.putString("title", "Zone title");
				data.putString("subtitle", "");
			}
			case SPECIFIC_CLEAR -> data.putString("item", "minecraft:stone");
			default -> {
			}
		}

		if (world instanceof Level level) {
			// Flag 3 notifies neighbours and sends the block to clients, so the config screen sees
			// the new data.
			level.sendBlockUpdated(pos, state, state, 3);
		}
	}

	/**
	 * Opens a zone config menu only when the player is holding the modifier tool.
	 *
	 * This prevents these special invisible blocks from becoming generic config
	 * screens for every player. The 'kind' selects the menu title.
	 */
	public static void openConfig(LevelAccessor world, double x, double y, double z, Entity entity, ZoneKind kind) {
		if (entity == null) {
			return;
		}

		// Entities that are not living count as empty-handed, so they can never open the menu.
		ItemStack held = entity instanceof LivingEntity living ? living.getMainHandItem() : ItemStack.EMPTY;
		if (held.getItem() != BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			return;
		if (entity instanceof ServerPlayer player) {
			BlockPos pos = BlockPos.containing(x, y, z);

			player.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					// For example, COMMAND gives the key "gui.block_effect.zone_config.command".
					return Component.translatable("gui.block_effect.zone_config." + kind.name().toLowerCase(Locale.ROOT));
				}

				@Override
				public boolean shouldTriggerClientSideContainerClosingOnOpen() {
					return false;
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
					FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
					// The menu on the server side reads the zone position from this buffer, just
					// as the client reads the position passed to openMenu.
					buf.writeBlockPos(pos);
					return new ZoneConfigMenu(id, inventory, buf);
				}
			}, pos);
		}
	}
}
