package net.pelvalin.block;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.pelvalin.block.entity.PersistentDataBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A block that keeps its settings in its block entity's persistent data. Right-clicking it with
 * the modifier or a wrench in the main hand opens the config menu of that tool; the menu's save
 * procedure writes the settings back.
 */
public abstract class ToolConfigBlock extends Block implements EntityBlock {
	/**
	 * This is a supplier, so the registered type is looked up only when a block entity is created,
	 * not when the block is built.
	 */
	private final Supplier<BlockEntityType<?>> blockEntityType;
	private final String menuTitle;
	private final MenuFactory modifierMenu;
	private final MenuFactory[] wrenchMenus;

	/**
	 * The wrench menus are given for the twig, palebone, smelted iron, arcane and magical wrench,
	 * in that order; a tool with no menu given (or null) opens nothing.
	 */
	protected ToolConfigBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<?>> blockEntityType, String menuTitle, MenuFactory modifierMenu, MenuFactory... wrenchMenus) {
		super(properties);
		this.blockEntityType = blockEntityType;
		this.menuTitle = menuTitle;
		this.modifierMenu = modifierMenu;
		// The array is kept in the order given. Entry i belongs to the wrench at index i in
		// menuFor.
		this.wrenchMenus = wrenchMenus;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Defaults are written on the server only.
		if (level.isClientSide())
			return;
		BlockEntity be = level.getBlockEntity(pos);
		if (be != null)
			applyDefaults(be.getPersistentData());
	}

	/**
	 * Writes the starting settings of a newly placed block; blocks with defaults write each one only
	 * when it is missing, so data carried over to the block is kept.
	 */
	protected void applyDefaults(CompoundTag data) {
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Only a matching tool takes the click; anything else passes on.
		if (openConfig(player, pos))
			return InteractionResult.SUCCESS;
		// PASS leaves the click to the held item's own use.
		return InteractionResult.PASS;
	}

	/**
	 * @return true when the main-hand item has a menu here; the menu itself opens on the server only
	 */
	private boolean openConfig(Player player, BlockPos pos) {
		MenuFactory menu = menuFor(player.getMainHandItem().getItem());
		if (menu == null)
			return false;
		// The client also returns true without opening anything, so both sides treat the click as
		// taken.
		if (player instanceof ServerPlayer serverPlayer) {
			// Passing pos to openMenu writes it into the buffer sent to the client. The client
			// menu then reads the same position as the server menu.
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal(menuTitle);
				}

				@Override
				public boolean shouldTriggerClientSideContainerClosingOnOpen() {
					return false;
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
					// The menu reads the block position back from this buffer.
					return menu.create(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
				}
			}, pos);
		}
		return true;
	}

	private MenuFactory menuFor(Item held) {
		// The modifier is checked before any wrench.
		if (held == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			return modifierMenu;
		// This order must match the constructor's menu order: twig first, magical last.
		Item[] wrenches = {BlockEffectModItems.TWIG_WRENCH.get(), BlockEffectModItems.PALEBONE_WRENCH.get(), BlockEffectModItems.SMELTED_IRON_WRENCH.get(),
				BlockEffectModItems.ARCANE_WRENCH.get(), BlockEffectModItems.MAGICAL_WRENCH.get()};
		// The loop stops at the number of menus given, so later wrenches open nothing. At most
		// five menus may be given.
		for (int i = 0; i < wrenchMenus.length; i++) {
			if (held == wrenches[i])
				return wrenchMenus[i];
		}
		return null;
	}

	/**
	 * Launches the entity the way the anchor jump does: the vertical speed becomes
	 * sqrt(vertical) * 0.46, and the look direction times 0.3 * horizontal is added to the
	 * horizontal speed. Vertical 4 gives 0.92; horizontal 0 keeps the horizontal speed.
	 */
	protected static void launch(Entity entity, double vertical, double horizontal) {
		// vertical must not be negative, since Math.sqrt of a negative number is NaN.
		Vec3 motion = entity.getDeltaMovement();
		Vec3 look = entity.getLookAngle();
		// The vertical speed replaces the current one, so any falling speed is dropped. look.y
		// plays no part.
		entity.setDeltaMovement(new Vec3(motion.x() + look.x * 0.3 * horizontal, Math.sqrt(vertical) * 0.46, motion.z() + look.z * 0.3 * horizontal));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Every subclass gets the generic persistent-data entity, under the type it supplied.
		return new PersistentDataBlockEntity(blockEntityType.get(), pos, state);
	}

	/**
	 * A menu constructor taking the window id, the player inventory and the buffer with the block
	 * position, such as TrampoT1Menu::new.
	 */
	@FunctionalInterface
	public interface MenuFactory {
		AbstractContainerMenu create(int id, Inventory inventory, FriendlyByteBuf extraData);
	}
}
