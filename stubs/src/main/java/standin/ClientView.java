// Part of the stand-in host (the game the launcher plays), not of the mod block_effect.
package standin;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.lwjgl.glfw.GLFW;
import vazkii.patchouli.client.book.ClientBookRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The client side of the launcher: the mod's client registrations, one GUI frame drawn into recording stand-ins, and the
 * player's input on the open screen and on key mappings. Every input method returns one line saying what happened.
 */
public final class ClientView {
	/** Block entities and entities this close to the player are drawn. */
	private static final double RENDER_DISTANCE = 48.0;
	private static final float PARTIAL_TICK = 1.0F;
	private static final Map<String, KeyMapping> keyMappings = new LinkedHashMap<>();
	private static final Map<Object, MenuScreens.ScreenConstructor<?, ?>> screenFactories = new LinkedHashMap<>();
	private static int mouseX = -1;
	private static int mouseY = -1;
	/** The screen the last frame drew, with its widgets then: a screen opened or rebuilt since has not been drawn. */
	private static Screen drawnScreen;
	private static List<AbstractWidget> drawnWidgets = List.of();

	private ClientView() {
	}

	private static Minecraft mc() {
		return Host.get().client;
	}

	/** Once, after the mod loaded: the client registration events on the mod bus, as the game posts them while it starts. */
	public static void registerClient(IEventBus modBus) {
		RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent());
		for (KeyMapping key : keys.registered())
			keyMappings.put(key.getName(), key);
		RegisterMenuScreensEvent screens = modBus.post(new RegisterMenuScreensEvent());
		screenFactories.putAll(screens.registered());
		EntityRenderersEvent.RegisterRenderers renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
		Minecraft mc = mc();
		mc.getEntityRenderDispatcher().onResourceManagerReload(renderers.entityRenderers());
		mc.getBlockEntityRenderDispatcher().onResourceManagerReload(renderers.blockEntityRenderers());
		modBus.post(new RegisterClientExtensionsEvent());
	}

	public static Map<String, KeyMapping> keyMappings() {
		return keyMappings;
	}

	/** The server opened a menu for the player: the client makes the menu type's screen and shows it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void openMenuScreen(Object menuType, AbstractContainerMenu menu, Component title) {
		MenuScreens.ScreenConstructor factory = screenFactories.get(menuType);
		if (factory == null)
			throw new IllegalStateException("No screen registered for menu type " + menuType);
		LocalPlayer player = Host.get().localPlayer;
		Screen screen = factory.create(menu, player.getInventory(), title);
		player.containerMenu = menu;
		mc().setScreen(screen);
	}

	/** Opens a Patchouli book (e.g. "block_effect:discoveries") at its landing page. */
	public static String openBook(String id) {
		return ClientBookRegistry.INSTANCE.displayBookGui(ResourceLocation.parse(id)) == null ? "no book " + id : "opened book " + id + ": " + screenName();
	}

	/**
	 * One frame, as the game renderer draws it: the mouse turns the player, the camera is set up (the view's fog events are
	 * posted), block entities and entities near the player are drawn into a recording buffer with the level-stage events,
	 * then the HUD (RenderGuiEvent.Pre/Post) and the open screen into a recording GuiGraphics. Returns the lines drawn, the
	 * text first: GUI text ("text x y #colour 'string'"), world text ("world text ..." at camera-relative positions), then
	 * the GUI's fills, blits and items, then the rest of the world (camera, fog, blocks, vertex counts per render type).
	 */
	public static List<String> frame() {
		Minecraft mc = mc();
		LocalPlayer player = mc.player;
		DeltaTracker delta = DeltaTracker.of(PARTIAL_TICK);
		List<String> world = new ArrayList<>();
		mc.mouseHandler.handleAccumulatedMovement();
		Camera camera = mc.gameRenderer.getMainCamera();
		camera.setup(mc.level, player, !mc.options.getCameraType().isFirstPerson(), mc.options.getCameraType().isMirrored(), PARTIAL_TICK);
		mc.getEntityRenderDispatcher().prepare(camera);
		mc.getBlockEntityRenderDispatcher().prepare(camera);
		ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(camera, PARTIAL_TICK, 0.0F, 192.0F));
		if (fog.isCanceled())
			world.add(String.format("fog %.1f %.1f", fog.getNearPlaneDistance(), fog.getFarPlaneDistance()));
		ViewportEvent.ComputeFogColor fogColor = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(camera, PARTIAL_TICK, 0.5F, 0.7F, 1.0F));
		if (fogColor.getRed() != 0.5F || fogColor.getGreen() != 0.7F || fogColor.getBlue() != 1.0F)
			world.add(String.format("fog colour %.2f %.2f %.2f", fogColor.getRed(), fogColor.getGreen(), fogColor.getBlue()));

		mc.renderBuffers().clear();
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		PoseStack pose = new PoseStack();
		for (Entity entity : new ArrayList<>(mc.level.getAllEntities()))
			if ((entity != player || camera.isDetached()) && entity.distanceToSqr(player) < RENDER_DISTANCE * RENDER_DISTANCE)
				mc.getEntityRenderDispatcher().render(entity, PARTIAL_TICK, pose, buffers);
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, pose, delta, camera));
		for (BlockEntity be : new ArrayList<>(mc.level.blockEntities()))
			if (be.getBlockPos().getCenter().distanceToSqr(player.position()) < RENDER_DISTANCE * RENDER_DISTANCE)
				mc.getBlockEntityRenderDispatcher().render(be, PARTIAL_TICK, pose, buffers);
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, pose, delta, camera));
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL, pose, delta, camera));
		world.addAll(0, buffers.drawn);
		world.add(0, String.format("camera %.2f %.2f %.2f yaw %.1f pitch %.1f (world lines are relative to it)", camera.getPosition().x, camera.getPosition().y, camera.getPosition().z, camera.getYRot(), camera.getXRot()));
		world.addAll(mc.renderBuffers().outlineBufferSource().outlines().drawn.stream().map(l -> "outline " + l).toList());
		if (mc.levelRenderer.takeOutlineEffectRequest())
			world.add("outline effect");
		buffers.recorded().forEach((type, rec) -> world.add("vertices " + type.name() + (type.texture() == null ? "" : " " + type.texture()) + " " + rec.vertices));

		GuiGraphics graphics = new GuiGraphics(mc);
		if (!mc.options.hideGui) {
			RenderGuiEvent.Pre pre = NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics, delta));
			if (!pre.isCanceled())
				NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, delta));
		}
		if (mc.screen != null)
			mc.screen.render(graphics, mouseX, mouseY, PARTIAL_TICK);
		drawnScreen = mc.screen;
		drawnWidgets = mc.screen == null ? List.of() : List.copyOf(mc.screen.children());

		List<String> lines = new ArrayList<>();
		graphics.recorded.stream().filter(l -> l.startsWith("text ")).forEach(lines::add);
		world.stream().filter(l -> l.startsWith("text ")).map(l -> "world " + l).forEach(lines::add);
		graphics.recorded.stream().filter(l -> !l.startsWith("text ")).forEach(lines::add);
		world.stream().filter(l -> !l.startsWith("text ")).map(l -> "world " + l).forEach(lines::add);
		return lines;
	}

	/** The open screen, drawn once first when it opened or was rebuilt since the last frame, as the game draws it before any input. */
	private static Screen screen() {
		Screen screen = mc().screen;
		if (screen != null && (screen != drawnScreen || !drawnWidgets.equals(screen.children())))
			frame();
		return mc().screen;
	}

	private static String screenName() {
		Screen screen = mc().screen;
		return screen == null ? "no screen" : screen.getClass().getSimpleName() + " '" + screen.getTitle().getString() + "'";
	}

	private static <T extends AbstractWidget> List<T> widgets(Class<T> type) {
		List<T> found = new ArrayList<>();
		Screen screen = mc().screen;
		if (screen != null)
			for (AbstractWidget w : screen.children())
				if (type.isInstance(w) && w.visible)
					found.add(type.cast(w));
		return found;
	}

	/**
	 * Moves the mouse by dx, dy pixels (down is positive) with no screen open: the mouse handler turns the client player
	 * (as it does once a frame) and the server's player takes the new look, as the movement packet gives it.
	 */
	public static String mouse(double dx, double dy) {
		Minecraft mc = mc();
		mc.mouseHandler.onMove(dx, dy);
		mc.mouseHandler.handleAccumulatedMovement();
		Host.get().player.setYRot(mc.player.getYRot());
		Host.get().player.setXRot(mc.player.getXRot());
		return String.format("looking yaw %.1f pitch %.1f", mc.player.getYRot(), mc.player.getXRot());
	}

	/**
	 * Clicks the widget showing this label (exact text first, else the first whose text contains it, ignoring case);
	 * "LABEL#N" clicks the N-th widget of that label.
	 */
	public static String click(String labelAndNumber) {
		Screen screen = screen();
		if (screen == null)
			return "no screen open";
		int hash = labelAndNumber.lastIndexOf('#');
		boolean numbered = hash > 0 && labelAndNumber.substring(hash + 1).matches("\\d+");
		String label = numbered ? labelAndNumber.substring(0, hash) : labelAndNumber;
		int skip = numbered ? Integer.parseInt(labelAndNumber.substring(hash + 1)) - 1 : 0;
		List<AbstractWidget> all = widgets(AbstractWidget.class);
		AbstractWidget target = all.stream().filter(w -> w.getMessage().getString().equals(label)).skip(skip).findFirst()
				.orElseGet(() -> all.stream().filter(w -> w.getMessage().getString().toLowerCase(Locale.ROOT).contains(label.toLowerCase(Locale.ROOT))).skip(skip).findFirst()
						.orElse(null));
		if (target == null)
			return "no widget '" + label + "' on " + screenName() + "; there are: "
					+ String.join(", ", all.stream().map(w -> "'" + w.getMessage().getString() + "'").toList());
		mouseX = target.getX() + target.getWidth() / 2;
		mouseY = target.getY() + target.getHeight() / 2;
		screen.mouseClicked(mouseX, mouseY, 0);
		screen.mouseReleased(mouseX, mouseY, 0);
		return "clicked '" + target.getMessage().getString() + "' -> " + screenName();
	}

	/** Clicks the open screen at this position (GUI pixels), as the mouse does: the button goes down, then up. */
	public static String clickAt(int x, int y) {
		Screen screen = screen();
		if (screen == null)
			return "no screen open";
		mouseX = x;
		mouseY = y;
		boolean taken = screen.mouseClicked(x, y, 0);
		screen.mouseReleased(x, y, 0);
		return "clicked at " + x + " " + y + (taken ? "" : " (nothing took it)") + " -> " + screenName();
	}

	/**
	 * Types text into the n-th text box (1 = first) of the open screen in place of its text: it is focused, backspace
	 * clears it, then each character is typed.
	 */
	public static String type(int n, String text) {
		Screen screen = screen();
		List<EditBox> boxes = widgets(EditBox.class);
		if (screen == null || n < 1 || n > boxes.size())
			return "no text box " + n + " on " + screenName() + " (it has " + boxes.size() + ")";
		EditBox box = boxes.get(n - 1);
		screen.setFocused(box);
		for (int i = box.getValue().length(); i > 0; i--)
			screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
		for (char c : text.toCharArray())
			screen.charTyped(c, 0);
		return "text box " + n + " now '" + box.getValue() + "' on " + screenName();
	}

	/** Moves the n-th slider (1 = first) of the open screen to this value, as a drag to that spot does. */
	public static String slide(int n, double value) {
		Screen screen = screen();
		List<ExtendedSlider> sliders = widgets(ExtendedSlider.class);
		if (screen == null || n < 1 || n > sliders.size())
			return "no slider " + n + " on " + screenName() + " (it has " + sliders.size() + ")";
		ExtendedSlider slider = sliders.get(n - 1);
		screen.setFocused(slider);
		slider.setValue(value);
		return "slider " + n + " now " + slider.getValueString() + " ('" + slider.getMessage().getString() + "') on " + screenName();
	}

	/** Escape on the open screen. */
	public static String close() {
		Screen screen = screen();
		if (screen == null)
			return "no screen open";
		String name = screenName();
		screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
		return "escape on " + name + " -> " + screenName();
	}

	/**
	 * Presses a key mapping (by name, e.g. "key.block_effect.perk_dash" or "perk_dash", or a vanilla one like "key.jump")
	 * for one game tick, as the game does: with no screen open the mapping goes down and gets a click, InputEvent.Key (or
	 * MouseButton for a mouse binding) is posted on the game bus, the tick runs (the mod's ClientTickEvent handlers consume
	 * the click), then the key goes up. With a screen open the press goes to the screen instead; the mapping still goes up.
	 */
	public static String key(String name) {
		KeyMapping key = findKey(name);
		if (key == null)
			return "no key mapping '" + name + "'";
		Minecraft mc = mc();
		int code = key.getKey().getValue();
		boolean mouse = key.getKey().getType() == InputConstants.Type.MOUSE;
		screen();
		String screenBefore = screenName();
		press(mc, key, code, mouse, true);
		int unconsumed = key.clickCount();
		Host.get().tick();
		press(mc, key, code, mouse, false);
		return "pressed " + Component.translatable(key.getName()).getString() + " (" + key.getKey().getName() + ") on " + screenBefore + "; clicks waiting at the tick " + unconsumed + ", after "
				+ key.clickCount() + "; now " + screenName();
	}

	private static void press(Minecraft mc, KeyMapping key, int code, boolean mouse, boolean down) {
		int action = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
		if (mouse) {
			InputEvent.MouseButton.Pre pre = NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(code, action));
			if (pre.isCanceled())
				return;
			InputConstants.setMouseHeld(code, down);
		} else {
			InputConstants.setHeld(code, down);
		}
		if (mc.screen != null) {
			if (down && !mouse)
				mc.screen.keyPressed(code, 0, 0);
			else if (!down)
				key.setDown(false);
		} else {
			key.setDown(down);
			if (down) {
				key.click();
				if (key == mc.options.keyUse || key == mc.options.keyAttack)
					interact(mc, key);
			}
		}
		if (mouse)
			NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(code, action));
		else
			NeoForge.EVENT_BUS.post(new InputEvent.Key(code, action));
	}

	/**
	 * The use and attack bindings: the game posts InteractionKeyMappingTriggered, then (unless cancelled) acts; an attack
	 * swings the arm, and one at nothing posts LeftClickEmpty on the client.
	 */
	private static void interact(Minecraft mc, KeyMapping key) {
		boolean attack = key == mc.options.keyAttack;
		InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(key, InteractionHand.MAIN_HAND));
		if (event.isCanceled())
			return;
		if (!attack) {
			mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
			return;
		}
		if (mc.hitResult instanceof BlockHitResult hit)
			mc.gameMode.startDestroyBlock(hit.getBlockPos(), hit.getDirection());
		else if (mc.hitResult == null)
			NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(mc.player));
		// An attack swings the arm whatever it aims at, on the client and (by its packet) on the server.
		mc.player.swing(InteractionHand.MAIN_HAND);
		Host.get().player.swing(InteractionHand.MAIN_HAND);
	}

	private static KeyMapping findKey(String name) {
		Map<String, KeyMapping> all = new LinkedHashMap<>(KeyMapping.all());
		all.putAll(keyMappings);
		KeyMapping exact = all.get(name);
		if (exact != null)
			return exact;
		for (KeyMapping key : all.values())
			if (key.getName().endsWith("." + name))
				return key;
		return null;
	}
}
