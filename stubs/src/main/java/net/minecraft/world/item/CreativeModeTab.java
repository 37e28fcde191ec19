// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** A creative inventory tab: a title, an icon and the stacks it lists (filled by buildContents). */
public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final List<ResourceLocation> tabsBefore;
	private final List<ResourceLocation> tabsAfter;
	/**
	 * The stub keeps a plain list, so equal stacks are listed twice; the game keeps a set that
	 * merges stacks of the same item and components.
	 */
	private final List<ItemStack> displayItems = new ArrayList<>();
	private ItemStack iconItemStack;

	private CreativeModeTab(Builder builder) {
		this.displayName = builder.displayName;
		this.iconGenerator = builder.iconGenerator;
		this.displayItemsGenerator = builder.displayItemsGenerator;
		this.tabsBefore = List.copyOf(builder.tabsBefore);
		this.tabsAfter = List.copyOf(builder.tabsAfter);
	}

	public static Builder builder() {
		return new Builder();
	}

	public Component getDisplayName() {
		return displayName;
	}

	public ItemStack getIconItem() {
		if (iconItemStack == null)
			iconItemStack = iconGenerator.get();
		return iconItemStack;
	}

	public Collection<ItemStack> getDisplayItems() {
		return Collections.unmodifiableList(displayItems);
	}

	/** The tabs this one is listed after / before. */
	public List<ResourceLocation> tabsBefore() {
		return tabsBefore;
	}

	public List<ResourceLocation> tabsAfter() {
		return tabsAfter;
	}

	public boolean contains(ItemStack stack) {
		return displayItems.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack));
	}

	/**
	 * Fills the tab anew: its own display-items generator, then BuildCreativeModeTabContentsEvent on the mod bus, which
	 * lets any mod add to any tab.
	 */
	public void buildContents(ItemDisplayParameters parameters, ResourceKey<CreativeModeTab> key, IEventBus modBus) {
		displayItems.clear();
		// Unlike the game, the stub never rejects a stack added twice and keeps no search-tab
		// list: PARENT_TAB_ONLY stacks count as shown, and SEARCH_TAB_ONLY ones are dropped, so
		// contains never finds them.
		Output output = (stack, visibility) -> {
			if (stack.getCount() != 1)
				throw new IllegalArgumentException("Stack size must be exactly 1, got " + stack + " in tab " + key.location());
			if (visibility != TabVisibility.SEARCH_TAB_ONLY)
				displayItems.add(stack);
		};
		displayItemsGenerator.accept(parameters, output);
		modBus.post(new BuildCreativeModeTabContentsEvent(this, key, parameters, output));
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	/** What building a tab may look at; the stand-in has no feature flags. */
	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	public enum TabVisibility {
		PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
	}

	/** Where a tab's stacks are put, one stack of count 1 each. */
	public interface Output {
		void accept(ItemStack stack, TabVisibility visibility);

		default void accept(ItemStack stack) {
			accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
		}

		default void accept(ItemLike item, TabVisibility visibility) {
			accept(new ItemStack(item.asItem()), visibility);
		}

		default void accept(ItemLike item) {
			accept(new ItemStack(item.asItem()), TabVisibility.PARENT_AND_SEARCH_TABS);
		}

		default void acceptAll(Collection<ItemStack> stacks) {
			stacks.forEach(stack -> accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS));
		}
	}

	public static class Builder {
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};
		private final List<ResourceLocation> tabsBefore = new ArrayList<>();
		private final List<ResourceLocation> tabsAfter = new ArrayList<>();

		public Builder title(Component title) {
			this.displayName = title;
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon) {
			this.iconGenerator = icon;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			this.displayItemsGenerator = generator;
			return this;
		}

		public Builder withTabsBefore(ResourceLocation... tabs) {
			tabsBefore.addAll(List.of(tabs));
			return this;
		}

		public Builder withTabsAfter(ResourceLocation... tabs) {
			tabsAfter.addAll(List.of(tabs));
			return this;
		}

		public CreativeModeTab build() {
			return new CreativeModeTab(this);
		}
	}
}
