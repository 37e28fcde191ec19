/*
 * Pairs a default effect time in seconds with a level; each constant's name gives time, then
 * level.
 */
package net.pelvalin.content;

public enum PlaceProfile {
	DEFAULT_5_3(5, 3),
	DEFAULT_5_1(5, 1),
	DEFAULT_10_1(10, 1);

	public final double timeSeconds;
	public final int level;

	PlaceProfile(double timeSeconds, int level) {
		this.timeSeconds = timeSeconds;
		this.level = level;
	}
}
