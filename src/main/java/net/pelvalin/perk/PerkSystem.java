/*
 * Keeps per-tier number tables for lives, coin discount and each active perk, and turns a tier
 * into a value by clamping it to 0..MAX_TIER and indexing the table. tryUseActivePerk is the entry
 * point for a named action: it normalizes all tiers through refreshMaxLivesFromTier, then hands
 * off to one use method, which checks tier and cooldown, changes velocity or position, and starts
 * a cooldown or a duration. tickActivePerks must run once per server tick to count down cooldowns,
 * keep no-gravity and inverted gravity going, refill ninja charges and drive slides. All of this
 * state lives in the player's PlayerVariables attachment, except the inverted ceiling-jump
 * cooldown, which is an int in the player's persistent CompoundTag.
 */
package net.pelvalin.perk;

import java.util.Locale;

import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 「残機 / 図書カード」と各パーク権能のティアスケーリングを一元定義する。
 * <p>
 * ティア上限は {@link #MAX_TIER}（5）。ここでは最大残機ティアとパーク群の「数値テーブル」と、
 * その定数をもとにした自然回復・コイン消費・アクティブ実行のタイマー処理をまとめる。
 *
 * @see net.pelvalin.network.BlockEffectModVariables.PlayerVariables
 */
public class PerkSystem {

    /** 各パークのティアの上限（各配列の最大インデックス）。 */
    public static final int MAX_TIER = 5;
    /**
     * Key of the int in the player's persistent data that holds the ticks left before the next
     * inverted-gravity ceiling jump; tryInvertedCeilingJump sets it to 8, tickInvertedGravity
     * counts it down, and cancelInvertedGravity removes it.
     */
    private static final String INVERTED_JUMP_CD = "be_ig_jump_cd";

    /**
     * Every table has MAX_TIER + 1 = 6 entries indexed by tier. Index 0 of each perk table is 0,
     * which means "not owned", and the use methods also reject tier 0 explicitly. Only the lives
     * table starts at a non-zero base of 5.0.
     */
    private static final double[] MAX_LIVES_BY_TIER = {5.0, 10.0, 20.0, 40.0, 75.0, 100.0};
    private static final double[] LIFE_SAVER_CHANCE = {0.0, 0.10, 0.175, 0.25, 0.325, 0.40};
    private static final double[] COIN_SAVER_RATE = {0.0, 0.05, 0.075, 0.10, 0.125, 0.15};
    private static final double[] DASH_DISTANCE = {0.0, 1.8, 2.4, 3.0, 3.8, 5.0};
    /**
     * Cooldowns are in ticks; formatCooldownSeconds divides by 20, so tier 1 dash shows 1200 ticks
     * as "60.0s" and tier 5 shows 320 ticks as "16.0s".
     */
    private static final int[] DASH_CD_TICKS = {0, 1200, 900, 600, 400, 320};
    /**
     * Duration and cooldown both start on the same activation, so the cooldown counts down while
     * the effect runs: at tier 1, 3600 - 60 = 3540 cooldown ticks remain when floating ends.
     */
    private static final int[] NO_GRAVITY_DURATION_TICKS = {0, 60, 100, 150, 160, 200};
    private static final int[] NO_GRAVITY_CD_TICKS = {0, 3600, 3600, 2400, 1800, 1200};
    /**
     * Length in blocks of the ray cast from the eye along the look direction in useTeleport.
     */
    private static final double[] TELEPORT_RANGE = {0.0, 5.0, 7.0, 10.0, 12.0, 15.0};
    private static final int[] TELEPORT_CD_TICKS = {0, 3600, 2400, 1800, 1200, 800};
    /**
     * useVerticalDash assigns this directly as the vertical velocity; compare the 0.42 base jump
     * speed used in estimateJumpVelocity.
     */
    private static final double[] VERTICAL_DASH_VY = {0.0, 0.6, 1.2, 1.6, 2.4, 3.2};
    private static final int[] VERTICAL_DASH_CD_TICKS = {0, 1200, 900, 600, 400, 300};
    /** 空中ブーストの所持チャージ数（ティアごと）。 */
    private static final int[] NINJA_JUMP_MAX_CHARGES = {0, 2, 2, 3, 3, 4};
    /**
     * Ticks needed to regain one charge. Charges refill one at a time, so at tier 1 going from 0
     * to 2 charges takes 2 × 400 = 800 ticks.
     */
    private static final int[] NINJA_JUMP_RECHARGE_TICKS = {0, 400, 320, 320, 240, 200};
    /**
     * The slide covers this distance in the fixed SLIDE_DURATION_TICKS, so tier 5 moves 15 / 40 =
     * 0.375 blocks per tick.
     */
    private static final double[] SLIDE_DISTANCE = {0.0, 6.0, 9.0, 9.0, 12.0, 15.0};
    /**
     * スライディング中のヒットボクス高さ（マイクラ既定 1.8 より小さいほどくぐりやすい）。
     */
    private static final float[] SLIDE_HITBOX_HEIGHT = {0f, 1.58f, 1.38f, 0.99f, 0.86f, 0.72f};
    /**
     * スライディング中の目高。実際には {@link #getSlideEyeHeightClamped} でヒットボクス内に収める。
     */
    private static final float[] SLIDE_EYE_HEIGHT = {0f, 1.42f, 1.12f, 0.48f, 0.40f, 0.34f};
    /**
     * 第三者視点でプレイヤーモデルを傾ける角度（度）。
     */
    private static final float[] SLIDE_RENDER_TILT_DEG = {0f, 22f, 38f, 54f, 68f, 82f};
    /**
     * The slide length is the same 40 ticks at every tier, and it also caps the slide time when a
     * wall stops forward progress before the distance is reached.
     */
    private static final int SLIDE_DURATION_TICKS = 40;
    private static final int[] SLIDE_CD_TICKS = {0, 600, 560, 500, 440, 400};
    /**
     * Inverted gravity has no duration table: it runs until it is cancelled, and this cooldown
     * starts only at that point.
     */
    private static final int[] INVERTED_GRAVITY_CD_TICKS = {0, 840, 760, 700, 640, 600};

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private PerkSystem() {
    }

    /** 最大残機ティアからの最大残機。 */
    public static double getMaxLivesForTier(int tier) {
        // Out-of-range tiers are clamped before indexing: tier 9 reads index 5 (100.0) and tier -1
        // reads index 0 (5.0).
        return MAX_LIVES_BY_TIER[clampTier(tier)];
    }

    /** 生存特化（節約）ティアからの、残機を消費しない確率 [0,1]。 */
    public static double getLifeSaverChance(int tier) {
        return LIFE_SAVER_CHANCE[clampTier(tier)];
    }

    /** 図書カード節約ティアから、コスト軽減率（例: 0.15 で 15%軽減）に変換。 */
    public static double getCoinSaverRate(int tier) {
        // The rate is a fraction subtracted from 1 in getEffectiveCoinCost: at tier 5 the rate is
        // 0.15, so a base cost of 100 becomes 85.
        return COIN_SAVER_RATE[clampTier(tier)];
    }

    /** ダッシュで設定する水平速度（距離相当）。 */
    public static double getDashDistance(int tier) {
        // useDash uses this value as the magnitude of the horizontal velocity it sets, not as a
        // position offset.
        return DASH_DISTANCE[clampTier(tier)];
    }

    /** ダッシュのクールダウン（tick）。 */
    public static int getDashCooldownTicks(int tier) {
        return DASH_CD_TICKS[clampTier(tier)];
    }

    /** 無重力継続時間（tick）。 */
    public static int getNoGravityDurationTicks(int tier) {
        return NO_GRAVITY_DURATION_TICKS[clampTier(tier)];
    }

    /** 無重力のクールダウン（tick）。 */
    public static int getNoGravityCooldownTicks(int tier) {
        return NO_GRAVITY_CD_TICKS[clampTier(tier)];
    }

    /** テレポートの最大距離。 */
    public static double getTeleportRange(int tier) {
        return TELEPORT_RANGE[clampTier(tier)];
    }

    /** テレポートのクールダウン（tick）。 */
    public static int getTeleportCooldownTicks(int tier) {
        return TELEPORT_CD_TICKS[clampTier(tier)];
    }

    /** 上方向ダッシュで設定する vy。 */
    public static double getVerticalDashVy(int tier) {
        return VERTICAL_DASH_VY[clampTier(tier)];
    }

    /** 上方向ダッシュのクールダウン（tick）。 */
    public static int getVerticalDashCooldownTicks(int tier) {
        return VERTICAL_DASH_CD_TICKS[clampTier(tier)];
    }

    /** 空中ブーストのチャージ上限（ティア別）。 */
    public static int getNinjaJumpMaxCharges(int tier) {
        return NINJA_JUMP_MAX_CHARGES[clampTier(tier)];
    }

    /** 空中ブースト 1 チャージ回復の補充時間（tick）。 */
    public static int getNinjaJumpRechargeTicks(int tier) {
        return NINJA_JUMP_RECHARGE_TICKS[clampTier(tier)];
    }

    /** スライディングで移動する最大水平距離（ブロック）。 */
    public static double getSlideDistance(int tier) {
        return SLIDE_DISTANCE[clampTier(tier)];
    }

    /** スライディング中のヒットボクス高さ（通常 1.8 より小さい）。 */
    public static float getSlideHitboxHeight(int tier) {
        return SLIDE_HITBOX_HEIGHT[clampTier(tier)];
    }

    /** スライディング中の目の高さ（汎用値。実用上は {@link #getSlideEyeHeightClamped} 参照）。 */
    public static float getSlideEyeHeight(int tier) {
        return SLIDE_EYE_HEIGHT[clampTier(tier)];
    }

    /**
     * 目の高さをヒットボクス内にクランプした値。
     * <p>
     * ヒットボクス高さ - 0.05 を上限、0.12 を下限とする。
     */
    public static float getSlideEyeHeightClamped(int tier) {
        // Tier 3 example: h = 0.99 and eye = 0.48 give min(0.48, 0.94) = 0.48. At tier 0 both are
        // 0, min(0, -0.05) = -0.05, and the 0.12 floor wins.
        float h = getSlideHitboxHeight(tier);
        float eye = getSlideEyeHeight(tier);
        return Math.max(0.12f, Math.min(eye, h - 0.05f));
    }

    /**
     * 第三者視点のプレイヤーモデルの傾き（度）。
     */
    public static float getSlideRenderTiltDegrees(int tier) {
        return SLIDE_RENDER_TILT_DEG[clampTier(tier)];
    }

    /**
     * スライディング中かどうか（{@code null} なら false）。
     */
    public static boolean isPlayerSliding(Player player) {
        if (player == null) {
            return false;
        }
        // A player counts as sliding exactly while slideRemainingTicks is positive; finishSlide
        // resets it to 0.
        BlockEffectModVariables.PlayerVariables vars =
                player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        return (int) vars.slideRemainingTicks > 0;
    }

    /**
     * ジャンプ入力でスライディングを終了する。
     * 水平速度を 0.2 倍に落とし、垂直速度は残す。
     */
    public static void cancelSlideFromJump(ServerPlayer player) {
        BlockEffectModVariables.PlayerVariables vars =
                player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        // The early return stops a jump with no slide in progress from starting the slide
        // cooldown; finishSlide with true also damps horizontal speed.
        if ((int) vars.slideRemainingTicks <= 0) {
            return;
        }
        finishSlide(player, vars, true);
    }

    /** スライディングのクールダウン（tick）。 */
    public static int getSlideCooldownTicks(int tier) {
        return SLIDE_CD_TICKS[clampTier(tier)];
    }

    /** 反転重力のクールダウン（tick）。 */
    public static int getInvertedGravityCooldownTicks(int tier) {
        return INVERTED_GRAVITY_CD_TICKS[clampTier(tier)];
    }

    /**
     * 各ティアを範囲内に収め、ティア表から残機・ニンジャチャージを上限内に収め直す。
     */
    public static void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars) {
        // Tiers are clamped in place so that later getters and the (int) casts elsewhere read
        // in-range values; the cast drops any fractional part first.
        vars.perkMaxLivesTier = clampTier((int) vars.perkMaxLivesTier);
        vars.perkLifeSaverTier = clampTier((int) vars.perkLifeSaverTier);
        vars.perkCoinSaverTier = clampTier((int) vars.perkCoinSaverTier);
        vars.perkDashTier = clampTier((int) vars.perkDashTier);
        vars.perkNoGravityTier = clampTier((int) vars.perkNoGravityTier);
        vars.perkTeleportTier = clampTier((int) vars.perkTeleportTier);
        vars.perkVerticalDashTier = clampTier((int) vars.perkVerticalDashTier);
        vars.perkNinjaJumpTier = clampTier((int) vars.perkNinjaJumpTier);
        vars.perkSlideTier = clampTier((int) vars.perkSlideTier);
        vars.perkInvertedGravityTier = clampTier((int) vars.perkInvertedGravityTier);
        // maxLives is recomputed from the tier on every call, so lowering the tier also lowers the
        // cap: 30 lives at tier 2 (cap 20) are clamped to 20.
        vars.maxLives = getMaxLivesForTier((int) vars.perkMaxLivesTier);
        vars.lives = Math.max(0, Math.min(vars.lives, vars.maxLives));
        int ninjaTier = (int) vars.perkNinjaJumpTier;
        int maxCharges = getNinjaJumpMaxCharges(ninjaTier);
        // If the tier allows no charges, the recharge timer is also zeroed, so
        // getCooldownTicksForAction reports 0 for ninja_jump.
        vars.ninjaCharges = Math.max(0, Math.min(vars.ninjaCharges, maxCharges));
        if (maxCharges == 0) {
            vars.ninjaRechargeTicks = 0;
        }
    }

    /**
     * 残機消費ロジック。
     * <ul>
     *   <li>生存特化ティアの確率で、残機を失わない</li>
     *   <li>そうでなければ残機を 1 消費する</li>
     * </ul>
     *
     * @return 残機を消費したなら {@code true}、節約で消費しなかったなら {@code false}
     */
    public static boolean tryConsumeLife(Player player, BlockEffectModVariables.PlayerVariables vars) {
        // Lives are clamped to [0, maxLives] first, so out-of-range values get normalized even
        // when the save roll below succeeds.
        vars.lives = Math.max(0, Math.min(vars.lives, vars.maxLives));
        double saveChance = getLifeSaverChance((int) vars.perkLifeSaverTier);
        // The random number is drawn only when the chance is positive. nextDouble is in [0,1), so
        // at tier 5 (0.40) a roll of 0.39 saves the life and 0.40 does not.
        if (saveChance > 0 && player.getRandom().nextDouble() < saveChance) {
            return false;
        }
        // Lives never go below 0, and the method still returns true when the player already had 0
        // lives.
        vars.lives = Math.max(0, vars.lives - 1);
        return true;
    }

    /** 図書カード節約を加味した実請求額を出す。 */
    public static double getEffectiveCoinCost(BlockEffectModVariables.PlayerVariables vars, double baseCost) {
        // A negative base cost is treated as 0, so the charge can never become a refund.
        double cost = Math.max(0.0, baseCost);
        double saveRate = getCoinSaverRate((int) vars.perkCoinSaverTier);
        return cost * (1.0 - saveRate);
    }

    /**
     * 跳躍力上昇効果を加味したジャンプ初速の概算。
     *
     * @return 上方向の初速（バニラ基準 0.42）
     */
    public static double estimateJumpVelocity(Player player) {
        // 0.42 is the vanilla jump speed. Jump Boost amplifier 0 (level I) gives 0.42 × 1.1 =
        // 0.462, and amplifier 1 gives 0.42 × 1.2 = 0.504.
        double vy = 0.42;
        MobEffectInstance jump = player.getEffect(MobEffects.JUMP);
        if (jump != null) {
            vy *= (1.0 + 0.1 * (jump.getAmplifier() + 1));
        }
        return vy;
    }

    /**
     * 図書カード（通貨）を節約ティアで補正しつつ支払う。成功可否を返す。
     */
    public static boolean trySpendCoins(Player player, double baseCost) {
        BlockEffectModVariables.PlayerVariables vars =
                player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        // The refresh clamps perkCoinSaverTier before it is used as a table index for the
        // discount.
        refreshMaxLivesFromTier(vars);
        double effectiveCost = getEffectiveCoinCost(vars, baseCost);
        // The 1e-9 tolerance lets a balance that falls short of the cost only by floating-point
        // error still pay: 84.99999999995 against a cost of 85 passes.
        if (vars.money + 1e-9 < effectiveCost) {
            return false;
        }
        // Clamping at 0 absorbs that tolerance, which could otherwise leave a tiny negative
        // balance.
        vars.money = Math.max(0.0, vars.money - effectiveCost);
        vars.markSyncDirty();
        return true;
    }

    /**
     * アクティブ権能の発動。クールダウン中・未ティアは何もしない（false）。
     *
     * @param actionRaw dash / no_gravity / teleport / vertical_dash / ninja_jump / slide /
     *                  inverted_gravity / cancel_inverted_gravity
     * @return 実発動した場合 {@code true}（このとき同期 dirty を立てる）
     */
    public static boolean tryUseActivePerk(Player player, String actionRaw) {
        BlockEffectModVariables.PlayerVariables vars =
                player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        refreshMaxLivesFromTier(vars);
        // A null action becomes "" and falls to the default branch. Trimming and lowercasing with
        // Locale.ROOT makes " Dash " match "dash" whatever the default locale is.
        String action = actionRaw == null ? "" : actionRaw.trim().toLowerCase(Locale.ROOT);
        // Each use method returns true only if it acted; a failed attempt such as a cooldown or
        // tier 0 changes nothing and does not mark the variables dirty.
        boolean changed = switch (action) {
            case "dash" -> useDash(player, vars);
            case "no_gravity" -> useNoGravity(player, vars);
            case "teleport" -> useTeleport(player, vars);
            case "vertical_dash" -> useVerticalDash(player, vars);
            case "ninja_jump" -> useNinjaJump(player, vars);
            case "slide" -> useSlide(player, vars);
            case "inverted_gravity" -> useInvertedGravity(player, vars);
            case "cancel_inverted_gravity" -> cancelInvertedGravity(player, vars);
            default -> false;
        };
        if (changed) {
            vars.markSyncDirty();
        }
        return changed;
    }

    /**
     * 毎 tick の処理（クールダウン減算・無重力継続・反転重力・ニンジャジャンプ補充・スライディング移動）。
     *
     * @return 状態に変更があれば {@code true}
     */
    public static boolean tickActivePerks(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
        // The |= operator makes every decrementCooldown call run even after one has returned true.
        boolean changed = false;

        changed |= decrementCooldown(vars, "dash");
        changed |= decrementCooldown(vars, "no_gravity");
        changed |= decrementCooldown(vars, "teleport");
        changed |= decrementCooldown(vars, "vertical_dash");
        changed |= decrementCooldown(vars, "slide");
        changed |= decrementCooldown(vars, "inverted_gravity");

        // While no-gravity lasts, it is reasserted every tick and fall distance is cleared, so
        // only a fall after it ends can count toward fall damage.
        if ((int) vars.noGravityDurationTicks > 0) {
            vars.noGravityDurationTicks = Math.max(0, vars.noGravityDurationTicks - 1);
            player.setNoGravity(true);
            player.fallDistance = 0f;
            changed = true;
        }
        // Inverted gravity is paused while sliding. useSlide refuses to start during inverted
        // gravity, but useInvertedGravity does not check for a slide, so this guard covers that
        // order.
        if ((int) vars.invertedGravityDurationTicks > 0 && (int) vars.slideRemainingTicks <= 0) {
            if (tickInvertedGravity(player)) {
                changed = true;
            }
        }
        // No-gravity is lifted only when neither effect is active and the player is not flying;
        // the isNoGravity check skips the setter when there is nothing to undo.
        if ((int) vars.noGravityDurationTicks <= 0 && (int) vars.invertedGravityDurationTicks <= 0
                && player.isNoGravity() && !player.getAbilities().flying) {
            player.setNoGravity(false);
        }

        int ninjaTier = (int) vars.perkNinjaJumpTier;
        int ninjaMax = getNinjaJumpMaxCharges(ninjaTier);
        // If the ninja tier allows no charges, any leftover charges or timer are wiped.
        if (ninjaMax <= 0) {
            if ((int) vars.ninjaCharges != 0 || (int) vars.ninjaRechargeTicks != 0) {
                vars.ninjaCharges = 0;
                vars.ninjaRechargeTicks = 0;
                changed = true;
            }
        } else {
            // Charges above the tier maximum, for example after the tier was lowered, are trimmed
            // here.
            if ((int) vars.ninjaCharges > ninjaMax) {
                vars.ninjaCharges = ninjaMax;
                changed = true;
            }
            // Tier 1 trace: max 2, charges 0, timer 0. The first tick sets the timer to 400 and
            // decrements it to 399; 399 ticks later it reaches 0, charges becomes 1, and the timer
            // restarts at 400 because 1 < 2.
            if ((int) vars.ninjaCharges < ninjaMax) {
                if ((int) vars.ninjaRechargeTicks <= 0) {
                    vars.ninjaRechargeTicks = getNinjaJumpRechargeTicks(ninjaTier);
                    changed = true;
                }
                vars.ninjaRechargeTicks = Math.max(0, vars.ninjaRechargeTicks - 1);
                // As a result, changed is true on every tick of a refill, not only when a charge
                // is gained.
                changed = true; // 補充カウントダウン進行中
                if ((int) vars.ninjaRechargeTicks <= 0) {
                    vars.ninjaCharges = Math.min(ninjaMax, vars.ninjaCharges + 1);
                    if ((int) vars.ninjaCharges < ninjaMax) {
                        vars.ninjaRechargeTicks = getNinjaJumpRechargeTicks(ninjaTier);
                    }
                    changed = true;
                }
            } else if ((int) vars.ninjaRechargeTicks != 0) {
                vars.ninjaRechargeTicks = 0;
                changed = true;
            }
        }

        // tickSlideMovement may end the slide itself; the variables are marked dirty on every tick
        // a slide was active.
        if ((int) vars.slideRemainingTicks > 0) {
            tickSlideMovement(player, vars);
            changed = true;
            vars.markSyncDirty();
        }

        return changed;
    }

    /** アクションの残りクールダウン（tick, 0..）。 */
    public static int getCooldownTicksForAction(BlockEffectModVariables.PlayerVariables vars, String action) {
        // Unlike tryUseActivePerk, this switch matches the raw string, so it is case-sensitive and
        // an unknown or differently cased id yields 0.
        return switch (action) {
            case "dash" -> (int) vars.cooldownDashTicks;
            case "no_gravity" -> (int) vars.cooldownNoGravityTicks;
            case "teleport" -> (int) vars.cooldownTeleportTicks;
            case "vertical_dash" -> (int) vars.cooldownVerticalDashTicks;
            case "slide" -> (int) vars.cooldownSlideTicks;
            case "inverted_gravity" -> (int) vars.cooldownInvertedGravityTicks;
            case "ninja_jump" -> {
                int tier = (int) vars.perkNinjaJumpTier;
                int max = getNinjaJumpMaxCharges(tier);
                // Ninja jump reports the recharge time only when no charge is left, since with at
                // least one charge it can be used right away.
                yield (max > 0 && (int) vars.ninjaCharges <= 0) ? (int) vars.ninjaRechargeTicks : 0;
            }
            default -> 0;
        };
    }

    /**
     * Converts at 20 ticks per second: 130 ticks gives "6.5s", and zero or negative gives "0.0s".
     * Locale.ROOT keeps the decimal point a dot.
     */
    public static String formatCooldownSeconds(int ticks) {
        if (ticks <= 0) {
            return "0.0s";
        }
        return String.format(Locale.ROOT, "%.1fs", ticks / 20.0);
    }

    /** ニンジャジャンプの残チャージを、現在のティア最大値まで満タンにする。 */
    public static void fillNinjaChargesForCurrentTier(BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkNinjaJumpTier;
        int max = getNinjaJumpMaxCharges(tier);
        // At tier 0 the maximum is 0, so this empties the charges. The timer is stopped because a
        // full pool needs no recharge.
        vars.ninjaCharges = max;
        vars.ninjaRechargeTicks = 0;
    }

    /**
     * 未知のティア値が来ても壊れないようにし、表の範囲に揃える。
     */
    public static int clampTier(int tier) {
        // Every table lookup goes through this clamp, so any int is a valid index: -3 becomes 0
        // and 7 becomes 5.
        if (tier < 0) {
            return 0;
        }
        if (tier > MAX_TIER) {
            return MAX_TIER;
        }
        return tier;
    }

    // ---- 以下、発動処理 ----

    private static boolean useDash(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkDashTier;
        // A tier-0 perk or a running cooldown returns false without touching any state.
        if (tier <= 0 || (int) vars.cooldownDashTicks > 0) {
            return false;
        }
        Vec3 look = player.getLookAngle();
        // Only the horizontal part of the look vector is kept. Looking straight up or down leaves
        // a near-zero vector that cannot be normalized, so the dash fails without starting a
        // cooldown.
        Vec3 h = new Vec3(look.x, 0.0, look.z);
        if (h.lengthSqr() < 1.0e-6) {
            return false;
        }
        // The vector is normalized before scaling, so pitch does not shorten the dash: tier 3
        // always sets horizontal speed 3.0, and the current vertical speed is kept.
        h = h.normalize().scale(getDashDistance(tier));
        Vec3 d = player.getDeltaMovement();
        player.setDeltaMovement(h.x, d.y, h.z);
        // hurtMarked flags the entity so the server sends the changed velocity to the client; the
        // same pattern follows every velocity change in this class.
        player.hurtMarked = true;
        vars.cooldownDashTicks = getDashCooldownTicks(tier);
        return true;
    }

    private static boolean useNoGravity(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkNoGravityTier;
        if (tier <= 0 || (int) vars.cooldownNoGravityTicks > 0) {
            return false;
        }
        // The duration and the cooldown start together; tickActivePerks then counts the duration
        // down and keeps gravity off until it reaches 0.
        vars.noGravityDurationTicks = getNoGravityDurationTicks(tier);
        vars.cooldownNoGravityTicks = getNoGravityCooldownTicks(tier);
        player.setNoGravity(true);
        player.fallDistance = 0f;
        return true;
    }

    private static boolean useTeleport(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkTeleportTier;
        if (tier <= 0 || (int) vars.cooldownTeleportTicks > 0) {
            return false;
        }
        // The ray runs from the eye to range blocks along the look direction. It stops at block
        // collision shapes and passes through fluids; on a miss the ray end is used.
        Vec3 eye = player.getEyePosition(1.0f);
        Vec3 look = player.getLookAngle();
        double range = getTeleportRange(tier);
        Vec3 end = eye.add(look.scale(range));
        HitResult hit = player.level().clip(
                new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        Vec3 target = (hit.getType() == HitResult.Type.MISS) ? end : hit.getLocation();
        // The destination is one block above the hit point, or above the end of the ray when
        // nothing is hit. A wall or ceiling hit instead places the player clear of the hit face.
        Vec3 dest = new Vec3(target.x, target.y + 1.0, target.z);
        // For a side-face hit the player is pushed half their width plus 0.05 out along the face
        // normal (0.35 for a width of 0.6) at the hit height. For a DOWN face, a ceiling hit from
        // below, the player is lowered by their full height plus 0.05 so their head stays under
        // the ceiling.
        if (hit instanceof BlockHitResult bhr && hit.getType() == HitResult.Type.BLOCK
                && bhr.getDirection() != Direction.UP) {
            Direction face = bhr.getDirection();
            double off = player.getBbWidth() / 2.0 + 0.05;
            double dy = face == Direction.DOWN ? -player.getBbHeight() - 0.05 : 0.0;
            dest = target.add(face.getStepX() * off, dy, face.getStepZ() * off);
        }
        // The start position is captured before the move so the vision helper gets both endpoints.
        double fromX = player.getX();
        double fromY = player.getY();
        double fromZ = player.getZ();
        // On the server the entity is moved and the connection is also sent the new position with
        // the current rotation. The vision intensity is tier - 1, capped at
        // WarpSightIntensity.STRONG.
        if (player instanceof ServerPlayer sp) {
            sp.teleportTo(dest.x, dest.y, dest.z);
            sp.connection.teleport(dest.x, dest.y, dest.z, player.getYRot(), player.getXRot());
            TeleportVisionHelper.aroundTeleport(sp, fromX, fromY, fromZ,
                    dest.x, dest.y, dest.z, 20, Math.min(tier - 1, WarpSightIntensity.STRONG));
        } else {
            player.teleportTo(dest.x, dest.y, dest.z);
        }
        vars.cooldownTeleportTicks = getTeleportCooldownTicks(tier);
        return true;
    }

    private static boolean useVerticalDash(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkVerticalDashTier;
        if (tier <= 0 || (int) vars.cooldownVerticalDashTicks > 0) {
            return false;
        }
        Vec3 d = player.getDeltaMovement();
        // The vertical speed is replaced, not added to: a player falling at -0.8 goes straight to
        // 1.2 at tier 2, and the horizontal speed is kept.
        player.setDeltaMovement(d.x, getVerticalDashVy(tier), d.z);
        player.hurtMarked = true;
        vars.cooldownVerticalDashTicks = getVerticalDashCooldownTicks(tier);
        return true;
    }

    private static boolean useNinjaJump(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkNinjaJumpTier;
        int max = getNinjaJumpMaxCharges(tier);
        // The ninja jump has no cooldown field; it is limited only by charges, so an empty pool
        // returns false.
        if (tier <= 0 || max <= 0) {
            return false;
        }
        if ((int) vars.ninjaCharges <= 0) {
            return false;
        }
        // 上向き速度を最低 0.72 にし、水平速度はそのまま保つ
        Vec3 d = player.getDeltaMovement();
        // max keeps a stronger upward speed: rising at 1.0 stays 1.0, and falling at -0.5 becomes
        // 0.72.
        player.setDeltaMovement(d.x, Math.max(d.y, 0.72), d.z);
        player.hurtMarked = true;
        vars.ninjaCharges = Math.max(0, vars.ninjaCharges - 1);
        // The recharge starts only if the timer is idle, so spending during a countdown does not
        // reset progress already made toward the next charge.
        if ((int) vars.ninjaCharges < max && (int) vars.ninjaRechargeTicks <= 0) {
            vars.ninjaRechargeTicks = getNinjaJumpRechargeTicks(tier);
        }
        return true;
    }

    /**
     * スライディングを開始する。
     * <p>
     * 視線の水平方向に沿って最大 {@link #getSlideDistance(int)} だけ、ヒットボクスを低い状態のまま滑走する。
     * ティアに応じて距離が伸び、ヒットボクスが低くなる。
     */
    private static boolean useSlide(Player player, BlockEffectModVariables.PlayerVariables vars) {
        int tier = (int) vars.perkSlideTier;
        if (tier <= 0 || (int) vars.cooldownSlideTicks > 0) {
            return false;
        }
        // A slide cannot be stacked on a running slide or started during inverted gravity.
        if ((int) vars.slideRemainingTicks > 0) {
            return false;
        }
        if ((int) vars.invertedGravityDurationTicks > 0) {
            return false;
        }
        Vec3 look = player.getLookAngle();
        Vec3 h = new Vec3(look.x, 0.0, look.z);
        if (h.lengthSqr() < 1.0e-6) {
            return false;
        }
        h = h.normalize();
        // The unit direction and start point let tickSlideMovement measure progress as the
        // projection of the displacement onto this direction.
        vars.slideDirX = h.x;
        vars.slideDirZ = h.z;
        vars.slideStartX = player.getX();
        vars.slideStartZ = player.getZ();
        vars.slideMaxDistance = getSlideDistance(tier);
        vars.slideRemainingTicks = SLIDE_DURATION_TICKS;
        // refreshDimensions is called after the slide state is written, in the same way
        // finishSlide calls it after clearing that state.
        player.refreshDimensions();
        player.hurtMarked = true;
        return true;
    }

    private static boolean useInvertedGravity(Player player, BlockEffectModVariables.PlayerVariables vars) {
        // The action works as a toggle: using it while active cancels it through
        // cancelInvertedGravity, and the cooldown starts there.
        if ((int) vars.invertedGravityDurationTicks > 0) {
            return cancelInvertedGravity(player, vars);
        }
        int tier = (int) vars.perkInvertedGravityTier;
        if (tier <= 0 || (int) vars.cooldownInvertedGravityTicks > 0) {
            return false;
        }
        // In this class the duration field is only set to 1 here and to 0 in
        // cancelInvertedGravity, and the tick does not decrement it, so it works as an on flag
        // until cancelled.
        vars.invertedGravityDurationTicks = 1;
        Vec3 d = player.getDeltaMovement();
        player.setNoGravity(true);
        // Gives an upward speed of at least 0.2 so the player starts moving up at once.
        player.setDeltaMovement(d.x, Math.max(d.y, 0.2), d.z);
        player.fallDistance = 0f;
        player.hurtMarked = true;
        return true;
    }

    private static boolean cancelInvertedGravity(Player player, BlockEffectModVariables.PlayerVariables vars) {
        if ((int) vars.invertedGravityDurationTicks <= 0) {
            return false;
        }
        vars.invertedGravityDurationTicks = 0;
        // The ceiling-jump cooldown is cleared so the next activation starts without a leftover
        // wait.
        player.getPersistentData().remove(INVERTED_JUMP_CD);
        int tier = clampTier((int) vars.perkInvertedGravityTier);
        vars.cooldownInvertedGravityTicks = getInvertedGravityCooldownTicks(tier);
        // No-gravity stays on if the no-gravity perk is still running or the player is flying.
        if ((int) vars.noGravityDurationTicks <= 0 && player.isNoGravity() && !player.getAbilities().flying) {
            player.setNoGravity(false);
        }
        return true;
    }

    /**
     * 上向きに重力を掛け、天井が近いときはジャンプ入力で下へひと蹴り。
     * 建築上限を超えて上昇するとクリエイティブ以外はダメージを受ける。
     */
    public static boolean tickInvertedGravity(Player player) {
        // Only server players are handled; any other player gets false and no change.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        BlockEffectModVariables.PlayerVariables vars =
                serverPlayer.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        // The slide check is repeated here because this method is public and can be called outside
        // tickActivePerks.
        if ((int) vars.slideRemainingTicks > 0) {
            return false;
        }
        CompoundTag jumpData = serverPlayer.getPersistentData();
        // getInt returns 0 for a missing key, so an absent cooldown reads as ready. The cooldown
        // counts down even while motion is skipped below.
        int jumpCd = jumpData.getInt(INVERTED_JUMP_CD);
        if (jumpCd > 0) {
            jumpData.putInt(INVERTED_JUMP_CD, jumpCd - 1);
        }
        // While flying or spectating, the motion steps are skipped but no-gravity is still forced
        // on.
        if (!serverPlayer.getAbilities().flying && !serverPlayer.isSpectator()) {
            applyInvertedGravityMotion(serverPlayer);
            tickInvertedGravitySkyVoid(serverPlayer);
            nudgeDownWhenEyesInSolid(serverPlayer);
            tryInvertedCeilingJump(serverPlayer, jumpData);
        }
        serverPlayer.setNoGravity(true);
        serverPlayer.fallDistance = 0f;
        serverPlayer.hurtMarked = true;
        // Returns true on every server-player tick, so tickActivePerks reports a change each tick
        // inverted gravity is active.
        return true;
    }

    private static void applyInvertedGravityMotion(Player player) {
        // Elytra gliding is left untouched by the reversed pull.
        if (player.isFallFlying()) {
            return;
        }
        Vec3 d = player.getDeltaMovement();
        // Each tick adds 0.08 upward, or 0.016 in water or lava, and caps the result at 3.92. For
        // example, 0.5 becomes 0.58; with a block within 0.55 above the head, any speed above 0.1
        // is cut to 0.1 so the player does not slam into the ceiling.
        double g = 0.08;
        // 水中・溶岩中は重力を弱める
        if (player.isInWater() || player.isInLava()) {
            g *= 0.2;
        }
        double maxUpwardSpeed = 3.92;
        double vy = Math.min(d.y + g, maxUpwardSpeed);
        if (isObstructedAbove(player, 0.55) && vy > 0.1) {
            vy = Math.min(vy, 0.1);
        }
        player.setDeltaMovement(d.x, vy, d.z);
    }

    private static boolean isObstructedAbove(Player player, double extraHeight) {
        AABB bb = player.getBoundingBox();
        double pad = 0.12;
        // The probe is a slab from the top of the bounding box up by extraHeight, inset 0.12 on
        // each horizontal side so blocks just beside the player don't count as overhead.
        AABB probe = new AABB(
                bb.minX + pad, bb.maxY, bb.minZ + pad,
                bb.maxX - pad, bb.maxY + extraHeight, bb.maxZ - pad);
        return !player.level().noCollision(player, probe);
    }

    private static void nudgeDownWhenEyesInSolid(ServerPlayer player) {
        // Unloaded chunks are skipped. If the block at eye level has a collision shape, the player
        // is moved 0.22 down through move, so collision still applies.
        BlockPos eye = BlockPos.containing(player.getEyePosition());
        if (!player.level().hasChunkAt(eye)) {
            return;
        }
        BlockState st = player.level().getBlockState(eye);
        if (st.getCollisionShape(player.level(), eye).isEmpty()) {
            return;
        }
        player.move(MoverType.SELF, new Vec3(0.0, -0.22, 0.0));
    }

    private static void tryInvertedCeilingJump(ServerPlayer player, CompoundTag data) {
        if (data.getInt(INVERTED_JUMP_CD) > 0) {
            return;
        }
        // A ceiling jump needs all of the following: the jump cooldown clear, the jump input held
        // (read through the accessor), the player off the ground, and a block within 0.35 above.
        if (!((LivingEntityJumpAccessor) player).getJumping()) {
            return;
        }
        if (player.onGround()) {
            return;
        }
        if (!isObstructedAbove(player, 0.35)) {
            return;
        }
        // The estimated jump speed is added downward, for example -0.462 with Jump Boost I, and
        // stacked on the current vertical speed.
        double impulse = -estimateJumpVelocity(player);
        Vec3 dv = player.getDeltaMovement();
        player.setDeltaMovement(dv.x, dv.y + impulse, dv.z);
        player.hurtMarked = true;
        // The 8-tick cooldown stops a held jump key from re-triggering the push every tick.
        data.putInt(INVERTED_JUMP_CD, 8);
        player.playSound(SoundEvents.PLAYER_SMALL_FALL, 0.3f, 1.35f);
    }

    private static void tickInvertedGravitySkyVoid(ServerPlayer player) {
        // Players with instabuild (creative) are exempt from the damage.
        if (player.getAbilities().instabuild) {
            return;
        }
        // Above the maximum build height plus 24, the player takes 8 out-of-world damage on each
        // tick this runs.
        int limit = player.level().getMaxBuildHeight() + 24;
        if (player.getY() < limit) {
            return;
        }
        player.hurt(player.level().damageSources().fellOutOfWorld(), 8.0f);
    }

    /**
     * スライディングのティック更新。水平方向に等速で進み、距離を超えたら終了。
     */
    private static void tickSlideMovement(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
        if ((int) vars.slideRemainingTicks <= 0) {
            return;
        }
        int tier = clampTier((int) vars.perkSlideTier);
        // If slideMaxDistance was stored as zero, the current tier's table distance is used
        // instead.
        double maxDist = vars.slideMaxDistance > 1.0e-6 ? vars.slideMaxDistance : getSlideDistance(tier);
        double dx = vars.slideDirX;
        double dz = vars.slideDirZ;
        // A zero direction cannot move the slide, so it is ended immediately.
        if (dx * dx + dz * dz < 1.0e-8) {
            finishSlide(player, vars, false);
            return;
        }
        // Only progress along the slide direction counts; sideways drift is ignored. The 0.04
        // margin ends the slide just before the exact distance.
        double along = (player.getX() - vars.slideStartX) * dx + (player.getZ() - vars.slideStartZ) * dz;
        if (along >= maxDist - 0.04) {
            finishSlide(player, vars, false);
            return;
        }
        // Constant speed: tier 2 is 9 / 40 = 0.225 blocks per tick, reaching 9 blocks in 40 ticks
        // if unobstructed.
        double speed = maxDist / (double) SLIDE_DURATION_TICKS;
        Vec3 d = player.getDeltaMovement();
        double vy = d.y;
        // While grounded, the vertical velocity is kept at 0.03 or more; downward or smaller
        // values are raised to 0.03.
        if (player.onGround() && vy < 0.03) {
            vy = 0.03;
        }
        player.setDeltaMovement(dx * speed, vy, dz * speed);
        player.hurtMarked = true;
        // The slide also ends once its 40 ticks run out, even if a wall kept it short of the
        // distance.
        vars.slideRemainingTicks = Math.max(0, vars.slideRemainingTicks - 1);
        if ((int) vars.slideRemainingTicks <= 0) {
            finishSlide(player, vars, false);
        }
    }

    /** スライディング終了に伴い状態リセットとヒットボクス・クールダウンを仕切り直す。 */
    private static void finishSlide(
            ServerPlayer player,
            BlockEffectModVariables.PlayerVariables vars,
            boolean cancelledByJump) {
        // A leftover direction also counts as sliding, so stray direction values are still reset.
        // With no slide state at all, the method returns without starting a cooldown.
        boolean wasSliding = (int) vars.slideRemainingTicks > 0
                || vars.slideDirX != 0.0
                || vars.slideDirZ != 0.0;
        if (!wasSliding) {
            return;
        }
        vars.slideRemainingTicks = 0;
        vars.slideDirX = 0.0;
        vars.slideDirZ = 0.0;
        vars.slideMaxDistance = 0.0;
        player.refreshDimensions();
        int tier = clampTier((int) vars.perkSlideTier);
        // The slide cooldown starts when the slide ends, not when it begins.
        vars.cooldownSlideTicks = getSlideCooldownTicks(tier);
        if (cancelledByJump) {
            Vec3 d = player.getDeltaMovement();
            // Only a jump cancel damps speed: horizontal velocity 0.375 drops to 0.075, and the
            // vertical jump speed is kept.
            player.setDeltaMovement(d.x * 0.2, d.y, d.z * 0.2);
        }
        vars.markSyncDirty();
    }

    /**
     * Each id maps to one cooldown field. The result is true only if that field was decremented,
     * and an unknown id returns false.
     */
    private static boolean decrementCooldown(BlockEffectModVariables.PlayerVariables vars, String id) {
        return switch (id) {
            case "dash" -> {
                if ((int) vars.cooldownDashTicks > 0) {
                    vars.cooldownDashTicks = Math.max(0, vars.cooldownDashTicks - 1);
                    yield true;
                }
                yield false;
            }
            case "no_gravity" -> {
                if ((int) vars.cooldownNoGravityTicks > 0) {
                    vars.cooldownNoGravityTicks = Math.max(0, vars.cooldownNoGravityTicks - 1);
                    yield true;
                }
                yield false;
            }
            case "teleport" -> {
                if ((int) vars.cooldownTeleportTicks > 0) {
                    vars.cooldownTeleportTicks = Math.max(0, vars.cooldownTeleportTicks - 1);
                    yield true;
                }
                yield false;
            }
            case "vertical_dash" -> {
                if ((int) vars.cooldownVerticalDashTicks > 0) {
                    vars.cooldownVerticalDashTicks = Math.max(0, vars.cooldownVerticalDashTicks - 1);
                    yield true;
                }
                yield false;
            }
            case "slide" -> {
                if ((int) vars.cooldownSlideTicks > 0) {
                    vars.cooldownSlideTicks = Math.max(0, vars.cooldownSlideTicks - 1);
                    yield true;
                }
                yield false;
            }
            case "inverted_gravity" -> {
                if ((int) vars.cooldownInvertedGravityTicks > 0) {
                    vars.cooldownInvertedGravityTicks = Math.max(0, vars.cooldownInvertedGravityTicks - 1);
                    yield true;
                }
                yield false;
            }
            default -> false;
        };
    }
}
