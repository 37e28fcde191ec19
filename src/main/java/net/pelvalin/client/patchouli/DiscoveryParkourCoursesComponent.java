/*
 * Provides a Patchouli book component that lists the local player's parkour courses, each with its
 * title, difficulty, price and an optional shortened description. build records the position, and
 * render reads the courses fresh from DiscoveryTracker on every frame, stopping once the text runs
 * past a fixed height.
 */
package net.pelvalin.client.patchouli;

import java.util.List;
import java.util.function.UnaryOperator;

import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.ParkourCourseRecord;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;

import vazkii.patchouli.api.IComponentRenderContext;
import vazkii.patchouli.api.ICustomComponent;
import vazkii.patchouli.api.IVariable;

public class DiscoveryParkourCoursesComponent implements ICustomComponent {
	/**
	 * These are set in build and marked transient so they are left out of serialization.
	 */
	private transient int x;
	private transient int y;

	@Override
	public void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider registries) {
	}

	@Override
	public void build(int componentX, int componentY, int pageNum) {
		this.x = componentX;
		this.y = componentY;
	}

	@Override
	public void render(GuiGraphics g, IComponentRenderContext context, float pticks, int mouseX, int mouseY) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}
		List<ParkourCourseRecord> courses = DiscoveryTracker.getParkourCourses(player);
		int lineY = y;
		g.drawString(Minecraft.getInstance().font, Component.translatable("discovery.block_effect.courses_title"), x, lineY, 0xAA66FF, false);
		lineY += 12;
		if (courses.isEmpty()) {
			g.drawString(Minecraft.getInstance().font, Component.translatable("discovery.block_effect.courses_empty"), x, lineY, 0x888888, false);
			return;
		}
		for (ParkourCourseRecord course : courses) {
			// The check runs before each course, so a course starting at y + 108 still draws in
			// full. A course with a description ends at y + 152.
			if (lineY > y + 110) {
				break;
			}
			String title = course.title() != null && !course.title().isBlank() ? course.title() : "Parkour";
			g.drawString(Minecraft.getInstance().font, Component.literal(title), x, lineY, 0x553355, false);
			lineY += 10;
			g.drawString(Minecraft.getInstance().font,
					Component.translatable("discovery.block_effect.course_difficulty", course.difficultyLabel().getString()),
					x + 4, lineY, 0x666666, false);
			lineY += 10;
			g.drawString(Minecraft.getInstance().font,
					Component.translatable("discovery.block_effect.course_price", course.priceLabel().getString()),
					x + 4, lineY, 0x666666, false);
			lineY += 10;
			if (course.description() != null && !course.description().isBlank()) {
				String desc = course.description().trim();
				// Longer descriptions keep 45 characters plus "...", so the line never exceeds 48
				// characters.
				if (desc.length() > 48) {
					desc = desc.substring(0, 45) + "...";
				}
				g.drawString(Minecraft.getInstance().font, Component.literal(desc), x + 4, lineY, 0x888888, false);
				lineY += 10;
			}
			// Adds a 4-pixel gap between courses, so each course takes 34 pixels, or 44 with a
			// description.
			lineY += 4;
		}
	}
}
