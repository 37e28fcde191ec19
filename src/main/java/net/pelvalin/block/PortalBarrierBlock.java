package net.pelvalin.block;

import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * One cell of a paid portal, placed by its PortalDoorBlock. It is a thin pane that holds players
 * back; touching it asks for the door's price, and paying (or a free door) lets the player through.
 */
public class PortalBarrierBlock extends Block implements EntityBlock {
	/**
	 * Which neighbours belong to the same portal, set by updateConnections; only the four
	 * horizontal ones choose the shape.
	 */
	public static final BooleanProperty NORTH = BooleanProperty.create("north");
	public static final BooleanProperty EAST = BooleanProperty.create("east");
	public static final BooleanProperty SOUTH = BooleanProperty.create("south");
	public static final BooleanProperty WEST = BooleanProperty.create("west");
	public static final BooleanProperty UP = BooleanProperty.create("up");
	public static final BooleanProperty DOWN = BooleanProperty.create("down");
	/**
	 * Pane 2 pixels thick across the portal plane, so a player can step into the cell and touch it.
	 */
	private static final VoxelShape PANE_ALONG_X = Block.box(0, 0, 7, 16, 16, 9);
	/**
	 * The same pane running along z, thin across x.
	 */
	private static final VoxelShape PANE_ALONG_Z = Block.box(7, 0, 0, 9, 16, 16);
	/**
	 * Ticks between two payment prompts for the same portal; the purchase response moves the stored
	 * time back on a decline or a failed payment, so the prompt returns sooner.
	 */
	private static final long PROMPT_COOLDOWN = 60L;

	public PortalBarrierBlock() {
		// Unbreakable like its door; the door removes the barriers itself.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(-1.0F, 3600000.0F).sound(SoundType.GLASS).noOcclusion());
		// Starts unconnected, so the shape is a full block until updateConnections sets the
		// connections.
		this.registerDefaultState(this.stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false)
				.setValue(WEST, false).setValue(UP, false).setValue(DOWN, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		// Light passes through the barrier unchanged.
		return 0;
	}

	/**
	 * Also the collision shape, since getCollisionShape is not overridden.
	 */
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// The horizontal connections tell which way the portal plane runs; with none the cell stays
		// a full block.
		if (state.getValue(EAST) || state.getValue(WEST)) {
			return PANE_ALONG_X;
		}
		// Checked only when east and west are both unset; a corner with both an x and a z
		// neighbour gets the x pane.
		if (state.getValue(NORTH) || state.getValue(SOUTH)) {
			return PANE_ALONG_Z;
		}
		return Shapes.block();
	}

	/**
	 * Connects the barrier to each neighbour that belongs to the same portal: its door, or another
	 * barrier anchored to that door.
	 */
	public BlockState updateConnections(BlockState state, Level level, BlockPos pos) {
		// A barrier without its block entity has no anchor and connects to nothing.
		BlockPos anchor = level.getBlockEntity(pos) instanceof PortalBarrierBlockEntity barrier ? barrier.getAnchorPos() : null;
		for (Direction direction : Direction.values()) {
			BlockPos neighbour = pos.relative(direction);
			// The door itself counts, and any barrier with the same anchor; an adjacent barrier of
			// another portal does not.
			boolean connected = anchor != null && (neighbour.equals(anchor)
					|| (level.getBlockEntity(neighbour) instanceof PortalBarrierBlockEntity other && anchor.equals(other.getAnchorPos())));
			// All six directions are rewritten on every call, so stale connections are cleared.
			state = state.setValue(property(direction), connected);
		}
		// Only returns the new state; the caller must set it in the level.
		return state;
	}

	private static BooleanProperty property(Direction direction) {
		// Switch over all six directions, so no default branch is needed.
		return switch (direction) {
			case NORTH -> NORTH;
			case EAST -> EAST;
			case SOUTH -> SOUTH;
			case WEST -> WEST;
			case UP -> UP;
			case DOWN -> DOWN;
		};
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		super.entityInside(state, level, pos, entity);
		// Only server players are handled; other entities are held back by the pane but never
		// prompted or passed.
		if (level.isClientSide() || !(entity instanceof ServerPlayer sp))
			return;
		// The host calls this for every cell the player touched when the move began; a player
		// already passed through by another cell of this portal is no longer in this one.
		if (!sp.getBoundingBox().intersects(new AABB(pos)))
			return;
		// With no block entity, or no door at the anchor, nothing happens and the pane keeps
		// holding the player back.
		if (!(level.getBlockEntity(pos) instanceof PortalBarrierBlockEntity barrier))
			return;
		BlockPos anchor = barrier.getAnchorPos();
		if (!(level.getBlockEntity(anchor) instanceof PortalDoorBlockEntity door))
			return;
		// A free door passes the player at once, with no cooldown written.
		if (!portalRequiresPayment(door)) {
			grantPortalPassage(sp, level, pos, anchor);
			return;
		}
		// Same per-door key that PortalPurchaseResponseMessage writes back.
		String throttleKey = "be_portal_pm_" + anchor.getX() + "_" + anchor.getY() + "_" + anchor.getZ();
		// For a door at 10, 64, -3 the key is be_portal_pm_10_64_-3.
		long now = level.getGameTime();
		// A player never prompted here is not held back, even in the first ticks of a new world.
		if (sp.getPersistentData().contains(throttleKey) && now - sp.getPersistentData().getLong(throttleKey) < PROMPT_COOLDOWN)
			return;
		// Stored before the send; prompted at tick 1000, the player is next prompted at tick 1060
		// at the earliest.
		sp.getPersistentData().putLong(throttleKey, now);
		PacketDistributor.sendToPlayer(sp, new PortalPurchasePromptMessage(anchor.getX(), anchor.getY(), anchor.getZ(), pos.getX(), pos.getY(), pos.getZ(), door.getPaymentMode(), door.getPaymentAmount(), door.getItemId(), door.getItemCount()));
	}

	/**
	 * A door is free when its mode is none, or when the amount is zero in any mode but item, whose
	 * price is the item count (at least 1).
	 */
	public static boolean portalRequiresPayment(PortalDoorBlockEntity door) {
		String mode = door.getPaymentMode();
		if (PortalDoorBlockEntity.MODE_NONE.equals(mode)) {
			return false;
		}
		return PortalDoorBlockEntity.MODE_ITEM.equals(mode) || door.getPaymentAmount() > 0;
	}

	/**
	 * Takes the door's price from the player; returns false, taking nothing, when they cannot pay.
	 */
	public static boolean chargePortalPayment(ServerPlayer player, PortalDoorBlockEntity door) {
		// Used for coins, lives and levels; item mode charges the item count instead.
		int amount = door.getPaymentAmount();
		switch (door.getPaymentMode()) {
			case PortalDoorBlockEntity.MODE_COINS -> {
				BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				// Balance is checked before subtracting, so a player who cannot pay loses nothing.
				if (vars.money < amount)
					return false;
				vars.money -= amount;
				vars.markSyncDirty();
				return true;
			}
			case PortalDoorBlockEntity.MODE_LIVES -> {
				BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				if (vars.lives < amount)
					return false;
				vars.lives -= amount;
				vars.markSyncDirty();
				return true;
			}
			case PortalDoorBlockEntity.MODE_LEVEL -> {
				// Compares whole levels only.
				if (player.experienceLevel < amount)
					return false;
				player.giveExperienceLevels(-amount);
				return true;
			}
			case PortalDoorBlockEntity.MODE_ITEM -> {
				// An unknown item id resolves to null and can never be paid.
				Item item = QuestSystem.resolveItem(door.getItemId());
				if (item == null || QuestSystem.countInInventory(player, item) < door.getItemCount())
					return false;
				// The count check above runs first, so removal happens only when the full count is
				// held.
				QuestSystem.removeFromInventory(player, item, door.getItemCount());
				return true;
			}
			// Any other mode, MODE_NONE included, takes nothing and counts as paid.
			default -> {
				return true;
			}
		}
	}

	/**
	 * Moves the player through the portal plane into the cell on the far side of the barrier, seen
	 * from where they stand along the door's facing.
	 */
	public static void grantPortalPassage(ServerPlayer player, Level level, BlockPos barrier, BlockPos anchor) {
		BlockState doorState = level.getBlockState(anchor);
		// Door gone or replaced: the player is not moved.
		if (!(doorState.getBlock() instanceof PortalDoorBlock)) {
			return;
		}
		Direction facing = doorState.getValue(PortalDoorBlock.FACING);
		// Offset from the cell centre along the facing; facing north (step z -1), barrier z 5,
		// player z 5.2 gives 0.3, so the target is the cell south at z 6.
		double side = (player.getX() - (barrier.getX() + 0.5)) * facing.getStepX() + (player.getZ() - (barrier.getZ() + 0.5)) * facing.getStepZ();
		// A player in front of the facing goes behind it, and the other way round.
		BlockPos target = barrier.relative(side >= 0 ? facing.getOpposite() : facing);
		// Keeps the player's height; x and z go to the centre of the target cell, whatever it
		// holds. A side of exactly 0 counts as in front.
		player.teleportTo(target.getX() + 0.5, player.getY(), target.getZ() + 0.5);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PortalBarrierBlockEntity(pos, state);
	}
}
