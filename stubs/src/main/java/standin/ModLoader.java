// Part of the stand-in host (the launcher's mod loader), not of the mod block_effect.
package standin;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * What FML does for the mod: finds its @Mod class and @EventBusSubscriber classes by reading the class files beside its
 * mods.toml (without loading them), constructs the mod with its bus, registers each subscriber method on the mod bus
 * (IModBusEvent) or the game bus (the rest), then fires the registry events and the setup events in NeoForge's order.
 */
public final class ModLoader {
	private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";
	public final String modId;
	public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	public final List<String> loaded = new ArrayList<>();
	public final List<String> missing = new ArrayList<>();
	public Object mod;

	public ModLoader() {
		List<String> ids = Main.tomlValues("modId");
		this.modId = ids.isEmpty() ? null : ids.get(0);
	}

	/** Constructs the mod and registers its subscribers; false when the mod class is missing. */
	public boolean load() {
		if (modId == null) {
			missing.add(Main.MODS_TOML + " (no mod id)");
			return false;
		}
		List<String> modClasses = new ArrayList<>();
		List<String> subscribers = new ArrayList<>();
		scan(modClasses, subscribers);
		int listeners = 0;
		for (String name : subscribers)
			listeners += registerSubscriber(load(name));
		loaded.add(subscribers.size() + " event subscriber classes (" + listeners + " listeners)");
		if (modClasses.isEmpty()) {
			missing.add("the @Mod(\"" + modId + "\") class");
			return false;
		}
		Class<?> modClass = load(modClasses.get(0));
		try {
			// Only a constructor taking just the IEventBus is tried; FML also accepts constructors
			// that take the ModContainer or the Dist.
			mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("The mod's constructor failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
		}
		loaded.add("mod " + modId + " (" + modClass.getName() + ")");
		return true;
	}

	/** The registry events (blocks, then items, then the rest in registry order), then the setup events. */
	public void fireStartEvents(List<Event> setupEvents) {
		List<Registry<?>> registries = new ArrayList<>();
		registries.add(BuiltInRegistries.BLOCK);
		registries.add(BuiltInRegistries.ITEM);
		for (Registry<?> r : BuiltInRegistries.REGISTRY)
			if (!registries.contains(r))
				registries.add(r);
		for (Registry<?> r : registries)
			modBus.post(new RegisterEvent(r));
		for (Event e : setupEvents)
			modBus.post(e);
	}

	private static Class<?> load(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Each static @SubscribeEvent method, on the bus its event belongs to. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private int registerSubscriber(Class<?> type) {
		int count = 0;
		for (Method m : type.getDeclaredMethods()) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1)
				continue;
			Class<? extends Event> eventType = (Class<? extends Event>) m.getParameterTypes()[0];
			// The bus follows the event type, and the annotation's bus and sides are ignored; FML
			// registers on the bus the annotation names and skips other sides.
			IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
			m.setAccessible(true);
			bus.addListener(sub.priority(), sub.receiveCanceled(), (Class) eventType, event -> invoke(m, event));
			count++;
		}
		return count;
	}

	private static void invoke(Method m, Object event) {
		try {
			m.invoke(null, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException re)
				throw re;
			if (e.getCause() instanceof Error err)
				throw err;
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads the annotations of every class file under the mods.toml's root. */
	private static void scan(List<String> modClasses, List<String> subscribers) {
		URL toml = ModLoader.class.getClassLoader().getResource(Main.MODS_TOML);
		if (toml == null)
			return;
		try {
			URI uri = toml.toURI();
			if ("jar".equals(uri.getScheme())) {
				try (FileSystem fs = FileSystems.newFileSystem(uri, Map.of())) {
					scanRoot(fs.getPath("/"), modClasses, subscribers);
				}
			} else {
				scanRoot(Path.of(uri).getParent().getParent(), modClasses, subscribers);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void scanRoot(Path root, List<String> modClasses, List<String> subscribers) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				try (InputStream in = Files.newInputStream(p)) {
					new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
						private String name;

						@Override
						public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
							this.name = name.replace('/', '.');
						}

						@Override
						public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
							if (MOD.equals(descriptor))
								modClasses.add(name);
							else if (SUBSCRIBER.equals(descriptor))
								subscribers.add(name);
							return null;
						}
					}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
				}
			}
		}
	}
}
