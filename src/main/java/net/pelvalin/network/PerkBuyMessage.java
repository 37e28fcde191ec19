/*
 * Buys the next tier of a named perk, on the server. The client sends a perk id and a desired
 * tier. The server normalises the id, clamps the tier, and accepts only the tier exactly one above
 * the current one. If the player lacks perk points, coins are turned into points one at a time at
 * a rising price. Then the tier cost is spent, the new tier is stored and the vars are flagged for
 * syncing.
 */
package net.pelvalin.network;

import java.util.Locale;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record PerkBuyMessage(String perkId, int targetTier) implements CustomPacketPayload {

	public static final Type<PerkBuyMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "perk_buy"));

	/**
	 * The perk id is capped at 32 characters on both write and read, so a longer string fails to
	 * encode or decode.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PerkBuyMessage> STREAM_CODEC = StreamCodec.of((buffer, msg) -> {
		buffer.writeUtf(msg.perkId, 32);
		buffer.writeInt(msg.targetTier);
	}, buffer -> new PerkBuyMessage(buffer.readUtf(32), buffer.readInt()));

	@Override
	public Type<PerkBuyMessage> type() {
		return TYPE;
	}

	public static void handleData(final PerkBuyMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> buyPerk(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void buyPerk(Player player, PerkBuyMessage message) {
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		PerkSystem.refreshMaxLivesFromTier(vars);
		// The id is trimmed and lower-cased with the root locale so matching does not depend on
		// the server's language. A null id becomes empty and falls through to "Unknown perk."
		String id = message.perkId == null ? "" : message.perkId.trim().toLowerCase(Locale.ROOT);
		// The tier is clamped to 1..MAX_TIER, so a request for tier 0 becomes 1. A perk already at
		// MAX_TIER can never pass the next check, because the target cannot go above MAX_TIER.
		int target = Math.max(1, Math.min(PerkSystem.MAX_TIER, message.targetTier));
		int current;
		switch (id) {
			case "max_lives" -> current = (int) vars.perkMaxLivesTier;
			case "life_saver" -> current = (int) vars.perkLifeSaverTier;
			case "coin_saver" -> current = (int) vars.perkCoinSaverTier;
			case "dash" -> current = (int) vars.perkDashTier;
			case "no_gravity" -> current = (int) vars.perkNoGravityTier;
			case "teleport" -> current = (int) vars.perkTeleportTier;
			case "vertical_dash" -> current = (int) vars.perkVerticalDashTier;
			case "ninja_jump" -> current = (int) vars.perkNinjaJumpTier;
			case "slide" -> current = (int) vars.perkSlideTier;
			case "inverted_gravity" -> current = (int) vars.perkInvertedGravityTier;
			default -> {
				player.sendSystemMessage(Component.literal("Unknown perk."));
				return;
			}
		}
		// Only the next tier passes: a perk at tier 2 accepts a target of 3 and nothing else.
		if (target != current + 1) {
			player.sendSystemMessage(Component.literal("You must buy tiers in order."));
			return;
		}

		// Missing perk points are bought with coins, one at a time
		double cost = getTierCost(id, target);
		// Each pass buys one point. Points bought in earlier passes are kept even if a later pass
		// returns for lack of coins.
		while (vars.perkPoints < cost) {
			double coinNeeded = getNextPerkPointCoinCost(vars.perkPointsPurchased);
			if (vars.money < coinNeeded) {
				player.sendSystemMessage(Component.literal("Not enough coins for next perk point (need " + (int) Math.ceil(coinNeeded) + ")."));
				return;
			}
			vars.money -= coinNeeded;
			vars.perkPoints += 1;
			vars.perkPointsPurchased += 1;
			player.sendSystemMessage(Component.literal("Bought 1 perk point for " + (int) Math.ceil(coinNeeded) + " coins."));
		}

		// The tier cost is spent and the new tier is stored in the field that matches the id
		// checked above.
		vars.perkPoints -= cost;
		switch (id) {
			case "max_lives" -> vars.perkMaxLivesTier = target;
			case "life_saver" -> vars.perkLifeSaverTier = target;
			case "coin_saver" -> vars.perkCoinSaverTier = target;
			case "dash" -> vars.perkDashTier = target;
			case "no_gravity" -> vars.perkNoGravityTier = target;
			case "teleport" -> vars.perkTeleportTier = target;
			case "vertical_dash" -> vars.perkVerticalDashTier = target;
			case "ninja_jump" -> {
				vars.perkNinjaJumpTier = target;
				// Raising ninja_jump also refills its charges for the new tier.
				PerkSystem.fillNinjaChargesForCurrentTier(vars);
			}
			case "slide" -> vars.perkSlideTier = target;
			case "inverted_gravity" -> vars.perkInvertedGravityTier = target;
			default -> {
			}
		}
		// This runs again after the new tier is stored, so any values derived from tiers follow
		// the upgrade before the vars are flagged for syncing.
		PerkSystem.refreshMaxLivesFromTier(vars);
		vars.markSyncDirty();
		player.sendSystemMessage(Component.literal("Perk upgraded: " + id + " tier " + target));
	}

	/**
	 * As written, every tier of every perk costs one perk point.
	 */
	private static double getTierCost(String perkId, int targetTier) {
		return 1;
	}

	/**
	 * With n as purchases so far plus 1, the price is 25 + e^(0.04n) + 10·n^1.05. The first point
	 * (n = 1) costs about 36.04, shown as 37, and the tenth (n = 10) costs about 138.69, shown as
	 * 139.
	 */
	private static double getNextPerkPointCoinCost(double currentPurchases) {
		double n = Math.max(0, currentPurchases + 1);
		return 25.0D + Math.exp(0.04D * n) + (10.0D * Math.pow(n, 1.05D));
	}

	/**
	 * Registered at common setup, like the other messages.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PerkBuyMessage.TYPE, PerkBuyMessage.STREAM_CODEC, PerkBuyMessage::handleData);
	}
}
