// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.protocol.game;

/** The client's side of the game connection: the packets sent to it. */
public interface ClientGamePacketListener {
}
