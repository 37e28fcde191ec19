/*
 * Mixin accessor giving read and write access to a living entity's xxa and zza input fields.
 */
package net.pelvalin.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityInputAccessor {

	@Accessor("xxa")
	float getXxa();

	@Accessor("xxa")
	void setXxa(float xxa);

	@Accessor("zza")
	float getZza();

	@Accessor("zza")
	void setZza(float zza);
}
