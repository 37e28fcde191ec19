// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource generic() {
		return new DamageSource(DamageTypes.GENERIC, null);
	}

	public DamageSource fall() {
		return new DamageSource(DamageTypes.FALL, null);
	}

	public DamageSource magic() {
		return new DamageSource(DamageTypes.MAGIC, null);
	}

	public DamageSource fellOutOfWorld() {
		return new DamageSource(DamageTypes.FELL_OUT_OF_WORLD, null);
	}

	public DamageSource playerAttack(Player attacker) {
		return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker);
	}
}
