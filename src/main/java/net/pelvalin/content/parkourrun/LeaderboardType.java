/*
 * Lists the leaderboard categories, steps through them in a fixed loop and builds their
 * translation keys.
 */
package net.pelvalin.content.parkourrun;

/** Leaderboard categories. */
public enum LeaderboardType {
	FALLS,
	TIME,
	COINS;

	/**
	 * FALLS leads to TIME, then COINS, then back to FALLS.
	 */
	public static LeaderboardType cycle(LeaderboardType current) {
		return switch (current) {
			case FALLS -> TIME;
			case TIME -> COINS;
			case COINS -> FALLS;
		};
	}

	public String titleKey() {
		return "leaderboard.type." + name().toLowerCase();
	}
}
