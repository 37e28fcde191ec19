/*
 * Defines an execute method with an empty body; calling it changes nothing.
 */
package net.pelvalin.procedures;

public class BuyingitemProcedure {
	public static void execute() {
	}
}
