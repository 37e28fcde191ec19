package net.pelvalin.block;

import net.pelvalin.content.CustomEffectBlockProcedures;
import net.pelvalin.content.PlaceProfile;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared behaviour of the 28 legacy effect blocks. Walking on one gives its effects for "time"
 * seconds at amplifier "level" - 1, with particles unless "noparticle" is set; the modifier or a
 * wrench opens the Effectconfig menu whose save procedure (TimeEffectprocedureProcedure) writes
 * those values.
 */
public class LegacyEffectBlock extends ToolConfigBlock {
	/**
	 * Every effect here is given with the same duration, amplifier and particle setting.
	 */
	private final Holder<MobEffect>[] effects;

	/**
	 * Safe because the array is only stored and read, never written.
	 */
	@SafeVarargs
	public LegacyEffectBlock(Holder<MobEffect>... effects) {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f), () -> BlockEffectModBlockEntities.EFFECT_BLOCK.get(), "Effectconfig",
				EffectconfigMenu::new, Effectconfigtier1Menu::new, Effectconfigtier2Menu::new, Effectconfigtier3Menu::new, Effectconfigtier4Menu::new, Effectconfigtier5Menu::new);
		// Kept as passed. With no effects, stepping on the block gives nothing.
		this.effects = effects;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// A placed block starts at 5 seconds, level 1, particles shown, like a common catalog block.
		CustomEffectBlockProcedures.onPlace(level, pos, PlaceProfile.DEFAULT_5_1);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Non-living entities and the client side are skipped, so effects are given only on the
		// server.
		if (!(entity instanceof LivingEntity living) || level.isClientSide())
			return;
		BlockEntity be = level.getBlockEntity(pos);
		if (be == null)
			return;
		CompoundTag data = be.getPersistentData();
		// Seconds become ticks at 20 per second; a level below 1 still gives amplifier 0.
		int duration = (int) (data.getDouble("time") * 20);
		int amplifier = Math.max(0, (int) data.getDouble("level") - 1);
		for (Holder<MobEffect> effect : effects) {
			// Not ambient, and a true "noparticle" hides the particles.
			living.addEffect(new MobEffectInstance(effect, duration, amplifier, false, !data.getBoolean("noparticle")));
		}
	}
}
