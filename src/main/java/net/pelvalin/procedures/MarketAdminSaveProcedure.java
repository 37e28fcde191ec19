package net.pelvalin.procedures;

/**
 * Market admin save procedure. Intentionally does nothing.
 */
public class MarketAdminSaveProcedure {
	/**
	 * No-op; saving from the admin menu changes nothing.
	 */
	public static void execute() {
	}
}
