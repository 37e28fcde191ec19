// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public byte getId() {
		return TAG_LIST;
	}

	public byte getElementType() {
		return list.isEmpty() ? TAG_END : list.get(0).getId();
	}

	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag t : list)
			copy.list.add(t.copy());
		return copy;
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public Tag set(int index, Tag tag) {
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		// Any element type is accepted here; Minecraft throws when the type differs from the
		// list's.
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		return list.remove(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	public CompoundTag getCompound(int index) {
		return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public String getString(int index) {
		return index >= 0 && index < list.size() ? list.get(index).getAsString() : "";
	}

	@Override
	public String toString() {
		return list.toString();
	}
}
