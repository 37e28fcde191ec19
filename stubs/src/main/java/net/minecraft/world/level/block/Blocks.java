// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks the mod and the host's flat world use. */
public class Blocks {
	/**
	 * Air here is a plain Block with no loot-table or air flag set, unlike Minecraft's AirBlock;
	 * only the isAirBlock override marks it as air.
	 */
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollission().replaceable()) {
		@Override
		public boolean isAirBlock() {
			return true;
		}
	});
	/** Still water: every water block is a source (the host does not make water flow). */
	public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().noCollission().replaceable()) {
		@Override
		public FluidState getFluidState(BlockState state) {
			return Fluids.WATER.getSource(false);
		}
	});
	/**
	 * Minecraft also sets requiresCorrectToolForDrops on these stone, deepslate, quartz, iron,
	 * concrete and terracotta blocks; none of them set it here.
	 */
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F)));
	public static final Block STONE_BRICKS = register("stone_bricks", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F)));
	public static final Block SMOOTH_STONE = register("smooth_stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 6.0F)));
	public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", new Block(BlockBehaviour.Properties.of().strength(3.5F, 6.0F).sound(SoundType.STONE)));
	public static final Block END_STONE_BRICKS = register("end_stone_bricks", new Block(BlockBehaviour.Properties.of().strength(3.0F, 9.0F)));
	public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(BlockBehaviour.Properties.of().strength(0.8F)));
	public static final Block SMOOTH_QUARTZ = register("smooth_quartz", new Block(BlockBehaviour.Properties.of().strength(2.0F, 6.0F)));
	public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)));
	public static final Block CYAN_CONCRETE = concrete("cyan_concrete");
	public static final Block ORANGE_CONCRETE = concrete("orange_concrete");
	public static final Block PURPLE_CONCRETE = concrete("purple_concrete");
	public static final Block BLACK_CONCRETE = concrete("black_concrete");
	public static final Block CYAN_TERRACOTTA = register("cyan_terracotta", new Block(BlockBehaviour.Properties.of().strength(1.25F, 4.2F)));
	public static final Block ORANGE_TERRACOTTA = register("orange_terracotta", new Block(BlockBehaviour.Properties.of().strength(1.25F, 4.2F)));
	public static final Block RED_STAINED_GLASS = register("red_stained_glass", new Block(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD)));

	private static Block concrete(String id) {
		return register(id, new Block(BlockBehaviour.Properties.of().strength(1.8F)));
	}

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, id, block);
	}
}
