// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

	public DamageSource mobAttack(LivingEntity attacker) {
		return new DamageSource(DamageTypes.MOB_ATTACK, attacker);
	}

	public DamageSource playerAttack(Player attacker) {
		return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker);
	}

	public DamageSource indirectMagic(Entity source, Entity cause) {
		return new DamageSource(DamageTypes.INDIRECT_MAGIC, cause);
	}
}
