// Stand-in for the host (Minecraft 1.21.1's authlib): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
