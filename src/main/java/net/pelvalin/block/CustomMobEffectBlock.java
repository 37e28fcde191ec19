/*
 * Configurable effect block, built once per catalog entry. The constructor stores the effect, the
 * place profile, the tier and the level cap. Each hook forwards the relevant ones to
 * CustomEffectBlockProcedures together with the position. A CustomMobEffectBlockEntity is created
 * for every placed block.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CustomMobEffectBlockEntity;
import net.pelvalin.content.CustomEffectBlockProcedures;
import net.pelvalin.content.EffectBlockTier;
import net.pelvalin.content.PlaceProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * One catalog effect block: placing writes the place profile's time and level, walking on it
 * gives the effect, and right-clicking configures, shows or applies it according to the tool held.
 */
public class CustomMobEffectBlock extends Block implements EntityBlock {
	/**
	 * A deferred holder, resolved with value() only when the block is stepped on, so the effect
	 * does not need to exist yet when the block is constructed.
	 */
	private final DeferredHolder<MobEffect, MobEffect> effect;
	/**
	 * Only onPlace uses it, passing it on with the level and position.
	 */
	private final PlaceProfile placeProfile;
	/**
	 * Only the use handler receives it.
	 */
	private final EffectBlockTier tier;
	/**
	 * Upper bound on the block's level, passed to both step and use handling.
	 */
	private final int maxBlockLevel;

	public CustomMobEffectBlock(DeferredHolder<MobEffect, MobEffect> effect, PlaceProfile placeProfile, EffectBlockTier tier, int maxBlockLevel) {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
		this.effect = effect;
		this.placeProfile = placeProfile;
		this.tier = tier;
		this.maxBlockLevel = maxBlockLevel;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// No side or old-state check is made here, so the procedure is called on both sides and
		// for every placement.
		CustomEffectBlockProcedures.onPlace(level, pos, placeProfile);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Passes the resolved effect, not the holder, together with the level cap.
		CustomEffectBlockProcedures.onStep(level, pos.getX(), pos.getY(), pos.getZ(), entity, effect.value(), maxBlockLevel);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Passes the holder itself. The method always returns SUCCESS, so a bare-hand click here
		// never falls through to other handling, whatever the procedure did.
		CustomEffectBlockProcedures.onUse(level, pos, player, effect, tier, maxBlockLevel);
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CustomMobEffectBlockEntity(pos, state);
	}
}
