// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A living entity: health, attributes, effects (ticked, counting down, their attribute modifiers applied and removed),
 * equipment, and walking movement from its input (xxa sideways, zza forward, jumping).
 */
public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	protected boolean dead;
	protected boolean jumping;
	public float xxa;
	public float yya;
	public float zza;
	public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
	private int noJumpDelay;
	private double lastScale = 1.0;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.health = getMaxHealth();
	}

	@Override
	public float getYHeadRot() {
		return yHeadRot;
	}

	@Override
	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	@Override
	public void setYBodyRot(float yBodyRot) {
		this.yBodyRot = yBodyRot;
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return attributes.getValue(attribute);
	}

	public double getAttributeBaseValue(Holder<Attribute> attribute) {
		return attributes.getBaseValue(attribute);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount) {
		// Posts no LivingHealEvent, unlike NeoForge, so listeners can neither change nor cancel
		// healing.
		if (health > 0)
			setHealth(health + amount);
	}

	public boolean isDeadOrDying() {
		return health <= 0;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0;
	}

	public DamageSources damageSources() {
		return level().damageSources();
	}

	/** Takes damage, less a fifth per level of resistance; dies at zero health. */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Unlike Minecraft, there is no armour, absorption or brief immunity after a hit, and of
		// NeoForge's damage events only LivingDamageEvent.Pre is posted.
		if (isInvulnerable() || isDeadOrDying() || level().isClientSide())
			return false;
		MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
		if (resistance != null)
			amount *= Math.max(0, 1.0F - 0.2F * (resistance.getAmplifier() + 1));
		amount = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
		setHealth(health - amount);
		if (isDeadOrDying())
			die(source);
		return amount > 0;
	}

	public void die(DamageSource source) {
		if (dead)
			return;
		dead = true;
		// A cancelled LivingDeathEvent does not stop the death here as it does in NeoForge, and
		// nothing is dropped.
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
	}

	@Override
	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
		// No LivingFallEvent is posted first, unlike NeoForge, so listeners cannot change or
		// cancel the fall damage.
		int damage = (int) Math.ceil((fallDistance - getAttributeValue(Attributes.SAFE_FALL_DISTANCE)) * multiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
		if (damage <= 0)
			return false;
		hurt(source, damage);
		return true;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return List.copyOf(activeEffects.values());
	}

	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	/** Adds the effect, or makes an active one stronger or longer; a new effect starts (onEffectStarted) with its modifiers. */
	public boolean addEffect(MobEffectInstance instance, Entity source) {
		// No canBeAffected check or MobEffectEvent.Applicable comes first, unlike NeoForge, so
		// every effect is accepted.
		MobEffectInstance current = activeEffects.get(instance.getEffect());
		NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, current, instance, source));
		if (current == null) {
			activeEffects.put(instance.getEffect(), instance);
			onEffectAdded(instance, source);
			return true;
		}
		if (current.update(instance)) {
			instance.getEffect().value().removeAttributeModifiers(attributes);
			instance.getEffect().value().addAttributeModifiers(attributes, current.getAmplifier());
			return true;
		}
		return false;
	}

	protected void onEffectAdded(MobEffectInstance instance, Entity source) {
		if (!level().isClientSide()) {
			instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
			instance.onEffectStarted(this);
		}
	}

	/** Removes the effect unless a MobEffectEvent.Remove listener cancels it. */
	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance current = activeEffects.get(effect);
		if (current == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, current)).isCanceled())
			return false;
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed != null)
			onEffectRemoved(removed);
		return removed != null;
	}

	public boolean removeAllEffects() {
		// True whenever an effect was active even if listeners cancel every removal, and it also
		// runs on the client, where Minecraft's version returns false at once.
		boolean any = !activeEffects.isEmpty();
		for (Holder<MobEffect> effect : List.copyOf(activeEffects.keySet()))
			removeEffect(effect);
		return any;
	}

	protected void onEffectRemoved(MobEffectInstance instance) {
		instance.getEffect().value().removeAttributeModifiers(attributes);
	}

	/** Each effect's tick, on either side (the client's player runs its copies too); only the server lets them expire. */
	public void tickEffects() {
		for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
			if (!activeEffects.containsKey(instance.getEffect()))
				continue;
			if (!instance.tick(this, () -> {
			})) {
				if (!level().isClientSide()) {
					NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
					if (activeEffects.remove(instance.getEffect()) != null)
						onEffectRemoved(instance);
				}
			}
		}
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	private final Map<EquipmentSlot, ItemStack> appliedEquipment = new EnumMap<>(EquipmentSlot.class);

	/** The modifiers of what is worn and held follow the equipment: the old stack's go, the new one's come. */
	protected void updateEquipmentModifiers() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack now = getItemBySlot(slot);
			ItemStack before = appliedEquipment.getOrDefault(slot, ItemStack.EMPTY);
			// Stacks are compared by identity, where Minecraft compares their contents, and no
			// LivingEquipmentChangeEvent is posted.
			if (now == before)
				continue;
			before.getOrDefault(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS, net.minecraft.world.item.component.ItemAttributeModifiers.EMPTY)
					.forEach(slot, (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
			now.getOrDefault(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS, net.minecraft.world.item.component.ItemAttributeModifiers.EMPTY)
					.forEach(slot, (attribute, modifier) -> getAttribute(attribute).addOrUpdateTransientModifier(modifier));
			appliedEquipment.put(slot, now);
		}
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/** An arm swing (a left-click): the item in that hand hears of it first (NeoForge's item extension). */
	public void swing(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		// The boolean from onEntitySwing, which cancels the swing in NeoForge, changes nothing
		// here.
		if (!stack.isEmpty())
			stack.getItem().onEntitySwing(stack, this, hand);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	/** Living entities can be looked at and clicked while they are in the world. */
	@Override
	public boolean isPickable() {
		return !isRemoved();
	}

	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;

	/** Starts using the stack in this hand (a potion drunk): after the item's use duration its finishUsingItem runs. */
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem())
			return;
		useItem = stack;
		usedItemHand = hand;
		// No LivingEntityUseItemEvent.Start is posted, unlike NeoForge, so the item's duration
		// stands and the start cannot be cancelled.
		useItemRemaining = stack.getItem().getUseDuration(stack, this);
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	/** Each tick of a use: another item in the hand stops it; when the time is up the server finishes it, and the hand gets what it returns. */
	protected void updatingUsingItem() {
		if (!isUsingItem())
			return;
		if (!ItemStack.isSameItem(getItemInHand(usedItemHand), useItem)) {
			stopUsingItem();
			return;
		}
		useItem = getItemInHand(usedItemHand);
		// The item's onUseTick is never called, unlike Minecraft, and no NeoForge use-item tick or
		// finish events are posted.
		if (--useItemRemaining <= 0 && !level().isClientSide()) {
			ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
			if (result != useItem)
				setItemInHand(usedItemHand, result);
			stopUsingItem();
		}
	}

	public float getScale() {
		return (float) getAttributeValue(Attributes.SCALE);
	}

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		return super.getDimensions(pose).scale(getScale());
	}

	@Override
	protected double getDefaultGravity() {
		return getAttributeValue(Attributes.GRAVITY);
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	protected float getJumpPower() {
		return (float) getAttributeValue(Attributes.JUMP_STRENGTH);
	}

	public double getJumpBoostPower() {
		MobEffectInstance jump = getEffect(MobEffects.JUMP);
		return jump == null ? 0.0 : 0.1F * (jump.getAmplifier() + 1.0F);
	}

	protected void jumpFromGround() {
		float power = getJumpPower();
		if (power <= 1.0E-5F)
			return;
		Vec3 motion = getDeltaMovement();
		setDeltaMovement(motion.x, Math.max(power + getJumpBoostPower(), motion.y), motion.z);
		if (isSprinting()) {
			float yaw = getYRot() * net.minecraft.util.Mth.DEG_TO_RAD;
			addDeltaMovement(new Vec3(-net.minecraft.util.Mth.sin(yaw) * 0.2, 0.0, net.minecraft.util.Mth.cos(yaw) * 0.2));
		}
		NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}

	@Override
	public void tick() {
		baseTick();
		updateEquipmentModifiers();
		updatingUsingItem();
		if (!level().isClientSide())
			tickEffects();
		if (getScale() != lastScale) {
			lastScale = getScale();
			refreshDimensions();
		}
		aiStep();
	}

	/** Jumping, then movement from the input. */
	public void aiStep() {
		if (noJumpDelay > 0)
			noJumpDelay--;
		if (jumping && onGround() && noJumpDelay == 0) {
			jumpFromGround();
			noJumpDelay = 10;
		}
		travel(new Vec3(xxa, yya, zza));
	}

	/** Walking with friction on the ground and drag in the air; gravity as its attribute, levitation and slow falling applied. */
	public void travel(Vec3 input) {
		boolean onGround = onGround();
		// Ground friction is fixed at the usual block value 0.6, where Minecraft reads the block
		// underfoot (ice is 0.98), and there is no water, lava or gliding branch.
		float friction = onGround ? 0.6F * 0.91F : 0.91F;
		float speed = onGround ? (float) getAttributeValue(Attributes.MOVEMENT_SPEED) * (0.21600002F / (friction * friction * friction)) : 0.02F;
		moveRelative(speed, input);
		move(MoverType.SELF, getDeltaMovement());
		Vec3 motion = getDeltaMovement();
		double dy = motion.y;
		MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
		if (levitation != null)
			dy += (0.05 * (levitation.getAmplifier() + 1) - dy) * 0.2;
		else if (!isNoGravity())
			dy -= dy <= 0 && hasEffect(MobEffects.SLOW_FALLING) ? Math.min(getGravity(), 0.01) : getGravity();
		setDeltaMovement(motion.x * friction, dy * 0.98F, motion.z * friction);
	}

	public void moveRelative(float speed, Vec3 input) {
		double lengthSqr = input.lengthSqr();
		if (lengthSqr < 1.0E-7)
			return;
		Vec3 v = (lengthSqr > 1.0 ? input.normalize() : input).scale(speed);
		float sin = net.minecraft.util.Mth.sin(getYRot() * net.minecraft.util.Mth.DEG_TO_RAD);
		float cos = net.minecraft.util.Mth.cos(getYRot() * net.minecraft.util.Mth.DEG_TO_RAD);
		addDeltaMovement(new Vec3(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
	}

	public int getArmorValue() {
		return (int) getAttributeValue(Attributes.ARMOR);
	}
}
