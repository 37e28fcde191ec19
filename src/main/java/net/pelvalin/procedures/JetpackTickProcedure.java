/*
 * Runs per tick for a jetpack stack: it seeds the stack's custom data from its tier on first use,
 * then trickles fuel back in. execute writes the full set of defaults when the "initialized" key
 * is absent and then always calls rechargeFuel. rechargeFuel re-reads the stored tag, so it sees
 * freshly seeded values. Fuel is refilled in chunks of the stored rechargeRate each time a
 * persisted "rechargeTick" counter reaches 20 calls.
 */
package net.pelvalin.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class JetpackTickProcedure {
	public static void execute(Level world, Entity entity, ItemStack itemstack, int tier) {
		if (entity == null || itemstack.isEmpty())
			return;
		
		// This copy serves only the initialized check; rechargeFuel fetches its own copy after any
		// initialization write.
		CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		
		//CRITICAL: Initialize jetpack if not done yet
		if (!nbt.contains("initialized")) {
			initializeJetpack(itemstack, tier);
		}
		
		//Handle fuel recharge (every 20 ticks = 1 second)
		rechargeFuel(itemstack, tier);
	}
	
	private static void initializeJetpack(ItemStack itemstack, int tier) {
		// All keys go in one update, and "initialized" is set together with the values it guards;
		// fuel starts equal to maxFuel, so the first recharge pass finds nothing to add.
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
			//Set fuel based on tier
			int maxFuel = getMaxFuel(tier);
			tag.putInt("fuel", maxFuel);
			tag.putInt("maxFuel", maxFuel);
			
			//Set power values based on tier
			tag.putDouble("upwardPower", getDefaultUpwardPower(tier));
			tag.putDouble("forwardPower", getDefaultForwardPower(tier));
			tag.putBoolean("hoverMode", false);
			
			tag.putInt("rechargeRate", getRechargeRate(tier));
			tag.putBoolean("initialized", true);
		});
	}
	
	private static void rechargeFuel(ItemStack itemstack, int tier) {
		CompoundTag nbt = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		
		int fuel = nbt.getInt("fuel");
		int maxFuel = nbt.getInt("maxFuel");
		int rechargeRate = nbt.getInt("rechargeRate");
		
		// The counter only advances while fuel is below the cap; at full fuel it keeps whatever
		// value it had and is not reset.
		if (fuel < maxFuel) {
			int tickCounter = nbt.getInt("rechargeTick");
			tickCounter++;
			
			// A stored counter of 19 is incremented to 20, so fuel is added and the counter stored
			// as 0; for example tier 2 with fuel 247 of 250 gains 5, clamped to 250.
			if (tickCounter >= 20) {
				// Every 20 ticks = 1 second, add fuel
				int newFuel = Math.min(fuel + rechargeRate, maxFuel);
				final int resetCounter = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
					tag.putInt("fuel", newFuel);
					tag.putInt("rechargeTick", resetCounter);
				});
			} else {
				final int newCounter = tickCounter;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putInt("rechargeTick", newCounter));
			}
		}
	}
	
	/**
	 * Tiers outside 1 to 5 fall back to the tier 1 capacity of 100.
	 */
	private static int getMaxFuel(int tier) {
		return switch (tier) {
			case 1 -> 100;
			case 2 -> 250;
			case 3 -> 400;
			case 4 -> 800;
			case 5 -> 2000;
			default -> 100;
		};
	}
	
	/**
	 * Unlisted tiers get 0.15, below even tier 1's 0.2.
	 */
	private static double getDefaultUpwardPower(int tier) {
		return switch (tier) {
			case 1 -> 0.2;
			case 2 -> 0.25;
			case 3 -> 0.3;
			case 4 -> 0.35;
			case 5 -> 0.5;
			default -> 0.15;
		};
	}
	
	private static double getDefaultForwardPower(int tier) {
		return switch (tier) {
			case 1 -> 0.05;
			case 2 -> 0.08;
			case 3 -> 0.12;
			case 4 -> 0.18;
			case 5 -> 0.25;
			default -> 0.05;
		};
	}
	
	/**
	 * Unlisted tiers get 5, the same rate as tier 2.
	 */
	private static int getRechargeRate(int tier) {
		return switch (tier) {
			case 1 -> 2;  // 2 fuel per second (100 fuel in 50 seconds)
			case 2 -> 5;  // 5 fuel per second (250 fuel in 50 seconds)
			case 3 -> 10; // 10 fuel per second (400 fuel in 40 seconds)
			case 4 -> 20; // 20 fuel per second (800 fuel in 40 seconds)
			case 5 -> 50; // 50 fuel per second (2000 fuel in 40 seconds)
			default -> 5;
		};
	}
}
