/*
 * Gives a living entity walking on the block five effects whose strength comes from the block
 * entity's persistent data, then grants the empowerme advancement to server players. Each duration
 * is time seconds converted to ticks, and each amplifier is level minus one. Particles show unless
 * noparticle is true. The two helpers read those values from the block entity at the position on
 * each call.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PXBlockEntityWalksOnTheBlockProcedure {
	@SuppressWarnings("removal")
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Example: time 5 and level 2 give 100 ticks at amplifier 1; a block entity lacking these
		// keys reads 0, giving a 0-tick duration and amplifier -1.
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(MobEffects.JUMP, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		// LIGHT uses level minus 1 as its amplifier, like the other four effects.
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		// Awarding each remaining criterion completes the advancement; this is skipped when it is
		// already done or no advancement has this id.
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:empowerme"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone()) {
					for (String criteria : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
				}
			}
		}
	}

	/**
	 * Looks the block entity up again on each call, so every effect sees its current values.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDouble(tag);
		// With no block entity, time becomes -1, giving a -20 tick duration, and level becomes -1,
		// giving an amplifier of -2.
		return -1;
	}

	/**
	 * Without a block entity this reports false, so particles are shown.
	 */
	private static boolean getBlockNBTLogic(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getBoolean(tag);
		return false;
	}
}
