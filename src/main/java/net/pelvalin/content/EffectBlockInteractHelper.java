/*
 * Handles an entity using an effect block. On the server it first stores the block's tier number
 * in the block entity and pushes a block update. It then takes one of three paths: it opens a
 * config menu chosen from the held item and block tier, shows the stored level and time on the
 * action bar when sneaking, or applies the configured effect. The stored "time", "level" and
 * "noparticle" values come from the block entity's persistent data, with defaults of 5, 1 and
 * false. An unconfigured block therefore gives a five-second, level-one effect with particles.
 */
package net.pelvalin.content;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Handles using an effect block: config menus, the sneak config message and applying the effect. */
public final class EffectBlockInteractHelper {
	private EffectBlockInteractHelper() {}

	/**
	 * Order matters: a matching wrench takes priority over sneaking, and sneaking suppresses the
	 * effect. On the client nothing past the tier step acts, because menus need a ServerPlayer and
	 * the other two branches return early on the client.
	 */
	public static void onUse(LevelAccessor world, BlockPos pos, Entity entity, Holder<MobEffect> effect,
			EffectBlockTier blockTier, int maxBlockLevel) {
		if (entity == null)
			return;
		// Server only. The tier number is rewritten on every use, and sendBlockUpdated with flag 3
		// both notifies the block and sends the change to clients.
		if (!world.isClientSide()) {
			BlockEntity be = world.getBlockEntity(pos);
			BlockState state = world.getBlockState(pos);
			if (be != null)
				be.getPersistentData().putDouble("tier", configTier(blockTier));
			if (world instanceof Level lw)
				lw.sendBlockUpdated(pos, state, state, 3);
		}
		// Non-living entities hold nothing, so no menu can match them and only the sneak branch
		// can act for them.
		ItemStack mainHand = entity instanceof LivingEntity living ? living.getMainHandItem() : ItemStack.EMPTY;
		if (tryOpenConfigMenu(entity, pos, mainHand, blockTier))
			return;
		if (entity.isShiftKeyDown()) {
			showConfigActionBar(entity, world, pos);
			return;
		}
		if (entity instanceof LivingEntity le && !le.level().isClientSide()) {
			double time = getNbtDouble(world, pos, "time", 5);
			double level = getNbtDouble(world, pos, "level", 1);
			boolean noparticle = getNbtBool(world, pos, "noparticle", false);
			// The stored level is one-based and maxBlockLevel caps it. With level 7 and
			// maxBlockLevel 3 this gives min(6, 2) = 2, an effect of level 3. A stored level of 0
			// or less gives a negative value, which the next line raises to 0.
			int amplifier = Math.min((int) level - 1, maxBlockLevel - 1);
			// Time is stored in seconds and converted at 20 ticks per second, so 2.5 becomes 50
			// ticks and any fractional tick is truncated. The effect is not ambient, and its
			// particles show unless noparticle is set.
			le.addEffect(new MobEffectInstance(effect, (int) (time * 20), Math.max(0, amplifier), false, !noparticle));
		}
	}

	/**
	 * Gives the one-based number stored as "tier". The switch expression covers every constant, so
	 * adding a tier without a case fails to compile.
	 */
	private static int configTier(EffectBlockTier tier) {
		return switch (tier) {
			case COMMON -> 1;
			case UNCOMMON -> 2;
			case RARE -> 3;
			case EPIC -> 4;
		};
	}

	/** @return true if a config menu was opened */
	private static boolean tryOpenConfigMenu(Entity entity, BlockPos pos, ItemStack mainHand, EffectBlockTier blockTier) {
		// The modifier item opens the general menu on any tier. Otherwise higher-tier blocks
		// accept fewer wrenches: COMMON takes all five, UNCOMMON smelted iron and up, RARE arcane
		// and magical, and EPIC only magical. Each wrench always opens its own menu, whatever the
		// block's tier. The method returns false when nothing matches or the entity is not a
		// server player.
		Item held = mainHand.getItem();
		if (held == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			return openMenu(entity, pos, (id, inv, blockPos) -> new EffectconfigMenu(id, inv, menuBuffer(blockPos)));
		return switch (blockTier) {
			case COMMON -> {
				if (held == BlockEffectModItems.TWIG_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier1Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.PALEBONE_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier2Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.SMELTED_IRON_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier3Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.ARCANE_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.MAGICAL_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)));
				yield false;
			}
			case UNCOMMON -> {
				if (held == BlockEffectModItems.SMELTED_IRON_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier3Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.ARCANE_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.MAGICAL_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)));
				yield false;
			}
			case RARE -> {
				if (held == BlockEffectModItems.ARCANE_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)));
				if (held == BlockEffectModItems.MAGICAL_WRENCH.get())
					yield openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)));
				yield false;
			}
			// The && short-circuits, so the menu is only opened when the magical wrench is held.
			case EPIC -> held == BlockEffectModItems.MAGICAL_WRENCH.get()
					&& openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)));
		};
	}

	/**
	 * Each menu gets a fresh unpooled buffer holding only the block position.
	 */
	private static FriendlyByteBuf menuBuffer(BlockPos pos) {
		return new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos);
	}

	/**
	 * Returns true only after handing the provider to a ServerPlayer. Any other entity, including
	 * every client-side player, gets false, so onUse goes on to its other branches.
	 */
	private static boolean openMenu(Entity entity, BlockPos pos, MenuFactory menuFactory) {
		if (entity instanceof ServerPlayer player) {
			player.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Effectconfig");
				}

				@Override
				public boolean shouldTriggerClientSideContainerClosingOnOpen() {
					return false;
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player entity) {
					return menuFactory.create(id, inventory, pos);
				}
			}, pos);
			return true;
		}
		return false;
	}

	private static void showConfigActionBar(Entity entity, LevelAccessor world, BlockPos pos) {
		// Commands need the server's dispatcher, so this returns on the client or when no server
		// is attached.
		if (entity.level().isClientSide() || entity.getServer() == null)
			return;
		double level = getNbtDouble(world, pos, "level", 1);
		double time = getNbtDouble(world, pos, "time", 5);
		entity.getServer().getCommands()
				.performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
								entity.level() instanceof ServerLevel serverLevel ? serverLevel : null, 4,
								entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(),
								entity),
						"title @s actionbar [{\"text\": \"Level : \",\"color\":\"red\"},{\"text\": \""
								+ Math.floor(level) + " \",\"color\":\"white\"},{\"text\":\"Time : \",\"color\":\"green\"},{\"text\":\""
								+ Math.round(time) + "\",\"color\":\"white\"}]");
	}

	/**
	 * A missing block entity and a missing key both yield the fallback, so unconfigured blocks
	 * read defaults.
	 */
	private static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag))
			return be.getPersistentData().getDouble(tag);
		return fallback;
	}

	/**
	 * Same lookup as getNbtDouble, but for booleans.
	 */
	private static boolean getNbtBool(LevelAccessor world, BlockPos pos, String tag, boolean fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag))
			return be.getPersistentData().getBoolean(tag);
		return fallback;
	}

	/**
	 * Lets each menu class be built from the window id, inventory and block position inside the
	 * anonymous MenuProvider.
	 */
	@FunctionalInterface
	private interface MenuFactory {
		AbstractContainerMenu create(int id, Inventory inventory, BlockPos pos);
	}
}
