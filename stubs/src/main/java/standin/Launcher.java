// Part of the stand-in host (the launcher), not of the mod block_effect.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Optional;

/**
 * Plays the player: reads one action a line (a script file, or standard input) and prints what the player sees.
 * Verbs: give ITEM [COUNT], hold SLOT, wear ITEM [head|chest|legs|feet], useon X Y Z [FACE], use, attack X Y Z, break X Y Z,
 * hit, tp X Y Z, look YAW PITCH, walk FORWARD SIDEWAYS TICKS, jump, sneak on|off, tick N, gamemode MODE, gamerule NAME VALUE, key NAME, click LABEL[#N], clickat X Y,
 * type N TEXT, slide N VALUE, put INVENTORY_SLOT MENU_SLOT, close, book ID, world flat|void_hub|void, respawn, print player|block X Y Z|chat|hud|screen|tab ID; '#' starts a comment.
 * Entities, blocks and brewing: spawn TYPE X Y Z [PROFESSION LEVEL], interact, trade N, brew INGREDIENT, setblock X Y Z BLOCK;
 * give takes the potion component of /give's item argument: give minecraft:potion[potion_contents={potion:"minecraft:awkward"}].
 */
public final class Launcher {
	private final Host host;
	private final PrintStream out;
	private int chatShown;
	private int clientChatShown;

	public Launcher(Host host, PrintStream out) {
		this.host = host;
		this.out = out;
	}

	public static void run(String[] args) throws IOException {
		PrintStream out = System.out;
		Host host = Host.get();
		out.println("[host] loaded: " + String.join("; ", host.loader.loaded) + "; " + net.neoforged.neoforge.network.registration.PayloadRegistrar.registeredCount()
				+ " payload types, " + ClientView.keyMappings().size() + " key mappings");
		out.println("[host] registries: " + BuiltInRegistries.BLOCK.size() + " blocks, " + BuiltInRegistries.ITEM.size() + " items, "
				+ BuiltInRegistries.MOB_EFFECT.size() + " effects, " + BuiltInRegistries.ENTITY_TYPE.size() + " entity types, "
				+ BuiltInRegistries.BLOCK_ENTITY_TYPE.size() + " block-entity types");
		if (!host.modLoaded) {
			out.println("[host] missing: " + String.join("; ", host.loader.missing) + " - the game cannot start the mod");
			return;
		}
		try (Reader reader = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8) : new InputStreamReader(System.in, StandardCharsets.UTF_8)) {
			new Launcher(host, out).runScript(new BufferedReader(reader));
		}
	}

	public void runScript(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			out.println("> " + line);
			try {
				perform(line.split("\\s+"));
			} catch (RuntimeException e) {
				out.println("  ! " + e);
			}
			printNewChat();
		}
	}

	/** One player action. */
	public void perform(String[] w) {
		Player player = host.player;
		switch (w[0].toLowerCase(Locale.ROOT)) {
			case "give" -> {
				String[] idAndComponents = w[1].split("\\[", 2);
				ItemStack stack = new ItemStack(item(idAndComponents[0]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
				if (idAndComponents.length > 1)
					setComponents(stack, idAndComponents[1]);
				player.getInventory().add(stack);
				host.syncClient();
			}
			case "hold" -> {
				// Not range-checked here; the game only selects hotbar slots 0 to 8.
				player.getInventory().selected = Integer.parseInt(w[1]);
				host.syncClient();
			}
			case "wear" -> {
				ItemStack stack = new ItemStack(item(w[1]));
				net.minecraft.world.item.Equipable equipable = net.minecraft.world.item.Equipable.get(stack);
				EquipmentSlot slot = w.length > 2 ? EquipmentSlot.valueOf(w[2].toUpperCase(Locale.ROOT)) : equipable != null ? equipable.getEquipmentSlot() : EquipmentSlot.HEAD;
				player.setItemSlot(slot, stack);
				host.syncClient();
			}
			case "useon" -> useOn(pos(w, 1), w.length > 4 ? Direction.valueOf(w[4].toUpperCase(Locale.ROOT)) : Direction.UP);
			case "use" -> useItem();
			case "attack" -> {
				BlockPos pos = pos(w, 1);
				if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, PlayerInteractEvent.LeftClickBlock.Action.START)).isCanceled()) {
					BlockState state = host.level.getBlockState(pos);
					state.getBlock().attack(state, host.level, pos, player);
				}
			}
			case "break" -> out.println("  -> " + (breakBlock(pos(w, 1)) ? "broken" : "not broken"));
			case "hit" -> {
				// The first live entity within 3 blocks of the player's box, in list order, is hit
				// here; the game hits the entity under the crosshair.
				var target = host.level.getEntities(player, player.getBoundingBox().inflate(3.0), e -> e.isAlive()).stream().findFirst().orElse(null);
				out.println("  -> " + (target == null ? "nothing to hit" : "hit " + target));
				if (target != null) {
					ItemStack weapon = player.getMainHandItem();
					player.attack(target);
					if (target instanceof net.minecraft.world.entity.LivingEntity living && !weapon.isEmpty() && weapon.getItem().hurtEnemy(weapon, living, player))
						weapon.getItem().postHurtEnemy(weapon, living, player);
				}
			}
			case "spawn" -> spawn(w);
			case "interact" -> interact();
			case "trade" -> out.println("  -> " + trade(Integer.parseInt(w[1])));
			case "brew" -> out.println("  -> " + brew(item(w[1])));
			case "setblock" -> {
				ResourceLocation id = ResourceLocation.parse(w[4]);
				if (!BuiltInRegistries.BLOCK.containsKey(id))
					throw new IllegalArgumentException("no block " + id);
				host.level.setBlock(pos(w, 1), BuiltInRegistries.BLOCK.get(id).defaultBlockState(), 3);
				host.syncClient();
				out.println("  -> " + host.describeBlock(pos(w, 1)));
			}
			case "walk" -> {
				player.zza = Float.parseFloat(w[1]);
				player.xxa = Float.parseFloat(w[2]);
				host.tick(Integer.parseInt(w[3]));
				player.zza = 0;
				player.xxa = 0;
			}
			case "put" -> {
				int invSlot = Integer.parseInt(w[1]), menuSlot = Integer.parseInt(w[2]);
				var slot = player.containerMenu.getSlot(menuSlot);
				ItemStack stack = player.getInventory().removeItemNoUpdate(invSlot);
				slot.set(stack);
				host.localPlayer.containerMenu.getSlot(menuSlot).set(stack.copy());
				host.syncClient();
				out.println("  -> " + stack + " into slot " + menuSlot + " of the open menu");
			}
			case "key" -> out.println("  -> " + ClientView.key(w[1]));
			case "click" -> out.println("  -> " + ClientView.click(String.join(" ", java.util.Arrays.copyOfRange(w, 1, w.length))));
			case "clickat" -> out.println("  -> " + ClientView.clickAt(Integer.parseInt(w[1]), Integer.parseInt(w[2])));
			case "type" -> out.println("  -> " + ClientView.type(Integer.parseInt(w[1]), String.join(" ", java.util.Arrays.copyOfRange(w, 2, w.length))));
			case "slide" -> out.println("  -> " + ClientView.slide(Integer.parseInt(w[1]), Double.parseDouble(w[2])));
			case "close" -> out.println("  -> " + ClientView.close());
			case "book" -> out.println("  -> " + ClientView.openBook(w[1]));
			case "tp" -> {
				player.teleportTo(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
				host.syncClient();
			}
			case "look" -> {
				host.localPlayer.setYRot(Float.parseFloat(w[1]));
				host.localPlayer.setXRot(Float.parseFloat(w[2]));
				player.setYRot(host.localPlayer.getYRot());
				player.setXRot(host.localPlayer.getXRot());
			}
			case "mouse" -> out.println("  -> " + ClientView.mouse(Double.parseDouble(w[1]), Double.parseDouble(w[2])));
			case "jump" -> {
				player.setJumping(true);
				host.tick();
				player.setJumping(false);
			}
			case "sneak" -> {
				// The sneak key held or let go, which each tick then reads as the player's input.
				boolean on = "on".equalsIgnoreCase(w[1]);
				com.mojang.blaze3d.platform.InputConstants.setHeld(host.client.options.keyShift.getKey().getValue(), on);
				host.client.options.keyShift.setDown(on);
				player.setShiftKeyDown(on);
				host.syncClient();
			}
			case "world" -> {
				host.startWorld(w[1]);
				chatShown = clientChatShown = 0;
				out.println("  -> new " + w[1] + " world; player at " + host.player.blockPosition().toShortString());
			}
			case "respawn" -> {
				host.respawn();
				chatShown = 0;
			}
			case "tick" -> host.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
			case "gamemode" -> host.player.setGameMode(GameType.byName(w[1].toLowerCase(Locale.ROOT), GameType.SURVIVAL));
			case "gamerule" -> {
				GameRules.Key<?> key = GameRules.registered().keySet().stream().filter(k -> k.getId().equals(w[1])).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("no game rule " + w[1]));
				// Only boolean rules work here; an integer rule fails the cast, and runScript
				// prints the exception.
				GameRules.BooleanValue rule = (GameRules.BooleanValue) host.server.getGameRules().getRule((GameRules.Key) key);
				rule.set(Boolean.parseBoolean(w[2]), host.server);
				out.println("  -> game rule " + w[1] + " is now " + rule.serialize());
			}
			case "print" -> print(w);
			default -> out.println("  ? unknown action: " + w[0]);
		}
	}

	private void print(String[] w) {
		switch (w[1]) {
			case "player" -> {
				Player p = host.player;
				out.printf(Locale.ROOT, "  player at %.2f %.2f %.2f, motion %.3f %.3f %.3f, %s, health %.1f, %s%s%s%s%n", p.getX(), p.getY(), p.getZ(),
						p.getDeltaMovement().x, p.getDeltaMovement().y, p.getDeltaMovement().z, p.onGround() ? "on ground" : "in the air",
						p.getHealth(), host.player.gameMode().getName(), p.getAbilities().flying ? ", flying" : "", p.isSprinting() ? ", sprinting" : "",
						p.isShiftKeyDown() ? ", sneaking" : "");
				out.println("  holding " + p.getMainHandItem() + (p.getMainHandItem().isDamageableItem() ? " (damage " + p.getMainHandItem().getDamageValue() + "/" + p.getMainHandItem().getMaxDamage() + ")" : ""));
				for (MobEffectInstance e : host.localPlayer.getActiveEffects())
					out.println("  effect " + e);
				out.printf(Locale.ROOT, "  looking yaw %.1f pitch %.1f; experience level %d, %d points%n", host.localPlayer.getYRot(), host.localPlayer.getXRot(), p.experienceLevel, p.totalExperience);
				out.println("  advancements: " + host.player.getAdvancements().done());
			}
			case "block" -> out.println("  " + host.describeBlock(pos(w, 2)));
			case "chat" -> {
				chatShown = clientChatShown = 0;
				printNewChat();
			}
			case "tab" -> {
				var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse(w[2]));
				if (tab == null)
					throw new IllegalArgumentException("no creative tab " + w[2]);
				out.println("  tab " + tab.getDisplayName().getString() + ": " + tab.getDisplayItems().size() + " items");
				for (ItemStack stack : tab.getDisplayItems())
					out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.has(DataComponents.POTION_CONTENTS)
							? " " + stack.get(DataComponents.POTION_CONTENTS).getAllEffects() : ""));
			}
			case "hud", "screen" -> {
				for (String line : ClientView.frame())
					if (w[1].equals("hud") ? !line.startsWith("world ") : true)
						out.println("  " + line);
				if (host.title != null)
					out.println("  [title] " + host.title.getString() + (host.subtitle == null ? "" : " / " + host.subtitle.getString()));
				if (host.player.actionBar != null)
					out.println("  [action bar] " + host.player.actionBar.getString());
			}
			default -> out.println("  ? nothing to print: " + w[1]);
		}
	}

	/** What the server sent the player, then what the client showed its own player. */
	private void printNewChat() {
		var messages = host.player.shownMessages;
		for (; chatShown < messages.size(); chatShown++)
			out.println("  [chat] " + messages.get(chatShown));
		var clientMessages = host.localPlayer.shownMessages;
		for (; clientChatShown < clientMessages.size(); clientChatShown++)
			out.println("  [chat] " + clientMessages.get(clientChatShown));
	}

	/**
	 * A right-click on a block, as the game does it, on the client and then on the server: the block's useItemOn, then
	 * (passed on to the block) its useWithoutItem, then the held item's useOn. A sneaking player with an item skips the block.
	 */
	public InteractionResult useOn(BlockPos pos, Direction face) {
		host.syncClient();
		useOn(host.clientLevel, host.localPlayer, pos, face);
		InteractionResult result = useOn(host.level, host.player, pos, face);
		host.syncClient();
		out.println("  -> " + result);
		return result;
	}

	private static InteractionResult useOn(Level level, Player player, BlockPos pos, Direction face) {
		InteractionHand hand = InteractionHand.MAIN_HAND;
		ItemStack stack = player.getItemInHand(hand);
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
		BlockState state = level.getBlockState(pos);
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
		if (event.isCanceled())
			return event.getCancellationResult();
		// Only the main hand is used here; the game also looks at the off hand and tries it when
		// the main hand passes.
		boolean useBlock = !player.isShiftKeyDown() || stack.isEmpty() || stack.getItem().doesSneakBypassUse(stack, level, pos, player);
		if (useBlock) {
			ItemInteractionResult itemResult = state.useItemOn(stack, level, player, hand, hit);
			if (itemResult.consumesAction())
				return itemResult.result();
			if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
				InteractionResult blockResult = state.useWithoutItem(level, player, hit);
				if (blockResult.consumesAction())
					return blockResult;
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
	}

	/**
	 * The player breaks a block, as the game does on the server: the BreakEvent (a listener may cancel), the block goes,
	 * and the held item's mineBlock (tools wear).
	 */
	public boolean breakBlock(BlockPos pos) {
		Player player = host.player;
		BlockState state = host.level.getBlockState(pos);
		if (state.isAir() || NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.BreakEvent(host.level, pos, state, player)).isCanceled())
			return false;
		// Here the block is only removed: no playerWillDestroy, no drops and no game-mode check,
		// unlike the server's breaking, which drops the block's loot in survival.
		host.level.removeBlock(pos, false);
		ItemStack tool = player.getMainHandItem();
		if (!tool.isEmpty())
			tool.getItem().mineBlock(tool, host.level, state, pos, player);
		host.syncClient();
		return true;
	}

	/** A right-click in the air: the RightClickItem event, then the held item's use, on the client and then on the server. */
	public InteractionResult useItem() {
		host.syncClient();
		useItem(host.localPlayer);
		InteractionResult result = useItem(host.player);
		host.syncClient();
		out.println("  -> " + result);
		return result;
	}

	private static InteractionResult useItem(Player player) {
		InteractionHand hand = InteractionHand.MAIN_HAND;
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled())
			return event.getCancellationResult();
		ItemStack stack = player.getItemInHand(hand);
		if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem()))
			return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, hand);
		if (result.getObject() != stack)
			player.setItemInHand(hand, result.getObject());
		return result.getResult();
	}

	/**
	 * An entity of this type at x y z, as /summon makes one; a villager takes an optional profession and level (e.g.
	 * "spawn minecraft:villager 2 64 0 farmer 1").
	 */
	private void spawn(String[] w) {
		ResourceLocation id = ResourceLocation.parse(w[1]);
		Entity entity = BuiltInRegistries.ENTITY_TYPE.containsKey(id) ? BuiltInRegistries.ENTITY_TYPE.get(id).create(host.level) : null;
		if (entity == null)
			throw new IllegalArgumentException("no entity type to spawn: " + id);
		entity.moveTo(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
		if (entity instanceof Villager villager && w.length > 5)
			villager.setVillagerData(new VillagerData(VillagerProfession.ALL.stream().filter(p -> p.name().equals(w[5])).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("no profession " + w[5])), w.length > 6 ? Integer.parseInt(w[6]) : 1));
		// finalizeSpawn is never called here, unlike /summon, which calls it on a mob given no
		// data.
		host.level.addFreshEntity(entity);
		out.println("  -> spawned " + entity);
	}

	/**
	 * A right-click on the entity the player looks at (within its entity interaction range), as the server handles it:
	 * PlayerInteractEvent.EntityInteract (a listener may cancel it, with its result), then the entity's own interaction.
	 * A merchant that starts trading with the player shows its offers, which trade N then takes (until the next interact).
	 */
	public InteractionResult interact() {
		Player player = host.player;
		AbstractVillager trading = trader();
		if (trading != null)
			trading.setTradingPlayer(null);
		Vec3 eye = player.getEyePosition();
		Vec3 reach = eye.add(player.getViewVector(1.0F).scale(player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE)));
		Entity target = null;
		double nearest = Double.MAX_VALUE;
		for (Entity e : host.level.getEntities(player, new AABB(eye, reach).inflate(1.0), e -> !e.isSpectator() && e.isPickable())) {
			Optional<Vec3> hit = e.getBoundingBox().clip(eye, reach);
			if (hit.isPresent() && hit.get().distanceToSqr(eye) < nearest) {
				nearest = hit.get().distanceToSqr(eye);
				target = e;
			}
		}
		if (target == null) {
			out.println("  -> no entity in reach");
			return InteractionResult.PASS;
		}
		InteractionHand hand = InteractionHand.MAIN_HAND;
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
		InteractionResult result = event.isCanceled() ? event.getCancellationResult() : target.interact(player, hand);
		host.syncClient();
		out.println("  -> " + result + " on " + target);
		if (target instanceof AbstractVillager merchant && merchant.getTradingPlayer() == player) {
			MerchantOffers offers = merchant.getOffers();
			for (int i = 0; i < offers.size(); i++)
				out.println("  offer " + (i + 1) + ": " + offers.get(i));
		}
		return result;
	}

	/** Takes offer n (1 = first) of the merchant the player trades with: its costs leave the inventory, its result comes in. */
	public String trade(int n) {
		Player player = host.player;
		AbstractVillager trader = trader();
		if (trader == null)
			return "not trading with anyone";
		if (n < 1 || n > trader.getOffers().size())
			return "no offer " + n + " (there are " + trader.getOffers().size() + ")";
		MerchantOffer offer = trader.getOffers().get(n - 1);
		if (offer.isOutOfStock())
			return "offer " + n + " is out of stock";
		if (count(player, offer.getCostA()) < offer.getCostA().getCount() || count(player, offer.getCostB()) < offer.getCostB().getCount())
			return "cannot pay " + offer;
		take(player, offer.getCostA());
		take(player, offer.getCostB());
		ItemHandlerHelper.giveItemToPlayer(player, offer.assemble());
		trader.notifyTrade(offer);
		host.syncClient();
		return "traded " + offer;
	}

	/** The merchant trading with the player, if any. */
	private AbstractVillager trader() {
		for (Entity e : host.level.getAllEntities())
			if (e instanceof AbstractVillager merchant && !merchant.isRemoved() && merchant.getTradingPlayer() == host.player)
				return merchant;
		return null;
	}

	private static int count(Player player, ItemStack cost) {
		return player.getInventory().items.stream().filter(s -> !cost.isEmpty() && ItemStack.isSameItem(s, cost)).mapToInt(ItemStack::getCount).sum();
	}

	private static void take(Player player, ItemStack cost) {
		int left = cost.getCount();
		for (ItemStack s : player.getInventory().items) {
			if (left > 0 && !cost.isEmpty() && ItemStack.isSameItem(s, cost)) {
				int n = Math.min(left, s.getCount());
				s.shrink(n);
				left -= n;
			}
		}
	}

	/**
	 * Brews one of the held bottles with one of this ingredient from the inventory, through the host's brewing recipes (as a
	 * brewing stand does, without its fuel and wait): the result stays in the hand (or goes to the inventory when more bottles are held).
	 */
	public String brew(Item ingredientItem) {
		Player player = host.player;
		ItemStack held = player.getMainHandItem();
		ItemStack ingredient = player.getInventory().items.stream().filter(s -> s != held && s.is(ingredientItem)).findFirst().orElse(ItemStack.EMPTY);
		if (ingredient.isEmpty())
			return "no " + ingredientItem + " in the inventory";
		// One bottle at a time, with no fuel and no wait; a brewing stand brews up to three
		// bottles with blaze powder over 400 ticks.
		ItemStack result = host.brewing.mix(ingredient, held.copyWithCount(1));
		if (result.isEmpty())
			return "nothing brews from " + held + " with " + ingredientItem;
		ingredient.shrink(1);
		held.shrink(1);
		if (held.isEmpty())
			player.setItemInHand(InteractionHand.MAIN_HAND, result);
		else
			ItemHandlerHelper.giveItemToPlayer(player, result);
		host.syncClient();
		PotionContents contents = result.get(DataComponents.POTION_CONTENTS);
		return "brewed " + result + (contents == null ? "" : " " + contents.customEffects());
	}

	/** The item argument's components, as /give reads them; the host knows potion_contents={potion:"ID"}. */
	private static void setComponents(ItemStack stack, String components) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("potion_contents=\\{potion:\"?([a-z0-9_.:/-]+)\"?}]").matcher(components);
		if (!m.matches())
			throw new IllegalArgumentException("unknown item components [" + components);
		ResourceLocation id = ResourceLocation.parse(m.group(1));
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(BuiltInRegistries.POTION.getHolder(id).orElseThrow(() -> new IllegalArgumentException("no potion " + id))));
	}

	private static Item item(String id) {
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
		if (item == Items.AIR && !"minecraft:air".equals(ResourceLocation.parse(id).toString()))
			throw new IllegalArgumentException("no item " + id);
		return item;
	}

	private static BlockPos pos(String[] w, int from) {
		return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}
}
