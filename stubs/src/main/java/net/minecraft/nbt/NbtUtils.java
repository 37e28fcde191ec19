// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A block state as a tag: {Name: block id, Properties: {name: value}}. */
public final class NbtUtils {
	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", state.getBlock().builtInKey().toString());
		if (!state.getValues().isEmpty()) {
			CompoundTag properties = new CompoundTag();
			state.getValues().forEach((p, v) -> properties.putString(p.getName(), name(p, v)));
			tag.put("Properties", properties);
		}
		return tag;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
		return property.getName((T) value);
	}

	public static BlockState readBlockState(HolderLookup<Block> blocks, CompoundTag tag) {
		ResourceLocation id = ResourceLocation.tryParse(tag.getString("Name"));
		// The blocks argument is ignored and the id is looked up in the built-in block registry,
		// where the game resolves it through the given lookup.
		if (id == null || !BuiltInRegistries.BLOCK.containsKey(id))
			return Blocks.AIR.defaultBlockState();
		BlockState state = BuiltInRegistries.BLOCK.get(id).defaultBlockState();
		CompoundTag properties = tag.getCompound("Properties");
		for (String key : properties.getAllKeys()) {
			Property<?> property = state.getBlock().getStateDefinition().getProperty(key);
			if (property != null)
				state = withValue(state, property, properties.getString(key));
		}
		return state;
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String text) {
		return property.getValue(text).map(v -> state.setValue(property, v)).orElse(state);
	}
}
