// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.client.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A slider over [minValue, maxValue] in steps of stepSize, showing prefix + value + suffix. Every change of value
 * (setValue, a click or a drag) calls applyValue.
 */
public class ExtendedSlider extends AbstractWidget {
	protected Component prefix;
	protected Component suffix;
	protected double minValue;
	protected double maxValue;
	protected double stepSize;
	protected boolean drawString;
	private final int precision;
	/** Position of the knob, 0 to 1. */
	protected double value;

	public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize,
			int precision, boolean drawString) {
		super(x, y, width, height, Component.empty());
		this.prefix = prefix;
		this.suffix = suffix;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = Math.abs(stepSize);
		this.precision = precision;
		this.drawString = drawString;
		this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
		updateMessage();
	}

	public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue,
			boolean drawString) {
		this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1, 0, drawString);
	}

	public double getValue() {
		return value * (maxValue - minValue) + minValue;
	}

	public void setValue(double value) {
		setFractionalValue((value - minValue) / (maxValue - minValue));
	}

	private void setFractionalValue(double fraction) {
		double old = this.value;
		this.value = snapToNearest(fraction);
		if (old != this.value)
			applyValue();
		updateMessage();
	}

	public String getValueString() {
		return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
	}

	/** Clamps to [0, 1] and to the nearest step of the value range. */
	protected double snapToNearest(double fraction) {
		fraction = Mth.clamp(fraction, 0.0, 1.0);
		if (stepSize <= 0.0)
			return fraction;
		double raw = fraction * (maxValue - minValue) + minValue;
		// Steps count from minValue here; NeoForge rounds to multiples of stepSize from zero.
		double stepped = Math.round((raw - minValue) / stepSize) * stepSize + minValue;
		stepped = Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), stepped));
		return (stepped - minValue) / (maxValue - minValue);
	}

	/** Called after each change of value; screens override it to send the value on. */
	protected void applyValue() {
	}

	protected void updateMessage() {
		setMessage(drawString ? Component.literal("").append(prefix).append(getValueString()).append(suffix) : Component.empty());
	}

	@Override
	public void onClick(double mouseX, double mouseY) {
		setFractionalValue((mouseX - (getX() + 4)) / (width - 8));
	}

	@Override
	protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
		setFractionalValue((mouseX - (getX() + 4)) / (width - 8));
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Left and right arrows move one step.
		boolean left = keyCode == 263;
		if (left || keyCode == 262) {
			// With no step this moves a hundredth of the range; NeoForge moves one pixel and
			// returns false.
			double step = stepSize > 0 ? stepSize : (maxValue - minValue) / 100.0;
			setValue(getValue() + (left ? -step : step));
			return true;
		}
		return false;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF303030);
		int knob = getX() + (int) (value * (width - 8));
		graphics.fill(knob, getY(), knob + 8, getY() + height, 0xFFC0C0C0);
		graphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, 0xFFFFFFFF);
	}
}
