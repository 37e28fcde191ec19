// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import java.util.List;
import java.util.Map;

/** A villager: it offers two trades of its profession's list for its level (none while it has no profession). */
public class Villager extends AbstractVillager {
	private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);

	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}

	public void setVillagerData(VillagerData data) {
		this.villagerData = data;
	}

	@Override
	protected void updateTrades() {
		Map<Integer, List<VillagerTrades.ItemListing>> byLevel = VillagerTrades.TRADES.get(villagerData.getProfession());
		if (byLevel != null && byLevel.get(villagerData.getLevel()) != null)
			addOffersFromItemListings(offers, byLevel.get(villagerData.getLevel()), 2);
	}
}
