/*
 * Mixin accessor giving read and write access to the blockData tag held by a falling block entity.
 */
package net.pelvalin.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.FallingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FallingBlockEntity.class)
public interface FallingBlockEntityDataAccessor {

	@Accessor("blockData")
	CompoundTag getBlockData();

	@Accessor("blockData")
	void setBlockData(CompoundTag blockData);
}
