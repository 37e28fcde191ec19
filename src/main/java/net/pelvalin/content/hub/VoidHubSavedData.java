/*
 * Stores the void hub's per-world progress flags in the level's saved data under DATA_NAME. get
 * returns the cached instance or creates one, either empty or loaded from disk. load and save map
 * each field to an NBT boolean of the same name. Every setter calls setDirty, so the change is
 * written when the world saves. All flags start false.
 */
package net.pelvalin.content.hub;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class VoidHubSavedData extends SavedData {
	public static final String DATA_NAME = "block_effect_void_hub";

	private boolean hubPlaced;
	private boolean tutorialsPlaced;
	private boolean tutorialAct2Placed;
	private boolean tutorialAct3Placed;
	private boolean tutorialAct4Placed;
	private boolean tutorialAct5Placed;
	private boolean tutorialAct6Placed;
	private boolean tutorialsPlacing;
	/**
	 * Set when detection by biome or generator succeeds, so later checks skip that lookup.
	 */
	private boolean voidHubWorld;
	/**
	 * Set once the not-a-void-hub debug message has been logged, which keeps it to one per world
	 * across restarts.
	 */
	private boolean notVoidHubLogged;

	/**
	 * Keys absent from older saves read as false, so new flags load as unset.
	 */
	public static VoidHubSavedData load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
		VoidHubSavedData data = new VoidHubSavedData();
		data.hubPlaced = tag.getBoolean("hubPlaced");
		data.tutorialsPlaced = tag.getBoolean("tutorialsPlaced");
		data.tutorialAct2Placed = tag.getBoolean("tutorialAct2Placed");
		data.tutorialAct3Placed = tag.getBoolean("tutorialAct3Placed");
		data.tutorialAct4Placed = tag.getBoolean("tutorialAct4Placed");
		data.tutorialAct5Placed = tag.getBoolean("tutorialAct5Placed");
		data.tutorialAct6Placed = tag.getBoolean("tutorialAct6Placed");
		data.tutorialsPlacing = tag.getBoolean("tutorialsPlacing");
		data.voidHubWorld = tag.getBoolean("voidHubWorld");
		data.notVoidHubLogged = tag.getBoolean("notVoidHubLogged");
		return data;
	}

	/**
	 * Key names must match those read in load, or the flag silently resets to false after a
	 * restart.
	 */
	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider lookupProvider) {
		tag.putBoolean("hubPlaced", hubPlaced);
		tag.putBoolean("tutorialsPlaced", tutorialsPlaced);
		tag.putBoolean("tutorialAct2Placed", tutorialAct2Placed);
		tag.putBoolean("tutorialAct3Placed", tutorialAct3Placed);
		tag.putBoolean("tutorialAct4Placed", tutorialAct4Placed);
		tag.putBoolean("tutorialAct5Placed", tutorialAct5Placed);
		tag.putBoolean("tutorialAct6Placed", tutorialAct6Placed);
		tag.putBoolean("tutorialsPlacing", tutorialsPlacing);
		tag.putBoolean("voidHubWorld", voidHubWorld);
		tag.putBoolean("notVoidHubLogged", notVoidHubLogged);
		return tag;
	}

	public boolean isHubPlaced() {
		return hubPlaced;
	}

	/**
	 * Calling setDirty in each setter is what makes the storage write the change; a plain field
	 * write would be lost on restart.
	 */
	public void setHubPlaced(boolean hubPlaced) {
		this.hubPlaced = hubPlaced;
		setDirty();
	}

	public boolean isTutorialsPlaced() {
		return tutorialsPlaced;
	}

	public void setTutorialsPlaced(boolean tutorialsPlaced) {
		this.tutorialsPlaced = tutorialsPlaced;
		setDirty();
	}

	public boolean isTutorialAct2Placed() {
		return tutorialAct2Placed;
	}

	public void setTutorialAct2Placed(boolean tutorialAct2Placed) {
		this.tutorialAct2Placed = tutorialAct2Placed;
		setDirty();
	}

	public boolean isTutorialAct3Placed() {
		return tutorialAct3Placed;
	}

	public void setTutorialAct3Placed(boolean tutorialAct3Placed) {
		this.tutorialAct3Placed = tutorialAct3Placed;
		setDirty();
	}

	public boolean isTutorialAct4Placed() {
		return tutorialAct4Placed;
	}

	public void setTutorialAct4Placed(boolean tutorialAct4Placed) {
		this.tutorialAct4Placed = tutorialAct4Placed;
		setDirty();
	}

	public boolean isTutorialAct5Placed() {
		return tutorialAct5Placed;
	}

	public void setTutorialAct5Placed(boolean tutorialAct5Placed) {
		this.tutorialAct5Placed = tutorialAct5Placed;
		setDirty();
	}

	public boolean isTutorialAct6Placed() {
		return tutorialAct6Placed;
	}

	public void setTutorialAct6Placed(boolean tutorialAct6Placed) {
		this.tutorialAct6Placed = tutorialAct6Placed;
		setDirty();
	}

	public boolean isTutorialsPlacing() {
		return tutorialsPlacing;
	}

	public void setTutorialsPlacing(boolean tutorialsPlacing) {
		this.tutorialsPlacing = tutorialsPlacing;
		setDirty();
	}

	public boolean isVoidHubWorld() {
		return voidHubWorld;
	}

	public void setVoidHubWorld(boolean voidHubWorld) {
		this.voidHubWorld = voidHubWorld;
		setDirty();
	}

	public boolean isNotVoidHubLogged() {
		return notVoidHubLogged;
	}

	public void setNotVoidHubLogged(boolean notVoidHubLogged) {
		this.notVoidHubLogged = notVoidHubLogged;
		setDirty();
	}

	/**
	 * This is per-level storage: later calls on the same level return the same instance, and the
	 * first time, the factory's constructor reference supplies an all-false instance.
	 */
	public static VoidHubSavedData get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(
				new SavedData.Factory<>(VoidHubSavedData::new, VoidHubSavedData::load),
				DATA_NAME);
	}

	/**
	 * Private so that instances come only from get via the factory or from load.
	 */
	private VoidHubSavedData() {
		super();
	}
}
