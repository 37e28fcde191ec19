// Part of the stand-in host (the launcher's Mixin bootstrap), not of the mod block_effect.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Applies mixins to the classes of this process the way a game loader would, with the real Mixin library: Mixin is
 * started with the stand-in service, and a class-file transformer, installed through a self-attached agent, hands every
 * class that loads afterwards to Mixin's transformer. Needs the JVM flag -XX:+EnableDynamicAgentLoading (else the JVM
 * warns about the agent). Linking a class can load the classes its methods name (the verifier, reflection), so boot is
 * called from a class that names no mixin target; boot throws if a target class was loaded before it.
 */
public final class MixinBoot {
	/** Classes of the JDK, of Mixin and its helpers, and of this bootstrap: never transformed. */
	private static final String[] SKIPPED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/objectweb/asm/", "org/spongepowered/",
			"com/llamalad7/mixinextras/", "com/google/", "net/bytebuddy/", "standin/mixin/" };
	private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();
	private static IMixinTransformer transformer;
	private static Throwable bootFailure;

	private MixinBoot() {
	}

	/** Starts Mixin with the given config resources (e.g. "block_effect.mixins.json") and installs the class-file transformer. Idempotent; must run before any target class loads. */
	public static synchronized void boot(String... configs) {
		if (bootFailure != null)
			throw new IllegalStateException("MixinBoot.boot failed before", bootFailure);
		if (transformer != null)
			return;
		try {
			start(configs);
		} catch (RuntimeException | Error e) {
			bootFailure = e;
			throw e;
		}
	}

	private static void start(String[] configs) {
		MixinBootstrap.init();
		for (String config : configs)
			Mixins.addConfiguration(config);
		Set<Config> added = new HashSet<>(Mixins.getConfigs());
		Mixins.registerErrorHandlerClass(FailOnError.class.getName());
		IMixinTransformer created = StandInMixinService.transformerFactory.createTransformer();
		MixinExtrasBootstrap.init();
		StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		// The first class handed to Mixin makes it read and prepare the configs: their errors throw here.
		created.transformClassBytes(MixinBoot.class.getName(), MixinBoot.class.getName(), ownBytes());
		transformer = created;
		Instrumentation instrumentation = ByteBuddyAgent.install();
		instrumentation.addTransformer(new Transformer());
		Set<String> targets = new HashSet<>();
		for (Config config : added)
			targets.addAll(config.getConfig().getTargets());
		for (Class<?> loaded : instrumentation.getAllLoadedClasses())
			if (targets.contains(loaded.getName()))
				throw new IllegalStateException(loaded.getName() + " was loaded before MixinBoot.boot, so its mixins cannot apply");
	}

	/** Called from the static initializer of a class that Mixin failed to transform: the error of that transform. */
	public static Error failure(String className) {
		return new Error("Mixin could not transform " + className, FAILURES.get(className));
	}

	private static byte[] ownBytes() {
		try (InputStream in = MixinBoot.class.getResourceAsStream("MixinBoot.class")) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The JVM drops what a class-file transformer throws and loads the class unchanged. So a class whose transform
	 * failed is loaded with a static initializer that throws the failure: its first use raises it.
	 */
	private static byte[] failingClass(String internalName, byte[] bytes) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, 0);
		MethodNode clinit = node.methods.stream().filter(m -> m.name.equals("<clinit>")).findFirst().orElse(null);
		if (clinit == null) {
			clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
			node.methods.add(clinit);
		}
		clinit.instructions.clear();
		clinit.tryCatchBlocks.clear();
		clinit.localVariables = null;
		clinit.instructions.add(new LdcInsnNode(internalName.replace('/', '.')));
		clinit.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "standin/mixin/MixinBoot", "failure", "(Ljava/lang/String;)Ljava/lang/Error;", false));
		clinit.instructions.add(new InsnNode(Opcodes.ATHROW));
		clinit.maxStack = 1;
		clinit.maxLocals = 0;
		ClassWriter writer = new ClassWriter(0);
		node.accept(writer);
		return writer.toByteArray();
	}

	private static final class Transformer implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			if (loader == null || className == null || redefined != null)
				return null;
			for (String prefix : SKIPPED)
				if (className.startsWith(prefix))
					return null;
			String name = className.replace('/', '.');
			try {
				byte[] transformed = transformer.transformClassBytes(name, name, bytes);
				return transformed == bytes ? null : transformed;
			} catch (Throwable t) {
				FAILURES.put(name, t);
				// The failure shows when the class is first initialized, not at load as under a
				// game loader's transforming class loader.
				return failingClass(className, bytes);
			}
		}
	}

	/**
	 * Makes an error in applying a mixin fatal even when its config does not say "required" (Mixin only logs it then;
	 * such a config also skips, unreported, a mixin that it cannot prepare).
	 */
	public static final class FailOnError implements IMixinErrorHandler {
		@Override
		public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) {
			return ErrorAction.ERROR;
		}

		@Override
		public ErrorAction onApplyError(String targetClassName, Throwable th, IMixinInfo mixin, ErrorAction action) {
			return ErrorAction.ERROR;
		}
	}
}
