/*
 * Registers the mod's menu types in the "block_effect" namespace and defines how a menu keeps and
 * shares the state of its screen elements. Each static holder adds one menu type to a single
 * deferred register, built by IMenuTypeExtension.create from a constructor reference; holders only
 * resolve after the register is attached to an event bus and registration has run. MenuAccessor
 * keeps element state in a map keyed "elementType:name". Its send method writes the value locally
 * first, then sends a MenuStateUpdateMessage to the other side. Its typed getter reads a value
 * back and falls back to a caller-supplied default.
 */
package net.pelvalin.init;

import java.util.Map;

import net.pelvalin.network.MenuStateUpdateMessage;
import net.pelvalin.world.inventory.AnchorCreaMenu;
import net.pelvalin.world.inventory.AnchorT1Menu;
import net.pelvalin.world.inventory.AnchorT2Menu;
import net.pelvalin.world.inventory.AnchorT3Menu;
import net.pelvalin.world.inventory.AnchorT4Menu;
import net.pelvalin.world.inventory.AnchorT5Menu;
import net.pelvalin.world.inventory.BPCreaMenu;
import net.pelvalin.world.inventory.BPT1Menu;
import net.pelvalin.world.inventory.BPT2Menu;
import net.pelvalin.world.inventory.BPT3Menu;
import net.pelvalin.world.inventory.BPT4Menu;
import net.pelvalin.world.inventory.BPT5Menu;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.EffectconfigR1Menu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier2R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier3R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier4R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier4R2Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.pelvalin.world.inventory.Effectconfigtier5R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier5R4Menu;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.pelvalin.world.inventory.SPCreaMenu;
import net.pelvalin.world.inventory.SPT1Menu;
import net.pelvalin.world.inventory.SPT2Menu;
import net.pelvalin.world.inventory.SPT3Menu;
import net.pelvalin.world.inventory.SPT4Menu;
import net.pelvalin.world.inventory.SPT5Menu;
import net.pelvalin.world.inventory.SlimeT1Menu;
import net.pelvalin.world.inventory.SlimeT2Menu;
import net.pelvalin.world.inventory.SlimeT3Menu;
import net.pelvalin.world.inventory.SlimeT4Menu;
import net.pelvalin.world.inventory.SlimeT5Menu;
import net.pelvalin.world.inventory.SlimecreaMenu;
import net.pelvalin.world.inventory.TPT1Menu;
import net.pelvalin.world.inventory.TPT2Menu;
import net.pelvalin.world.inventory.TPT3Menu;
import net.pelvalin.world.inventory.TPT4Menu;
import net.pelvalin.world.inventory.TPT5Menu;
import net.pelvalin.world.inventory.TpCreaMenu;
import net.pelvalin.world.inventory.TrampoMenu;
import net.pelvalin.world.inventory.TrampoT1Menu;
import net.pelvalin.world.inventory.TrampoT2Menu;
import net.pelvalin.world.inventory.TrampoT3Menu;
import net.pelvalin.world.inventory.TrampoT4Menu;
import net.pelvalin.world.inventory.TrampoT5Menu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Java runs static field initializers in source order, so REGISTRY must stay above every holder
 * that calls REGISTRY.register. If a holder were moved above it, class loading would hit a null
 * register and fail with a NullPointerException.
 */
public class BlockEffectModMenus {
	/**
	 * The single deferred register for all menu types below. Each string passed to register
	 * becomes the id "block_effect:<string>", and that id, not the Java field name, is what the
	 * game uses to identify the menu type. Registering the same string twice in this register is
	 * rejected with an exception, so every new entry needs a unique name.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "block_effect");
	/**
	 * IMenuTypeExtension.create expects a factory taking (window id, player inventory,
	 * FriendlyByteBuf), so each menu constructor referenced here must accept those three
	 * arguments. The buffer carries any extra data written when the menu is opened. The registry
	 * name "effectconfig_donotregenerate" does not follow the field-naming pattern of the others,
	 * so renaming the field leaves the id unchanged, while editing the string changes the id.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<EffectconfigMenu>> EFFECTCONFIG_DONOTREGENERATE = REGISTRY.register("effectconfig_donotregenerate", () -> IMenuTypeExtension.create(EffectconfigMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MarketgeneralMenu>> MARKETGENERAL = REGISTRY.register("marketgeneral", () -> IMenuTypeExtension.create(MarketgeneralMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MarketconfigMenu>> MARKETCONFIG = REGISTRY.register("marketconfig", () -> IMenuTypeExtension.create(MarketconfigMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier1Menu>> EFFECTCONFIGTIER_1 = REGISTRY.register("effectconfigtier_1", () -> IMenuTypeExtension.create(Effectconfigtier1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier2Menu>> EFFECTCONFIGTIER_2 = REGISTRY.register("effectconfigtier_2", () -> IMenuTypeExtension.create(Effectconfigtier2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier3Menu>> EFFECTCONFIGTIER_3 = REGISTRY.register("effectconfigtier_3", () -> IMenuTypeExtension.create(Effectconfigtier3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4Menu>> EFFECTCONFIGTIER_4 = REGISTRY.register("effectconfigtier_4", () -> IMenuTypeExtension.create(Effectconfigtier4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5Menu>> EFFECTCONFIGTIER_5 = REGISTRY.register("effectconfigtier_5", () -> IMenuTypeExtension.create(Effectconfigtier5Menu::new));
	/**
	 * The R-suffixed entries follow the same pattern as the plain tier entries, each bound to its
	 * own menu class. Their names are not consecutive per tier: tier 4 has r_1 and r_2, tier 5 has
	 * r_1 and r_4. Each is still a separate id.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<EffectconfigR1Menu>> EFFECTCONFIG_R_1 = REGISTRY.register("effectconfig_r_1", () -> IMenuTypeExtension.create(EffectconfigR1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier2R1Menu>> EFFECTCONFIGTIER_2_R_1 = REGISTRY.register("effectconfigtier_2_r_1", () -> IMenuTypeExtension.create(Effectconfigtier2R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier3R1Menu>> EFFECTCONFIGTIER_3_R_1 = REGISTRY.register("effectconfigtier_3_r_1", () -> IMenuTypeExtension.create(Effectconfigtier3R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4R1Menu>> EFFECTCONFIGTIER_4_R_1 = REGISTRY.register("effectconfigtier_4_r_1", () -> IMenuTypeExtension.create(Effectconfigtier4R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5R1Menu>> EFFECTCONFIGTIER_5_R_1 = REGISTRY.register("effectconfigtier_5_r_1", () -> IMenuTypeExtension.create(Effectconfigtier5R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5R4Menu>> EFFECTCONFIGTIER_5_R_4 = REGISTRY.register("effectconfigtier_5_r_4", () -> IMenuTypeExtension.create(Effectconfigtier5R4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4R2Menu>> EFFECTCONFIGTIER_4_R_2 = REGISTRY.register("effectconfigtier_4_r_2", () -> IMenuTypeExtension.create(Effectconfigtier4R2Menu::new));
	/**
	 * The trampo group registers a base menu plus tiers 1 to 5. Calling get() on any of these
	 * holders before registration has run throws, because a DeferredHolder has no value until
	 * then.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoMenu>> TRAMPO = REGISTRY.register("trampo", () -> IMenuTypeExtension.create(TrampoMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT1Menu>> TRAMPO_T_1 = REGISTRY.register("trampo_t_1", () -> IMenuTypeExtension.create(TrampoT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT2Menu>> TRAMPO_T_2 = REGISTRY.register("trampo_t_2", () -> IMenuTypeExtension.create(TrampoT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT3Menu>> TRAMPO_T_3 = REGISTRY.register("trampo_t_3", () -> IMenuTypeExtension.create(TrampoT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT4Menu>> TRAMPO_T_4 = REGISTRY.register("trampo_t_4", () -> IMenuTypeExtension.create(TrampoT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT5Menu>> TRAMPO_T_5 = REGISTRY.register("trampo_t_5", () -> IMenuTypeExtension.create(TrampoT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT1Menu>> ANCHOR_T_1 = REGISTRY.register("anchor_t_1", () -> IMenuTypeExtension.create(AnchorT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT2Menu>> ANCHOR_T_2 = REGISTRY.register("anchor_t_2", () -> IMenuTypeExtension.create(AnchorT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT3Menu>> ANCHOR_T_3 = REGISTRY.register("anchor_t_3", () -> IMenuTypeExtension.create(AnchorT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT4Menu>> ANCHOR_T_4 = REGISTRY.register("anchor_t_4", () -> IMenuTypeExtension.create(AnchorT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT5Menu>> ANCHOR_T_5 = REGISTRY.register("anchor_t_5", () -> IMenuTypeExtension.create(AnchorT5Menu::new));
	/**
	 * The "crea" variants (anchor_crea, sp_crea, slimecrea, bp_crea, tp_crea) are registered as
	 * separate menu types alongside the numbered tiers of the same family. Each needs its own menu
	 * class and its own holder.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorCreaMenu>> ANCHOR_CREA = REGISTRY.register("anchor_crea", () -> IMenuTypeExtension.create(AnchorCreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT1Menu>> SPT_1 = REGISTRY.register("spt_1", () -> IMenuTypeExtension.create(SPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT2Menu>> SPT_2 = REGISTRY.register("spt_2", () -> IMenuTypeExtension.create(SPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT3Menu>> SPT_3 = REGISTRY.register("spt_3", () -> IMenuTypeExtension.create(SPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT4Menu>> SPT_4 = REGISTRY.register("spt_4", () -> IMenuTypeExtension.create(SPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT5Menu>> SPT_5 = REGISTRY.register("spt_5", () -> IMenuTypeExtension.create(SPT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPCreaMenu>> SP_CREA = REGISTRY.register("sp_crea", () -> IMenuTypeExtension.create(SPCreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT1Menu>> SLIME_T_1 = REGISTRY.register("slime_t_1", () -> IMenuTypeExtension.create(SlimeT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT2Menu>> SLIME_T_2 = REGISTRY.register("slime_t_2", () -> IMenuTypeExtension.create(SlimeT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT3Menu>> SLIME_T_3 = REGISTRY.register("slime_t_3", () -> IMenuTypeExtension.create(SlimeT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT4Menu>> SLIME_T_4 = REGISTRY.register("slime_t_4", () -> IMenuTypeExtension.create(SlimeT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT5Menu>> SLIME_T_5 = REGISTRY.register("slime_t_5", () -> IMenuTypeExtension.create(SlimeT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimecreaMenu>> SLIMECREA = REGISTRY.register("slimecrea", () -> IMenuTypeExtension.create(SlimecreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT1Menu>> BPT_1 = REGISTRY.register("bpt_1", () -> IMenuTypeExtension.create(BPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT2Menu>> BPT_2 = REGISTRY.register("bpt_2", () -> IMenuTypeExtension.create(BPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT3Menu>> BPT_3 = REGISTRY.register("bpt_3", () -> IMenuTypeExtension.create(BPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT4Menu>> BPT_4 = REGISTRY.register("bpt_4", () -> IMenuTypeExtension.create(BPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT5Menu>> BPT_5 = REGISTRY.register("bpt_5", () -> IMenuTypeExtension.create(BPT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPCreaMenu>> BP_CREA = REGISTRY.register("bp_crea", () -> IMenuTypeExtension.create(BPCreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<GivezoneguiMenu>> GIVEZONEGUI = REGISTRY.register("givezonegui", () -> IMenuTypeExtension.create(GivezoneguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TpCreaMenu>> TP_CREA = REGISTRY.register("tp_crea", () -> IMenuTypeExtension.create(TpCreaMenu::new));
	/**
	 * The tp group is declared from tier 5 down to tier 1. The ids are fixed by the strings, so
	 * the declaration order here only changes the order in which entries are added to the
	 * register, not which id each class gets.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TPT5Menu>> TPT_5 = REGISTRY.register("tpt_5", () -> IMenuTypeExtension.create(TPT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT4Menu>> TPT_4 = REGISTRY.register("tpt_4", () -> IMenuTypeExtension.create(TPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT3Menu>> TPT_3 = REGISTRY.register("tpt_3", () -> IMenuTypeExtension.create(TPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT2Menu>> TPT_2 = REGISTRY.register("tpt_2", () -> IMenuTypeExtension.create(TPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT1Menu>> TPT_1 = REGISTRY.register("tpt_1", () -> IMenuTypeExtension.create(TPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<EffectzoneconfigMenu>> EFFECTZONECONFIG = REGISTRY.register("effectzoneconfig", () -> IMenuTypeExtension.create(EffectzoneconfigMenu::new));

	/**
	 * Implemented by menus whose screens exchange element state with the other side. Only
	 * getMenuState() and getSlots() must be supplied. The send and typed-read methods are default
	 * methods built on the map that getMenuState() returns.
	 */
	public interface MenuAccessor {
		/**
		 * Returns the backing store for element state. It must be mutable, because
		 * sendMenuStateUpdate writes into it directly. Keys are the element type and name joined
		 * by a colon: type 0 with name "amount" is stored under "0:amount", which is distinct from
		 * type 1 with the same name, "1:amount".
		 */
		public Map<String, Object> getMenuState();

		/**
		 * Maps slot indices to Slot objects for the implementing menu. The default methods in this
		 * interface do not use it.
		 */
		public Map<Integer, Slot> getSlots();

		/**
		 * The same map key is built here and in the typed getter, so a value written with
		 * (elementType, name) is read back only with exactly the same pair. The needClientUpdate
		 * flag only takes effect on the client branch. On the server it is ignored.
		 */
		default void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
			// The value is stored before anything is sent, so reads on this side see it
			// immediately without waiting for a round trip. A second call with the same type and
			// name replaces the earlier value.
			getMenuState().put(elementType + ":" + name, elementState);
			// A ServerPlayer means this code is running on the logical server, so the update goes
			// to that player's client only. If the player is neither a ServerPlayer nor in a
			// client-side level, neither branch runs and the value is only stored locally.
			if (player instanceof ServerPlayer serverPlayer) {
				PacketDistributor.sendToPlayer(serverPlayer, new MenuStateUpdateMessage(elementType, name, elementState));
			} else if (player.level().isClientSide) {
				// On the client, the open screen is refreshed only if it implements ScreenAccessor
				// and the caller asked for it. The instanceof pattern binds accessor before the &&
				// is evaluated. If no screen is open, or the open screen is of another kind, only
				// the network send below happens.
				if (Minecraft.getInstance().screen instanceof BlockEffectModScreens.ScreenAccessor accessor && needClientUpdate)
					accessor.updateMenuState(elementType, name, elementState);
				// This send runs for every client-side call, whatever needClientUpdate is, so the
				// server's copy of the state follows each change made on the client.
				PacketDistributor.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState));
			}
		}

		/**
		 * The map holds Object values, so returning them as the caller's type T needs an unchecked
		 * cast. That is why the warning is suppressed here.
		 */
		@SuppressWarnings("unchecked")
		default <T> T getMenuState(int elementType, String name, T defaultValue) {
			try {
				// getOrDefault returns defaultValue only when the key is absent. An entry that was
				// stored with a null value comes back as null, not as the default. For example,
				// after sendMenuStateUpdate(p, 0, "amount", 5, false), getMenuState(0, "amount",
				// 1) yields 5, and getMenuState(0, "other", 1) yields 1.
				return (T) getMenuState().getOrDefault(elementType + ":" + name, defaultValue);
			} catch (ClassCastException e) {
				return defaultValue;
			}
		}
	}
}
