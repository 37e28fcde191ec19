// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.fml.event;

/** Marks the events that go on a mod's own bus rather than the game bus. */
public interface IModBusEvent {
}
