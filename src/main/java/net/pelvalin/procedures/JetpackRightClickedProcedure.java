/*
 * Lets a player tune a jetpack's thrust settings, which are stored in the item's custom data.
 * execute runs only on the server and refuses stacks without the "initialized" key. It then sends
 * sneak clicks to decreasePower and plain clicks to increasePower. cycleLine separately rotates
 * the "customMode" key that both of those read. Each adjustment reads a copied tag, computes a
 * clamped value, writes it back with CustomData.update and echoes it in the action bar, while
 * "info" mode instead prints every stored value to chat.
 */
package net.pelvalin.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class JetpackRightClickedProcedure {
	
	public static void execute(Level world, LivingEntity entity, ItemStack itemstack) {
		// The pattern binds player only when entity is a Player, so null and non-player entities
		// both return before any data is read.
		if (entity == null || !(entity instanceof Player player))
			return;
		if (world.isClientSide()) // ALWAYS let client finish early
			return;
		
		// get NBT
		CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		
		// The "initialized" key is written by JetpackTickProcedure; without it the power keys
		// would read as 0.0 and the clamps below would snap them straight to their floors.
		if (!nbt.contains("initialized")) {
			player.displayClientMessage(Component.literal("§cJetpack not initialized. Equip it first!"), true);
			return;
		}
		
		// getString yields an empty string for a missing key, so a stack whose mode was never
		// cycled behaves as upward.
		String mode = nbt.getString("customMode");
		if (mode.isEmpty()) {
			mode = "upward";
		}
		
		// Normal right-click: Increase power
		// Sneak + right-click: Decrease power
		if (player.isShiftKeyDown()) {
			decreasePower(itemstack, mode, player);
		} else {
			increasePower(itemstack, mode, player);
		}
	}
	
	/**
	 * Cycles the customization mode: upward, forward, info
	 */
	public static void cycleLine(LivingEntity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
			String mode = nbt.getString("customMode");
			// Rotation is upward → forward → info → upward; any other stored string, including the
			// empty default, falls to forward, which matches execute treating an empty mode as
			// upward.
			String newMode = switch (mode) {
				case "forward" -> "info";
				case "info" -> "upward";
				default -> "forward";
			};
			
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("customMode", newMode));
			
			String modeDisplay = switch (newMode) {
				case "upward" -> "§bUpward Power";
				case "forward" -> "§aForward Power";
				case "info" -> "§eInfo Display";
				default -> "Unknown";
			};
			// The true flag sends the text to the action bar overlay rather than chat.
			player.displayClientMessage(Component.literal("§7Customization Mode: " + modeDisplay), true);
		}
	}
	
	private static void increasePower(ItemStack itemstack, String mode, Player player) {
		CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		double step = 0.01;
		
		// Values are read from the copy taken above, but the write goes through CustomData.update
		// on the live stack; the copy itself is never stored back.
		if (mode.equals("upward")) {
			double power = nbt.getDouble("upwardPower");
			// Step 0.01 with a ceiling of 1.0: 0.20 becomes 0.21, while 0.995 would reach 1.005
			// and be clamped to 1.0.
			double newPower = Math.min(power + step, 1.0);
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("upwardPower", newPower));
			player.displayClientMessage(Component.literal(String.format("§bUpward Power: %.2f", newPower)), true);
			
		} else if (mode.equals("forward")) {
			double power = nbt.getDouble("forwardPower");
			// Forward power has a lower ceiling of 0.5, so 0.495 plus 0.01 is clamped to 0.5.
			double newPower = Math.min(power + step, 0.5);
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("forwardPower", newPower));
			player.displayClientMessage(Component.literal(String.format("§aForward Power: %.2f", newPower)), true);
			
		} else { // info mode
			displayInfo(nbt, player);
		}
	}
	
	private static void decreasePower(ItemStack itemstack, String mode, Player player) {
		CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		double step = 0.01;
		
		if (mode.equals("upward")) {
			double power = nbt.getDouble("upwardPower");
			// Upward stops at 0.05, so 0.055 drops to 0.05 rather than 0.045, and a missing key
			// read as 0.0 is lifted straight to 0.05.
			double newPower = Math.max(power - step, 0.05);
			
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("upwardPower", newPower));
			player.displayClientMessage(Component.literal(String.format("§bUpward Power: %.2f", newPower)), true);
			
		} else if (mode.equals("forward")) {
			double power = nbt.getDouble("forwardPower");
			// Forward floors at 0.01, so 0.015 minus 0.01 gives 0.005 and is raised back to 0.01.
			double newPower = Math.max(power - step, 0.01);
			
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("forwardPower", newPower));
			player.displayClientMessage(Component.literal(String.format("§aForward Power: %.2f", newPower)), true);
			
		} else { // info mode
			displayInfo(nbt, player);
		}
	}
	
	/**
	 * Sent to chat (overlay false) so the five lines stay visible together; missing keys show as
	 * 0, 0.00 or OFF.
	 */
	private static void displayInfo(CompoundTag nbt, Player player) {
		int fuel = nbt.getInt("fuel");
		int maxFuel = nbt.getInt("maxFuel");
		double upward = nbt.getDouble("upwardPower");
		double forward = nbt.getDouble("forwardPower");
		boolean hover = nbt.getBoolean("hoverMode");
		
		player.displayClientMessage(Component.literal("§e=== Jetpack Info ==="), false);
		player.displayClientMessage(Component.literal(String.format("§7Fuel: %d / %d", fuel, maxFuel)), false);
		player.displayClientMessage(Component.literal(String.format("§bUpward: %.2f", upward)), false);
		player.displayClientMessage(Component.literal(String.format("§aForward: %.2f", forward)), false);
		player.displayClientMessage(Component.literal(String.format("§7Hover: %s", hover ? "§aON" : "§cOFF")), false);
	}
}
