/*
 * Holds shared pixel offsets for the zone GUIs, measured from the panel's top-left corner.
 */
package net.pelvalin.client.gui;

/** Shared pixel layout for zone block GUIs. */
public final class ZoneGuiLayout {
	public static final int SLOT_X = 13;
	public static final int SLOT_STEP = 18;
	public static final int CLEAR_ROW_Y = 22;
	public static final int SPECIFIC_CLEAR_SIZE_ROW_Y = 50;
	public static final int PLAYER_INV_Y = 88;
	public static final int HOTBAR_Y = 146;
	public static final int SIZE_ROW_Y = 82;
	public static final int SIZE_X_COLUMN = 12;
	public static final int SIZE_Y_COLUMN = 65;
	public static final int SIZE_Z_COLUMN = 119;

	/**
	 * Slots are 18 pixels apart, so column 2 gives 13 + 2 × 18 = 49.
	 */
	public static int slotX(int column) {
		return SLOT_X + column * SLOT_STEP;
	}

	/**
	 * Row 1 gives 88 + 18 = 106.
	 */
	public static int playerInvY(int row) {
		return PLAYER_INV_Y + row * SLOT_STEP;
	}

	private ZoneGuiLayout() {
	}
}
