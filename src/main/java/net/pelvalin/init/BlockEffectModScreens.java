/*
 * Binds each of the mod's menu types to the client screen class that draws it, so that when the
 * server opens one of these menus the client knows which screen to build. The loader finds
 * clientLoad through the class annotation and calls it with a RegisterMenuScreensEvent. Every line
 * of that method pairs a menu type read from BlockEffectModMenus with a factory lambda. The
 * factories run later, each time a matching menu is opened, and pass the menu instance, the
 * player's inventory and the title straight to the screen constructor. The nested ScreenAccessor
 * interface gives other code one way to push state into an open screen without knowing its
 * concrete class.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.AnchorCreaScreen;
import net.pelvalin.client.gui.AnchorT1Screen;
import net.pelvalin.client.gui.AnchorT2Screen;
import net.pelvalin.client.gui.AnchorT3Screen;
import net.pelvalin.client.gui.AnchorT4Screen;
import net.pelvalin.client.gui.AnchorT5Screen;
import net.pelvalin.client.gui.BPCreaScreen;
import net.pelvalin.client.gui.BPT1Screen;
import net.pelvalin.client.gui.BPT2Screen;
import net.pelvalin.client.gui.BPT3Screen;
import net.pelvalin.client.gui.BPT4Screen;
import net.pelvalin.client.gui.BPT5Screen;
import net.pelvalin.client.gui.EffectconfigR1Screen;
import net.pelvalin.client.gui.EffectconfigScreen;
import net.pelvalin.client.gui.Effectconfigtier1Screen;
import net.pelvalin.client.gui.Effectconfigtier2R1Screen;
import net.pelvalin.client.gui.Effectconfigtier2Screen;
import net.pelvalin.client.gui.Effectconfigtier3R1Screen;
import net.pelvalin.client.gui.Effectconfigtier3Screen;
import net.pelvalin.client.gui.Effectconfigtier4R1Screen;
import net.pelvalin.client.gui.Effectconfigtier4R2Screen;
import net.pelvalin.client.gui.Effectconfigtier4Screen;
import net.pelvalin.client.gui.Effectconfigtier5R1Screen;
import net.pelvalin.client.gui.Effectconfigtier5R4Screen;
import net.pelvalin.client.gui.Effectconfigtier5Screen;
import net.pelvalin.client.gui.EffectzoneconfigScreen;
import net.pelvalin.client.gui.GivezoneguiScreen;
import net.pelvalin.client.gui.MarketconfigScreen;
import net.pelvalin.client.gui.MarketgeneralScreen;
import net.pelvalin.client.gui.SPCreaScreen;
import net.pelvalin.client.gui.SPT1Screen;
import net.pelvalin.client.gui.SPT2Screen;
import net.pelvalin.client.gui.SPT3Screen;
import net.pelvalin.client.gui.SPT4Screen;
import net.pelvalin.client.gui.SPT5Screen;
import net.pelvalin.client.gui.SlimeT1Screen;
import net.pelvalin.client.gui.SlimeT2Screen;
import net.pelvalin.client.gui.SlimeT3Screen;
import net.pelvalin.client.gui.SlimeT4Screen;
import net.pelvalin.client.gui.SlimeT5Screen;
import net.pelvalin.client.gui.SlimecreaScreen;
import net.pelvalin.client.gui.TPT1Screen;
import net.pelvalin.client.gui.TPT2Screen;
import net.pelvalin.client.gui.TPT3Screen;
import net.pelvalin.client.gui.TPT4Screen;
import net.pelvalin.client.gui.TPT5Screen;
import net.pelvalin.client.gui.TpCreaScreen;
import net.pelvalin.client.gui.TrampoScreen;
import net.pelvalin.client.gui.TrampoT1Screen;
import net.pelvalin.client.gui.TrampoT2Screen;
import net.pelvalin.client.gui.TrampoT3Screen;
import net.pelvalin.client.gui.TrampoT4Screen;
import net.pelvalin.client.gui.TrampoT5Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, where the imported screen classes could
 * not be loaded because they build on client-only rendering code.
 */
@EventBusSubscriber(Dist.CLIENT)
public class BlockEffectModScreens {
	/**
	 * Runs during client startup, before any menu is opened; a menu type left out of this method
	 * has no screen factory, so the client cannot show that menu when the server opens it.
	 */
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// The .get() call reads the menu type from its holder in BlockEffectModMenus when the
		// event fires, after registration has filled it, rather than when this class loads. The
		// holder name and the screen name need not match, as here, so each pair has to be checked
		// by hand when entries are added or renamed. Every screen in this method takes the same
		// three constructor arguments, which is why one lambda shape fits all of them.
		event.register(BlockEffectModMenus.EFFECTCONFIG_DONOTREGENERATE.get(), (menu, inventory, title) -> new EffectconfigScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.MARKETGENERAL.get(), (menu, inventory, title) -> new MarketgeneralScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.MARKETCONFIG.get(), (menu, inventory, title) -> new MarketconfigScreen(menu, inventory, title));
		// The five numbered effect-config screens are separate menu types, each with its own
		// class, so changing one of them does not affect the others.
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_1.get(), (menu, inventory, title) -> new Effectconfigtier1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_2.get(), (menu, inventory, title) -> new Effectconfigtier2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_3.get(), (menu, inventory, title) -> new Effectconfigtier3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4.get(), (menu, inventory, title) -> new Effectconfigtier4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5.get(), (menu, inventory, title) -> new Effectconfigtier5Screen(menu, inventory, title));
		// The R-suffixed entries are menu types of their own with distinct screen classes, and
		// they need their own registrations besides the numbered entries above.
		event.register(BlockEffectModMenus.EFFECTCONFIG_R_1.get(), (menu, inventory, title) -> new EffectconfigR1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_2_R_1.get(), (menu, inventory, title) -> new Effectconfigtier2R1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_3_R_1.get(), (menu, inventory, title) -> new Effectconfigtier3R1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4_R_1.get(), (menu, inventory, title) -> new Effectconfigtier4R1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5_R_1.get(), (menu, inventory, title) -> new Effectconfigtier5R1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5_R_4.get(), (menu, inventory, title) -> new Effectconfigtier5R4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4_R_2.get(), (menu, inventory, title) -> new Effectconfigtier4R2Screen(menu, inventory, title));
		// TRAMPO is bound on its own, apart from TRAMPO_T_1 to TRAMPO_T_5. Unlike the Anchor, SP,
		// Slime, BP and TP groups below, this group has no Crea entry.
		event.register(BlockEffectModMenus.TRAMPO.get(), (menu, inventory, title) -> new TrampoScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.TRAMPO_T_1.get(), (menu, inventory, title) -> new TrampoT1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TRAMPO_T_2.get(), (menu, inventory, title) -> new TrampoT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TRAMPO_T_3.get(), (menu, inventory, title) -> new TrampoT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TRAMPO_T_4.get(), (menu, inventory, title) -> new TrampoT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TRAMPO_T_5.get(), (menu, inventory, title) -> new TrampoT5Screen(menu, inventory, title));
		// The Anchor, SP, Slime, BP and TP groups each follow one pattern: five numbered screens
		// plus one Crea screen, six registrations per group.
		event.register(BlockEffectModMenus.ANCHOR_T_1.get(), (menu, inventory, title) -> new AnchorT1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.ANCHOR_T_2.get(), (menu, inventory, title) -> new AnchorT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.ANCHOR_T_3.get(), (menu, inventory, title) -> new AnchorT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.ANCHOR_T_4.get(), (menu, inventory, title) -> new AnchorT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.ANCHOR_T_5.get(), (menu, inventory, title) -> new AnchorT5Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.ANCHOR_CREA.get(), (menu, inventory, title) -> new AnchorCreaScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.SPT_1.get(), (menu, inventory, title) -> new SPT1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SPT_2.get(), (menu, inventory, title) -> new SPT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SPT_3.get(), (menu, inventory, title) -> new SPT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SPT_4.get(), (menu, inventory, title) -> new SPT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SPT_5.get(), (menu, inventory, title) -> new SPT5Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SP_CREA.get(), (menu, inventory, title) -> new SPCreaScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIME_T_1.get(), (menu, inventory, title) -> new SlimeT1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIME_T_2.get(), (menu, inventory, title) -> new SlimeT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIME_T_3.get(), (menu, inventory, title) -> new SlimeT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIME_T_4.get(), (menu, inventory, title) -> new SlimeT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIME_T_5.get(), (menu, inventory, title) -> new SlimeT5Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.SLIMECREA.get(), (menu, inventory, title) -> new SlimecreaScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.BPT_1.get(), (menu, inventory, title) -> new BPT1Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.BPT_2.get(), (menu, inventory, title) -> new BPT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.BPT_3.get(), (menu, inventory, title) -> new BPT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.BPT_4.get(), (menu, inventory, title) -> new BPT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.BPT_5.get(), (menu, inventory, title) -> new BPT5Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.BP_CREA.get(), (menu, inventory, title) -> new BPCreaScreen(menu, inventory, title));
		// GIVEZONEGUI sits between the BP and TP groups. Order inside this method has no effect,
		// because each call only records the factory for one menu type.
		event.register(BlockEffectModMenus.GIVEZONEGUI.get(), (menu, inventory, title) -> new GivezoneguiScreen(menu, inventory, title));
		event.register(BlockEffectModMenus.TP_CREA.get(), (menu, inventory, title) -> new TpCreaScreen(menu, inventory, title));
		// The TP group is registered from 5 down to 1. For the same reason, this order makes no
		// difference to which screen opens.
		event.register(BlockEffectModMenus.TPT_5.get(), (menu, inventory, title) -> new TPT5Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TPT_4.get(), (menu, inventory, title) -> new TPT4Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TPT_3.get(), (menu, inventory, title) -> new TPT3Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TPT_2.get(), (menu, inventory, title) -> new TPT2Screen(menu, inventory, title));
		event.register(BlockEffectModMenus.TPT_1.get(), (menu, inventory, title) -> new TPT1Screen(menu, inventory, title));
		// Each of the 53 menu types in this method is registered exactly once. A new menu type
		// therefore needs one new line here, not a second registration of an existing type.
		event.register(BlockEffectModMenus.EFFECTZONECONFIG.get(), (menu, inventory, title) -> new EffectzoneconfigScreen(menu, inventory, title));
	}

	// Implemented by screens whose widget state can be updated from outside the screen
	public interface ScreenAccessor {
		/**
		 * The caller picks the widget through elementType and name. elementState is typed as
		 * Object, so each implementing screen decides which runtime type it accepts for a given
		 * elementType and how to apply it to the widget.
		 */
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
