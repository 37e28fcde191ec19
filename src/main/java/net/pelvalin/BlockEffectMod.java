/*
 * Sets up the mod when it loads. The constructor hooks payload registration onto the mod bus and a
 * per-tick handler onto the game bus, then attaches each content registry to the mod bus and
 * bootstraps the game rules. Network payloads are collected through addNetworkMessage into a
 * shared map and registered all at once when the payload event fires; adding one after that
 * throws. A delayed-work queue lets code schedule a Runnable a number of server ticks ahead, and
 * the post-tick handler counts each entry down and runs the ones that are due.
 */
package net.pelvalin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.pelvalin.init.BlockEffectGameRules;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModEntities;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.init.BlockEffectModTabs;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.init.BlockEffectParkourContent;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.init.BlockEffectVoidHubContent;
import net.pelvalin.init.BlockEffectZoneContent;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("block_effect")
public class BlockEffectMod {
	public static final Logger LOGGER = LoggerFactory.getLogger(BlockEffectMod.class);

	/**
	 * Each DeferredRegister has to be attached to the mod bus here, during construction, for its
	 * entries to be registered.
	 */
	public BlockEffectMod(IEventBus modEventBus) {
		modEventBus.addListener(BlockEffectMod::registerNetworking);
		NeoForge.EVENT_BUS.addListener(BlockEffectMod::tick);
		BlockEffectModBlocks.REGISTRY.register(modEventBus);
		BlockEffectModBlockEntities.REGISTRY.register(modEventBus);
		BlockEffectModItems.REGISTRY.register(modEventBus);
		BlockEffectModEntities.REGISTRY.register(modEventBus);
		BlockEffectModTabs.REGISTRY.register(modEventBus);
		BlockEffectModVariables.ATTACHMENT_TYPES.register(modEventBus);
		BlockEffectModMobEffects.REGISTRY.register(modEventBus);
		BlockEffectModMenus.REGISTRY.register(modEventBus);
		BlockEffectKineticContent.register(modEventBus);
		BlockEffectNewContent.register(modEventBus);
		BlockEffectParkourContent.register(modEventBus);
		BlockEffectParkourRunContent.register(modEventBus);
		BlockEffectZoneContent.register(modEventBus);
		BlockEffectVoidHubContent.register(modEventBus);
		BlockEffectGameRules.bootstrap();
	}

	/**
	 * Set once registerNetworking has run. From then on addNetworkMessage throws, because anything
	 * put into the map afterwards would never be registered.
	 */
	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so adding the same type twice keeps only the last codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	/**
	 * Keeps a payload type together with its codec and handler, so a single map can hold mixed
	 * payloads and still register each one with its own type parameter.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			registrar.playBidirectional(type, reader, handler);
		}
	}

	/**
	 * Called by the payloads at common setup. Every payload is registered for both directions; each
	 * handler checks the flow itself.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(id, reader, handler));
	}

	private static void registerNetworking(final RegisterPayloadHandlersEvent event) {
		// All payloads share this one registrar, which is opened with the version string "1".
		final PayloadRegistrar registrar = event.registrar("1");
		MESSAGES.values().forEach(message -> message.register(registrar));
		// Set only after the loop, so every message already in the map is registered first.
		networkingRegistered = true;
	}

	private static final class QueuedWork {
		final Runnable action;
		/**
		 * Ticks left before the action runs. It is counted down in place by tick, which is why it
		 * is not final.
		 */
		int ticks;

		QueuedWork(Runnable action, int ticks) {
			this.action = action;
			this.ticks = ticks;
		}
	}

	/**
	 * A concurrent queue, so its iterator supports remove during the sweep and does not throw if
	 * work is added from another thread.
	 */
	private static final ConcurrentLinkedQueue<QueuedWork> workQueue = new ConcurrentLinkedQueue<>();

	/** Runs the action on the server thread once the given number of server ticks has passed. */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new QueuedWork(action, tick));
	}

	private static void tick(ServerTickEvent.Post event) {
		// Due work is taken out before any of it runs, so work queued by an action waits for the
		// following ticks.
		List<QueuedWork> due = new ArrayList<>();
		for (Iterator<QueuedWork> it = workQueue.iterator(); it.hasNext();) {
			QueuedWork work = it.next();
			// Example: work queued with 3 reaches 0 and runs on the third post-tick after
			// queueing. Work queued with 0 or a negative count runs on the first one.
			work.ticks--;
			if (work.ticks <= 0) {
				it.remove();
				due.add(work);
			}
		}
		// Due actions run in queue order. If one throws, the rest of this list is skipped, and
		// those entries have already been removed from the queue.
		due.forEach(work -> work.action.run());
	}
}
