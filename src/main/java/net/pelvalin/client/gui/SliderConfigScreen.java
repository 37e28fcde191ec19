package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.pelvalin.world.inventory.BlockConfigMenu;
import net.pelvalin.init.BlockEffectModScreens;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

/**
 * Shared body of the wrench-tier and creative config screens: one slider per menu-state key
 * (element type 2) and, on effect screens, a "particle" checkbox (type 1). Nothing is saved here;
 * the menu's close procedure reads the values. Texture and lang keys follow the menu id.
 */
public abstract class SliderConfigScreen<T extends BlockConfigMenu> extends AbstractContainerScreen<T>
		implements
			BlockEffectModScreens.ScreenAccessor {
	/**
	 * One slider: menu-state key, range, start value, step and decimals shown.
	 */
	public record Spec(String key, double min, double max, double start, double step, int precision) {
	}

	/**
	 * Title colour by tier: 0 is the modifier or creative screen, 1 to 5 the wrenches from twig to
	 * magical (4 and 5 are the TPT4 and TPT5 colours).
	 */
	private static final int[] TIER_COLORS = {0xFFFF3333, 0xFF996633, 0xFFB3A97A, 0xFF777777, -16737997, -16724788};

	protected final Player entity;
	private final String id;
	private final ResourceLocation texture;
	/**
	 * Index into TIER_COLORS, so it must lie in 0 to 5.
	 */
	private final int tier;
	/**
	 * Row order: spec i is drawn at rowY(i), with its label 12 pixels above.
	 */
	private final Spec[] specs;
	/**
	 * Effect screens use the effectconfig layout (176x166, red labels, sliders 30 pixels apart);
	 * the others the TPT layout (155x140, grey labels, 35 pixels apart).
	 */
	private final boolean effectLayout;
	private final boolean particle;
	/**
	 * Set on effect screens whose block only has level 1: no level slider, but Level2 = 1 is still
	 * put in the menu state, since the cost procedure prices only the levels it knows.
	 */
	private final boolean fixedLevel;
	private boolean menuStateUpdateActive = false;
	/**
	 * Keys must be distinct; put replaces a slider with the same key, including the one from an
	 * earlier init.
	 */
	private final Map<String, ExtendedSlider> sliders = new HashMap<>();
	/**
	 * Null unless particle is set; updateMenuState checks for that.
	 */
	private Checkbox particleBox;

	/**
	 * Block config screen (anchor, slime pad, boost pad, slime, trampoline, teleporter).
	 */
	protected SliderConfigScreen(T container, Inventory inventory, Component text, Player entity, String id, int tier, Spec... specs) {
		this(container, inventory, text, entity, id, tier, specs, false, false, false);
	}

	/**
	 * Effect block config screen: Time2 in seconds up to maxTime, Level2 up to maxLevel, and the
	 * particle checkbox when the wrench's procedure reads it.
	 */
	protected SliderConfigScreen(T container, Inventory inventory, Component text, Player entity, String id, int tier, double maxTime, int maxLevel,
			boolean particle) {
		// Time2 is whole seconds from 1, starting at 5 when the block stores no time; Level2 gets
		// a slider only when maxLevel exceeds 1.
		this(container, inventory, text, entity, id, tier,
				maxLevel > 1
						? new Spec[]{new Spec("Time2", 1, maxTime, 5, 1, 0), new Spec("Level2", 1, maxLevel, 1, 1, 0)}
						: new Spec[]{new Spec("Time2", 1, maxTime, 5, 1, 0)},
				true, particle, maxLevel <= 1);
	}

	private SliderConfigScreen(T container, Inventory inventory, Component text, Player entity, String id, int tier, Spec[] specs, boolean effectLayout,
			boolean particle, boolean fixedLevel) {
		super(container, inventory, text);
		this.entity = entity;
		this.id = id;
		this.texture = ResourceLocation.fromNamespaceAndPath("block_effect", "textures/screens/" + id + ".png");
		this.tier = tier;
		this.specs = specs;
		this.effectLayout = effectLayout;
		this.particle = particle;
		this.fixedLevel = fixedLevel;
		this.imageWidth = effectLayout ? 176 : 155;
		this.imageHeight = effectLayout ? 166 : 140;
	}

	private String lang(String name) {
		// For example, id "spt_1" with "label_Vstre" gives gui.block_effect.spt_1.label_Vstre.
		return "gui.block_effect." + id + "." + name;
	}

	/**
	 * Where the block keeps what a slider sets (the keys the save procedures write); its client copy gives the slider's start,
	 * so the screen shows the current values. The teleporter keeps targets, the sliders offsets from the block.
	 */
	private double startValue(Spec spec) {
		// Boost pad ids ("bp...") keep Vstre and Hstre under prop and timecharge; every other id
		// keeps them under propy and propv.
		String blockKey = switch (spec.key()) {
			case "Time2" -> "time";
			case "Level2" -> "level";
			case "Vstre" -> id.startsWith("bp") ? "prop" : "propy";
			case "Hstre" -> id.startsWith("bp") ? "timecharge" : "propv";
			case "dx" -> "tpx";
			case "dy" -> "tpy";
			case "dz" -> "tpz";
			default -> "";
		};
		if (!blockData().contains(blockKey))
			return spec.start();
		// Teleporter offsets: a block at x 100 with tpx 103 starts dx at 3.
		double offset = switch (spec.key()) {
			case "dx" -> menu.x;
			case "dy" -> menu.y;
			case "dz" -> menu.z;
			default -> 0;
		};
		// A value outside this screen's range opens at the bound, so propy 4 under a 0.5 cap shows
		// 0.5.
		return Mth.clamp(blockData().getDouble(blockKey) - offset, spec.min(), spec.max());
	}

	private CompoundTag blockData() {
		BlockEntity be = menu.world.getBlockEntity(new BlockPos(menu.x, menu.y, menu.z));
		// With no block entity, the empty tag makes every slider use its start and leaves the
		// checkbox clear.
		return be == null ? new CompoundTag() : be.getPersistentData();
	}

	private int rowY(int row) {
		// Effect rows sit at 30, 60 and 90; the others at 24, 59 and 94.
		return effectLayout ? 30 + row * 30 : 24 + row * 35;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// setValue and onPress fire the widget callbacks, so the flag is raised first.
		menuStateUpdateActive = true;
		// Any Number is accepted and applied as a double; names without a slider are ignored.
		if (elementType == 2 && elementState instanceof Number n) {
			ExtendedSlider slider = sliders.get(name);
			if (slider != null)
				slider.setValue(n.doubleValue());
		}
		// onPress toggles, so it is called only when the incoming state differs.
		if (elementType == 1 && elementState instanceof Boolean b && "particle".equals(name) && particleBox != null) {
			if (particleBox.selected() != b)
				particleBox.onPress();
		}
		menuStateUpdateActive = false;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Sliders and the checkbox are renderable widgets, so super.render draws them.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape (GLFW 256) closes the container through the player, so the server menu closes
		// too and its close procedure saves the values.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// Lets a dragged slider keep receiving motion after the cursor leaves it.
		if (this.getFocused() != null && this.isDragging() && button == 0)
			return this.getFocused().mouseDragged(mouseX, mouseY, button, dragX, dragY);
		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Matches the slider x, so labels line up with their rows.
		int labelX = effectLayout ? 12 : 9;
		guiGraphics.drawString(this.font, Component.translatable(lang("label_title")), labelX, 4, TIER_COLORS[tier], false);
		for (int i = 0; i < specs.length; i++)
			guiGraphics.drawString(this.font, Component.translatable(lang("label_" + specs[i].key())), labelX, rowY(i) - 12,
					effectLayout ? 0xFFFF3333 : -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		for (int i = 0; i < specs.length; i++) {
			Spec spec = specs[i];
			// Precision 0 shows whole numbers; the final true lets the slider draw its prefix,
			// value and suffix.
			ExtendedSlider slider = new ExtendedSlider(this.leftPos + (effectLayout ? 12 : 9), this.topPos + rowY(i), effectLayout ? 152 : 136,
					effectLayout ? 18 : 20, Component.translatable(lang(spec.key() + "_prefix")), Component.translatable(lang(spec.key() + "_suffix")),
					spec.min(), spec.max(), startValue(spec), spec.step(), spec.precision(), true) {
				@Override
				protected void applyValue() {
					// setValue from updateMenuState also reaches here, so the flag stops the value
					// being sent straight back.
					if (!menuStateUpdateActive)
						menu.sendMenuStateUpdate(entity, 2, spec.key(), getValue(), false);
				}
			};
			sliders.put(spec.key(), slider);
			addRenderableWidget(slider);
			// Publishes the starting value, so the menu state matches the widgets after init or
			// resize.
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 2, spec.key(), slider.getValue(), false);
		}
		// Sent as a double, the same type the level slider would send.
		if (fixedLevel && !menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "Level2", 1.0, false);
		// Only the effect constructor can set particle, so the box's x of 12 matches the effect
		// labels; it sits below the last slider, on row 1 with one spec and row 2 with two.
		if (particle) {
			// Checked means the effect is given without particles (the procedure stores it as
			// "noparticle").
			particleBox = Checkbox.builder(Component.translatable(lang("particle")), this.font)
					.pos(this.leftPos + 12, this.topPos + rowY(specs.length))
					.selected(blockData().getBoolean("noparticle"))
					.onValueChange((checkbox, value) -> {
						if (!menuStateUpdateActive)
							this.menu.sendMenuStateUpdate(this.entity, 1, "particle", value, false);
					})
					.build();
			addRenderableWidget(particleBox);
			// An absent noparticle key reads as false, so a new block starts and publishes
			// unchecked.
			if (!menuStateUpdateActive)
				this.menu.sendMenuStateUpdate(this.entity, 1, "particle", particleBox.selected(), false);
		}
	}
}
