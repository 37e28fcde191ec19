/*
 * Flips the hover flag on the jetpack in the player's chest slot and records the altitude to hold.
 * Nothing changes unless the chest item passes BlockEffectJetpacks.is and has been initialized.
 * Turning hover on stores the player's current Y as "hoverY"; turning it off zeroes it. Each
 * branch writes both keys in a single CustomData.update.
 */
package net.pelvalin.procedures;

import net.pelvalin.item.BlockEffectJetpacks;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

//Toggles hover mode on the jetpack worn in the chest slot
public class JetpackToggleHoverProcedure {
	
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		
		if (!(entity instanceof Player player))
			return;
		
		ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
		if (chestplate.isEmpty() || !BlockEffectJetpacks.is(chestplate))
			return;
		
		CompoundTag nbt = chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// A missing "initialized" key means JetpackTickProcedure has not yet seeded the stack, so
		// the toggle is refused silently.
		if (!nbt.contains("initialized"))
			return;
		
		// An absent key reads false, so the first toggle turns hover on.
		boolean hoverMode = nbt.getBoolean("hoverMode");
		boolean newHoverMode = !hoverMode;
		
		if (!newHoverMode) {
			// Turning OFF hover mode - clear stored Y position
			CustomData.update(DataComponents.CUSTOM_DATA, chestplate, tag -> {
				tag.putBoolean("hoverMode", false);
				tag.putDouble("hoverY", 0.0);
			});
		} else {
			// Turning ON hover mode - store current Y position
			final double currentY = player.getY();
			CustomData.update(DataComponents.CUSTOM_DATA, chestplate, tag -> {
				tag.putBoolean("hoverMode", true);
				tag.putDouble("hoverY", currentY);
			});
		}
		
		// Show message to player
		if (player.level().isClientSide()) {
			if (newHoverMode) {
				player.displayClientMessage(Component.literal("§aHover Mode: ON"), true);
			} else {
				player.displayClientMessage(Component.literal("§cHover Mode: OFF"), true);
			}
		}
	}
}
