// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One state of a block: the block and a value for each of its properties. States are canonical, so == compares them. */
public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}

	public Block getBlock() {
		return block;
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(net.minecraft.tags.TagKey<Block> tag) {
		return net.minecraft.tags.TagLoader.contains(tag, block.builtInKey());
	}

	public boolean isAir() {
		return block.isAirBlock();
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		return (T) value;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.stateFor(changed);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return block.getShape(this, level, pos, CollisionContext.empty());
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return block.getShape(this, level, pos, context);
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return block.getCollisionShape(this, level, pos, CollisionContext.empty());
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return block.getCollisionShape(this, level, pos, context);
	}

	public net.minecraft.world.level.material.FluidState getFluidState() {
		return block.getFluidState(this);
	}

	public net.minecraft.world.ItemInteractionResult useItemOn(net.minecraft.world.item.ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
		return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
	}

	public net.minecraft.world.InteractionResult useWithoutItem(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) {
		return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
		java.util.List<T> values = property.getPossibleValues();
		return setValue(property, values.get((values.indexOf(getValue(property)) + 1) % values.size()));
	}

	/** How fast it breaks by hand: its destroy time (-1 for unbreakable). */
	public float getDestroySpeed(BlockGetter level, BlockPos pos) {
		return block.defaultDestroyTime();
	}

	public boolean triggerEvent(net.minecraft.world.level.Level level, BlockPos pos, int id, int param) {
		return block.triggerEvent(this, level, pos, id, param);
	}

	public boolean isSolid() {
		// Any block with collision counts as solid in this stub; the real state decides from the
		// size of its shape unless the block forces it solid or not solid.
		return block.hasCollision();
	}

	public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
		return getCollisionShape(level, pos).equalsBlock();
	}

	public boolean canBeReplaced() {
		return isAir() || block.isReplaceable();
	}

	/** Whether placing with this context may replace the block (the block can say so through canBeReplaced). */
	public boolean canBeReplaced(net.minecraft.world.item.context.BlockPlaceContext context) {
		return block.canBeReplaced(this, context);
	}

	public boolean hasBlockEntity() {
		return block instanceof net.minecraft.world.level.block.EntityBlock;
	}

	public void entityInside(net.minecraft.world.level.Level level, BlockPos pos, Entity entity) {
		block.entityInside(this, level, pos, entity);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(String.valueOf(block.builtInKey()));
		if (!values.isEmpty()) {
			sb.append('[');
			values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(v.toString().toLowerCase()));
			sb.append(']');
		}
		return sb.toString();
	}
}
