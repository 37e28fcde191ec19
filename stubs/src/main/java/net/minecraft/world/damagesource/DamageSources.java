// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource generic() {
		return new DamageSource("generic", null);
	}

	public DamageSource fall() {
		return new DamageSource("fall", null);
	}

	public DamageSource magic() {
		return new DamageSource("magic", null);
	}

	public DamageSource fellOutOfWorld() {
		return new DamageSource("outOfWorld", null);
	}

	public DamageSource mobAttack(LivingEntity attacker) {
		return new DamageSource("mob", attacker);
	}

	public DamageSource playerAttack(Player attacker) {
		return new DamageSource("player", attacker);
	}

	public DamageSource indirectMagic(Entity source, Entity cause) {
		return new DamageSource("indirectMagic", cause);
	}
}
