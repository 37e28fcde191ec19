/*
 * Holds item offers at a market block, each with a price, a minimum level and a seller name, and
 * persists them as an NBT list that also reaches clients through the full save tag. The only
 * mutators are addOffer, removeOffer and clearOffers, and each one marks the entity changed when
 * the list actually changes. Callers read the offers through a read-only view.
 */
package net.pelvalin.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MarketBlockEntity extends BlockEntity{
	/**
	 * Limit checked by addOffer only.
	 */
	public static final int MAX_OFFERS = 100;

	private final List<MarketOffer> offers = new ArrayList<>();

	public MarketBlockEntity(BlockPos pos, BlockState state){
		super(BlockEffectModBlockEntities.MARKET.get(), pos, state);
	}

	public List<MarketOffer> getOffers(){
		return Collections.unmodifiableList(offers);
	}

	public int getOfferCount(){
		return offers.size();
	}

	/**
	 * Rejects a full market, an empty stack or a negative price. The stack is copied, so later
	 * changes to the caller's stack do not alter the offer, and a negative level is raised to 0.
	 */
	public boolean addOffer(ItemStack stack, double price, int requiredLevel, String seller){
		if(offers.size() >= MAX_OFFERS || stack.isEmpty() || price < 0.0d){
			return false;
		}
		offers.add(new MarketOffer(stack.copy(), price, Math.max(0, requiredLevel), seller));
		setChanged();
		return true;
	}

	/**
	 * Indices follow getOffers order, and removing an offer shifts all later offers down by one.
	 */
	public boolean removeOffer(int index){
		if(index < 0 || index >= offers.size()){
			return false;
		}
		offers.remove(index);
		setChanged();
		return true;
	}

	public void clearOffers(){
		// Returns early on an empty list, so no save is requested when nothing changes.
		if(offers.isEmpty()){
			return;
		}
		offers.clear();
		setChanged();
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.loadAdditional(tag, registries);
		offers.clear();
		ListTag list = tag.getList("offers", Tag.TAG_COMPOUND);
		for(int i = 0; i < list.size(); i++){
			// Entries that fail to load come back null and are skipped, so fewer offers than saved
			// rows may be restored.
			MarketOffer offer = MarketOffer.load(list.getCompound(i), registries);
			if(offer != null){
				offers.add(offer);
			}
		}
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.saveAdditional(tag, registries);
		ListTag list = new ListTag();
		for(MarketOffer offer : offers){
			list.add(offer.save(registries));
		}
		tag.put("offers", list);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries){
		return saveWithFullMetadata(registries);
	}

	public record MarketOffer(ItemStack stack, double price, int requiredLevel, String seller){
		public CompoundTag save(HolderLookup.Provider registries){
			CompoundTag tag = new CompoundTag();
			tag.put("item", stack.save(registries));
			tag.putDouble("price", price);
			tag.putInt("level", requiredLevel);
			tag.putString("seller", seller);
			return tag;
		}

		public static MarketOffer load(CompoundTag tag, HolderLookup.Provider registries){
			try{
				// An empty stack drops the entry, and any exception while reading drops it as
				// well, via the catch below.
				ItemStack stack = ItemStack.parseOptional(registries, tag.getCompound("item"));
				if(stack.isEmpty()){
					return null;
				}
				double price = tag.getDouble("price");
				// The level floor from addOffer is applied again to loaded data.
				int level = Math.max(0, tag.getInt("level"));
				String seller = tag.getString("seller");
				return new MarketOffer(stack, price, level, seller);
			}catch (Exception ignored){
				return null;
			}
		}
	}
}
