// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/** Fired on the mod bus at start; the providers it collects answer Level capability queries. */
public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
	private static final Map<BlockCapability<?, ?>, Map<BlockEntityType<?>, BiFunction<BlockEntity, Object, Object>>> PROVIDERS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
		PROVIDERS.computeIfAbsent(capability, c -> new HashMap<>()).put(type, (be, context) -> ((ICapabilityProvider<BE, C, T>) provider).getCapability((BE) be, (C) context));
	}

	/** The capability of the block entity at this position, or null. */
	@SuppressWarnings("unchecked")
	public static <T, C> T getCapability(BlockCapability<T, C> capability, Level level, BlockPos pos, C context) {
		BlockEntity be = level.getBlockEntity(pos);
		if (be == null)
			return null;
		BiFunction<BlockEntity, Object, Object> provider = PROVIDERS.getOrDefault(capability, Map.of()).get(be.getType());
		return provider == null ? null : (T) provider.apply(be, context);
	}

	@FunctionalInterface
	public interface ICapabilityProvider<O, C, T> {
		T getCapability(O object, C context);
	}
}
