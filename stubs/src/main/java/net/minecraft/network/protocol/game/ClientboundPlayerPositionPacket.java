// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The server moved the player (a teleport): the client takes the position and the look. */
public record ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot) implements Packet<ClientGamePacketListener> {
}
