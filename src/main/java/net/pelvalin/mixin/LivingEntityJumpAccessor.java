/*
 * Mixin accessor that reads and writes the jumping flag of a living entity.
 */
package net.pelvalin.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityJumpAccessor {

	@Accessor("jumping")
	boolean getJumping();

	@Accessor("jumping")
	void setJumping(boolean jumping);
}
