// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A player: inventory (its selected hotbar slot is the main hand), abilities, food, experience, item cooldowns and messages. */
public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final String name;
	public final net.minecraft.world.inventory.InventoryMenu inventoryMenu = new net.minecraft.world.inventory.InventoryMenu(inventory);
	/** The open menu; the inventory menu when no other is open. */
	public net.minecraft.world.inventory.AbstractContainerMenu containerMenu = inventoryMenu;
	public int experienceLevel;
	public int totalExperience;
	public float experienceProgress;
	/** What the player was shown: chat lines and the action bar, newest last. */
	public final List<String> shownMessages = new ArrayList<>();
	public Component actionBar;

	protected Player(Level level, String name, UUID uuid) {
		super(EntityType.PLAYER, level);
		this.name = name;
		this.uuid = uuid;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public GameProfile getGameProfile() {
		return new GameProfile(uuid, name);
	}

	public String getScoreboardName() {
		return name;
	}

	@Override
	public Component getName() {
		return Component.literal(name);
	}

	public abstract GameType gameMode();

	public boolean isCreative() {
		return gameMode() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode() == GameType.SPECTATOR;
	}

	public boolean hasInfiniteMaterials() {
		return abilities.instabuild;
	}

	public void onUpdateAbilities() {
	}

	/** A chat line, or (overlay) the action bar above the hotbar. */
	public void displayClientMessage(Component message, boolean overlay) {
		if (overlay)
			actionBar = message;
		shownMessages.add((overlay ? "[action bar] " : "") + message.getString());
	}

	public void sendSystemMessage(Component message) {
		displayClientMessage(message, false);
	}

	/** Points fill the bar of the current level; each level asks more points than the one before. */
	public void giveExperiencePoints(int points) {
		totalExperience += points;
		experienceProgress += (float) points / getXpNeededForNextLevel();
		// Negative points can leave progress below zero here; the host takes levels back instead.
		while (experienceProgress >= 1.0F) {
			experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
			experienceLevel++;
			experienceProgress /= getXpNeededForNextLevel();
		}
	}

	/** 7 + 2 a level up to level 15, 5 a level up to 30, 9 a level beyond. */
	public int getXpNeededForNextLevel() {
		return experienceLevel >= 30 ? 9 * experienceLevel - 158 : experienceLevel >= 15 ? 5 * experienceLevel - 38 : 7 + 2 * experienceLevel;
	}

	/** A melee hit with the attack damage attribute. */
	public void attack(net.minecraft.world.entity.Entity target) {
		target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	/** Throws the stack on the ground in front of the player. */
	public net.minecraft.world.entity.item.ItemEntity drop(ItemStack stack, boolean randomly) {
		if (stack.isEmpty())
			return null;
		// The throw is straight and keeps the default pickup delay; the host uses 40 ticks and,
		// when randomly, a random direction.
		net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack.copy());
		item.setDeltaMovement(getLookAngle().scale(0.3));
		level().addFreshEntity(item);
		stack.setCount(0);
		return item;
	}

	public boolean isSleeping() {
		return false;
	}

	public void giveExperienceLevels(int levels) {
		experienceLevel = Math.max(0, experienceLevel + levels);
		if (experienceLevel == 0)
			experienceProgress = 0;
	}

	/** Within reach: the block interaction range (4.5) plus the given margin from the eyes to the block's centre. */
	public boolean canInteractWithBlock(BlockPos pos, double margin) {
		// The reach is a fixed 4.5 to the block's centre; the host uses the block interaction
		// range attribute and the block's nearest point.
		double reach = 4.5 + margin;
		return getEyePosition().distanceToSqr(net.minecraft.world.phys.Vec3.atCenterOf(pos)) < reach * reach;
	}

	public boolean addItem(ItemStack stack) {
		return inventory.add(stack);
	}

	/** Closes the open menu on this side: its removed hook, then back to the inventory menu. */
	public void closeContainer() {
		doCloseContainer();
	}

	public void doCloseContainer() {
		net.minecraft.world.inventory.AbstractContainerMenu menu = containerMenu;
		menu.removed(this);
		if (containerMenu == menu)
			containerMenu = inventoryMenu;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			default -> inventory.armor.get(slot.getIndex());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			default -> inventory.armor.set(slot.getIndex(), stack);
		}
	}

	/** Each tick: cooldowns, then every stack's inventory tick (main slots, armour, off hand), then movement. */
	@Override
	public void tick() {
		net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(this));
		cooldowns.tick();
		for (int i = 0; i < inventory.items.size(); i++)
			inventory.items.get(i).inventoryTick(level(), this, i, i == inventory.selected);
		for (int i = 0; i < inventory.armor.size(); i++)
			inventory.armor.get(i).inventoryTick(level(), this, i, false);
		inventory.offhand.get(0).inventoryTick(level(), this, 0, false);
		super.tick();
		net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(this));
	}

	@Override
	public void travel(net.minecraft.world.phys.Vec3 input) {
		if (abilities.flying) {
			double dy = getDeltaMovement().y;
			super.travel(input);
			setDeltaMovement(getDeltaMovement().x, dy * 0.6, getDeltaMovement().z);
			resetFallDistance();
		} else if (isShiftKeyDown()) {
			// A sneaking player walks at its sneaking speed (the client scales its input by it).
			double sneak = getAttributeValue(Attributes.SNEAKING_SPEED);
			super.travel(input.multiply(sneak, 1.0, sneak));
		} else {
			super.travel(input);
		}
	}

	@Override
	public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
		// Blocks every source here; the host lets through damage that bypasses invulnerability,
		// such as the void.
		return !abilities.invulnerable && super.hurt(source, amount);
	}

	public float getSpeed() {
		return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
	}
}
