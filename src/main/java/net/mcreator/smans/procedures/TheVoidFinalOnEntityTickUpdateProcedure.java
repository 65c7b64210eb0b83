/*
 * Runs one server tick of a flying boss. Each call counts down two cooldowns, picks a target and
 * copies the boss's health into shared tags. It may then replace the boss with a random false form
 * spawned behind the target; otherwise it picks or advances one timed attack. All attack state
 * lives in the entity's persistent data under the tv_ keys: a tick reads the attack id and timer,
 * either locks movement or hovers and strafes, runs that attack's step, then raises the timer.
 * Runners call endAttack at their end tick, which clears state and rolls fresh cooldowns; losing
 * the target calls resetAttack instead.
 */
package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.EyeballEntity;
import net.mcreator.smans.entity.PlasmaballEntity;
import net.mcreator.smans.entity.TheVoidFinalEntity;
import net.mcreator.smans.init.SmansModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TheVoidFinalOnEntityTickUpdateProcedure {

	// --- NBT KEYS ---
	private static final String TAG_ATTACK = "tv_attack";
	/**
	 * Ticks spent in the current attack. It is set to 0 when an attack is picked, ended or reset,
	 * and raised by one per tick only while an attack id is stored.
	 */
	private static final String TAG_TIMER = "tv_timer";
	/**
	 * Global cooldown in ticks before a new attack may be picked. decInt lowers it once per tick
	 * and stops at zero.
	 */
	private static final String TAG_CD = "tv_cd";
	/**
	 * Set once the beam has fired, so its sound plays once; damage ticks also require it.
	 */
	private static final String TAG_BEAM_FIRED = "tv_beamFired";
	private static final String TAG_STRAFE_DIR = "tv_strafeDir";
	private static final String TAG_STRAFE_TIME = "tv_strafeTime";
	/**
	 * Strafe tick at which the direction flips; 0 means no value has been rolled yet.
	 */
	private static final String TAG_STRAFE_CHANGE_AT = "tv_strafeChangeAt";
	/**
	 * Last SHOOT_TICKS entry that fired, so one entry cannot fire twice within one attack.
	 */
	private static final String TAG_SHOOT_LASTSHOT = "tv_shootLastShot";
	private static final String TAG_DASH_HIT = "tv_dashHit";
	private static final String TAG_VOID_METEOR_CAST = "tv_void_meteor_cast";
	/**
	 * Ticks before shouldChangeForm may roll at all. It is refreshed only by endAttack and
	 * resetAttack, so once it expires mid-attack a roll happens on every tick.
	 */
	private static final String TAG_FORM_SWITCH_CD = "tv_form_switch_cd";

	// --- STAT SHARING BETWEEN FORMS ---
	// These are stored in custom persistent NBT.
	private static final String TAG_SHARED_HP = "smans_void_shared_hp";
	/**
	 * Max health copied from the boss each tick and written onto a spawned false form along with
	 * the shared health.
	 */
	private static final String TAG_SHARED_MAX_HP = "smans_void_shared_max_hp";
	/**
	 * Only written here, as FALSE_REVERT_CD on the spawned false form.
	 */
	private static final String TAG_REVERT_CD = "smans_void_revert_cd";
	/**
	 * The value "void_finale" is written under this key on false forms and on summoned eyeballs.
	 */
	private static final String TAG_FORM_OWNER = "smans_void_form_owner";

	// --- PHASE SHIFTING / FALSE FORM CONFIG ---
	private static final int FORM_SWITCH_CD_MIN = 25;
	/**
	 * Inclusive bounds: the form switch cooldown is rolled as 25 plus a value from 0 to 30.
	 */
	private static final int FORM_SWITCH_CD_MAX = 55;
	private static final int FALSE_REVERT_CD = 100;
	/**
	 * The boss must be within this many blocks of the target for a form change roll.
	 */
	private static final double FORM_SWITCH_TRIGGER_RANGE = 80.0;

	// --- ATTACK IDS ---
	private static final int ATK_NONE = 0;
	/**
	 * Attack ids are stored as ints under TAG_ATTACK, and 0 means idle. Each id has its own runner
	 * in execute's switch.
	 */
	private static final int ATK_BEAM = 1;
	private static final int ATK_DASH = 2;
	private static final int ATK_ORBS = 3;
	private static final int ATK_SUMMON = 4;
	private static final int ATK_SHOOT = 5;
	private static final int ATK_VOID_METEORS = 6;

	// --- COMBAT CONFIG ---
	private static final int GLOBAL_COOLDOWN_MIN = 40;
	/**
	 * The global cooldown after an attack is rolled inclusively from 40 to 80 ticks.
	 */
	private static final int GLOBAL_COOLDOWN_MAX = 80;

	/**
	 * Beam timeline: charge particles every other tick, the line drawn from tick 6, firing at 20,
	 * then damage every 5 ticks through 90. That makes ticks 20, 25 … 90, which is 15 hits of 2.0,
	 * or 30 damage before any reduction.
	 */
	private static final int BEAM_FIRE_TICK = 20;
	private static final int BEAM_END_TICK = 90;
	private static final double BEAM_RANGE = 30.0;
	private static final int BEAM_DAMAGE_EVERY = 5;
	private static final float BEAM_DAMAGE_TICK = 2.0F;

	/**
	 * The dash moves and can hit on ticks 10 through 20 inclusive.
	 */
	private static final int DASH_START_TICK = 10;
	private static final int DASH_END_TICK = 20;
	private static final float DASH_DAMAGE = 10.0F;
	private static final double DASH_HIT_RADIUS_XZ = 3.2;
	private static final double DASH_HIT_MAX_Y = 12.0;

	/**
	 * Orbs pulse when the timer is a multiple of 10. Because the pulse runs before the end check,
	 * ticks 0, 10, 20, 30, 40 and 50 all pulse, which is six pulses.
	 */
	private static final int ORB_PULSE_EVERY = 10;
	private static final int ORB_END_TICK = 50;

	private static final int SUMMON_SPAWN_TICK = 20;
	private static final int SUMMON_END_TICK = 50;

	private static final int SHOOT_END_TICK = 50;
	/**
	 * One plasmaball fires at each of these ticks, four shots per attack.
	 */
	private static final int[] SHOOT_TICKS = { 10, 20, 30, 40 };

	private static final int VOID_METEOR_CAST_TICK = 10;
	private static final int VOID_METEOR_END_TICK = 35;

	private static final float PLASMA_SPEED = 1.6F;
	/**
	 * Zero inaccuracy, so every shot is aimed straight at the target's eye position.
	 */
	private static final float PLASMA_INACCURACY = 0.0F;

	// --- GHAST-LIKE HOVER CONFIG ---
	private static final double HOVER_HEIGHT_ABOVE_TARGET = 10.0;
	/**
	 * Fraction of the offset to the hover point added to velocity each tick, per axis, before
	 * clamping. Example: 20 blocks below the point gives 1.6, which is clamped to 0.45.
	 */
	private static final double HOVER_LERP = 0.08;
	private static final double MAX_FOLLOW_SPEED = 0.45;

	private static final double STRAFE_SPEED = 0.22;
	/**
	 * Horizontal distance the radius-correction term pushes toward.
	 */
	private static final double STRAFE_RADIUS = 15.0;
	/**
	 * The strafe direction flips after 25 to 55 strafing ticks, rolled inclusively.
	 */
	private static final int STRAFE_CHANGE_MIN = 25;
	private static final int STRAFE_CHANGE_MAX = 55;

	/**
	 * Maximum degrees of yaw the boss turns toward the target per tick.
	 */
	private static final double FACE_TARGET_YAW_SPEED = 8.0;

	public TheVoidFinalOnEntityTickUpdateProcedure() {
	}

	/**
	 * Does nothing; the working entry point is the overload that takes the entity.
	 */
	public static void execute() {
	}

	/**
	 * Entry point called once per tick for the boss; other entity types and null are ignored.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity instanceof TheVoidFinalEntity tv))
			return;

		// Everything below needs the ServerLevel cast, so the call stops here when this check on
		// the entity's level is true.
		if (tv.m_9236_().m_5776_())
			return;
		ServerLevel level = (ServerLevel) tv.m_9236_();

		// Both cooldowns drop before the target check. While no valid target exists, however,
		// resetAttack rewrites them on every tick, so after a target appears the first pick comes
		// roughly 10 ticks later.
		decInt(tv, TAG_CD);
		decInt(tv, TAG_FORM_SWITCH_CD);

		LivingEntity target = getTarget(tv);
		if (!isValidTarget(tv, target)) {
			resetAttack(tv);
			return;
		}

		// Health is mirrored every tick so that a form change carries the boss's current health.
		tv.getPersistentData().m_128350_(TAG_SHARED_HP, tv.m_21223_());
		tv.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, tv.m_21233_());

		// A successful switch discards the boss, so returning keeps the rest of the tick from
		// acting on it. A failed spawn falls through to normal attacks.
		if (shouldChangeForm(tv, target)) {
			if (spawnRandomFalseFormBehindTarget(level, tv, target)) {
				return;
			}
		}

		int attack = tv.getPersistentData().m_128451_(TAG_ATTACK);

		// A new attack starts only when idle and off cooldown. Every per-attack flag is cleared so
		// a leftover flag cannot skip a beam, dash hit, shot or meteor cast.
		if (attack == ATK_NONE && tv.getPersistentData().m_128451_(TAG_CD) <= 0) {
			int picked = pickAttack(tv, target);
			tv.getPersistentData().m_128405_(TAG_ATTACK, picked);
			tv.getPersistentData().m_128405_(TAG_TIMER, 0);
			tv.getPersistentData().m_128379_(TAG_BEAM_FIRED, false);
			tv.getPersistentData().m_128405_(TAG_SHOOT_LASTSHOT, 0);
			tv.getPersistentData().m_128379_(TAG_DASH_HIT, false);
			tv.getPersistentData().m_128379_(TAG_VOID_METEOR_CAST, false);
		}

		// Read again because the pick above may have just written new values.
		attack = tv.getPersistentData().m_128451_(TAG_ATTACK);
		int timer = tv.getPersistentData().m_128451_(TAG_TIMER);

		boolean lockMovement = shouldLockMovement(attack, timer);
		if (lockMovement) {
			freezeMovement(tv);
			faceTarget(tv, target);
		} else {
			hoverAndStrafe(tv, target);
		}

		switch (attack) {
		case ATK_BEAM -> runBeam(level, tv, target, timer);
		case ATK_DASH -> runDash(level, tv, target, timer);
		case ATK_ORBS -> runOrbs(level, tv, target, timer);
		case ATK_SUMMON -> runSummon(level, tv, target, timer);
		case ATK_SHOOT -> runShoot(level, tv, target, timer);
		case ATK_VOID_METEORS -> runVoidMeteors(level, tv, target, timer);
		default -> {
		}
		}

		// The runner sees 0 on an attack's first tick. When the runner has just called endAttack,
		// this write leaves timer+1 on an idle boss; the next pick writes 0 before any runner
		// reads it.
		if (attack != ATK_NONE) {
			tv.getPersistentData().m_128405_(TAG_TIMER, timer + 1);
		}
	}

	// =========================
	// VOID MOB EXCLUSION
	// =========================

	private static boolean isExcludedVoidMob(Entity entity) {
		// Compares the entity's registry id string against three fixed ids. A null entity or a
		// missing key counts as not excluded.
		if (entity == null)
			return false;

		ResourceLocation key = EntityType.m_20613_(entity.m_6095_());
		if (key == null)
			return false;

		String id = key.toString();

		return "smans:voidzombie".equals(id) || "smans:voidskeleton".equals(id) || "smans:voidpigman".equals(id);
	}

	// =========================
	// TARGETING
	// =========================

	private static boolean isValidTarget(Entity self, LivingEntity target) {
		// A target must be living by this check, must not be the boss itself or an excluded void
		// mob, and must pass the Mob check against the attacker. Players also need both of their
		// two state checks to be false.
		if (target == null || !target.m_6084_())
			return false;
		if (target == self)
			return false;

		if (isExcludedVoidMob(target))
			return false;

		if (self instanceof Mob mob && mob.m_7307_(target))
			return false;

		if (target instanceof Player p)
			return !p.m_7500_() && !p.m_5833_();

		return true;
	}

	/**
	 * Victims of area and contact attacks follow exactly the same rules as targets.
	 */
	private static boolean isValidVictim(TheVoidFinalEntity tv, LivingEntity target) {
		return isValidTarget(tv, target);
	}

	// =========================
	// PHASE SHIFTING FORM CHANGING
	// =========================

	private static boolean shouldChangeForm(TheVoidFinalEntity tv, LivingEntity target) {
		// Returns true with odds of 1 in chance. Example: a beam at 40% health gives 26 − 5 − 5 =
		// 16. Meteors at 20% give 16 − 14 = 2, which the floor raises to 8.
		if (!isValidTarget(tv, target))
			return false;

		if (tv.m_20270_(target) > FORM_SWITCH_TRIGGER_RANGE)
			return false;

		if (tv.getPersistentData().m_128451_(TAG_FORM_SWITCH_CD) > 0)
			return false;

		int attack = tv.getPersistentData().m_128451_(TAG_ATTACK);

		float maxHp = tv.m_21233_();
		float hp = tv.m_21223_();
		// A non-positive max health is treated as full health, so no low-health reduction applies.
		float hpPct = maxHp > 0.0F ? (hp / maxHp) : 1.0F;

		int chance;
		if (attack == ATK_NONE)
			chance = 55;
		else if (attack == ATK_DASH)
			chance = 22;
		else if (attack == ATK_BEAM)
			chance = 26;
		else if (attack == ATK_SHOOT)
			chance = 24;
		else if (attack == ATK_ORBS)
			chance = 20;
		else if (attack == ATK_SUMMON)
			chance = 18;
		else if (attack == ATK_VOID_METEORS)
			chance = 16;
		else
			chance = 28;

		if (hpPct <= 0.75F)
			chance -= 5;
		if (hpPct <= 0.50F)
			chance -= 5;
		if (hpPct <= 0.30F)
			chance -= 4;

		if (chance < 8)
			chance = 8;

		// The floor of 8 keeps the bound positive, so the roll never receives zero or a negative
		// value.
		return tv.m_217043_().m_188503_(chance) == 0;
	}

	/**
	 * Creates one of three false forms and places it by getBehindTargetPosition, with yaw set to
	 * the target's yaw plus 180. It copies the shared health onto the form, sets its target, plays
	 * effects at both spots, then discards the boss. It returns false only when creating the
	 * entity gave null.
	 */
	private static boolean spawnRandomFalseFormBehindTarget(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target) {
		Entity spawned = createRandomFalseForm(level, tv);
		if (spawned == null)
			return false;

		Vec3 spawnPos = getBehindTargetPosition(level, target);
		spawned.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, target.m_146908_() + 180.0F, 0.0F);

		float sharedHp = tv.getPersistentData().m_128457_(TAG_SHARED_HP);
		float sharedMax = tv.getPersistentData().m_128457_(TAG_SHARED_MAX_HP);

		// Zero-valued tags, as on a first read, fall back to the boss's own live values.
		if (sharedMax <= 0.0F)
			sharedMax = tv.m_21233_();
		if (sharedHp <= 0.0F)
			sharedHp = tv.m_21223_();

		level.m_7967_(spawned);

		if (spawned instanceof LivingEntity living) {
			float max = living.m_21233_();
			if (max > 0.0F) {
				// Health is clamped to the range from 1 to the form's own max. Example: shared 150
				// against a max of 100 gives 100, and shared 0.5 gives 1.
				float hpToSet = Math.min(Math.max(1.0F, sharedHp), max);
				living.m_21153_(hpToSet);
			}

			living.getPersistentData().m_128350_(TAG_SHARED_HP, sharedHp);
			living.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, sharedMax);
			living.getPersistentData().m_128405_(TAG_REVERT_CD, FALSE_REVERT_CD);
			living.getPersistentData().m_128359_(TAG_FORM_OWNER, "void_finale");

			// The form is aimed at the same target only when that target is also valid from the
			// form's side.
			if (living instanceof Mob mob && isValidTarget(mob, target)) {
				mob.m_6710_(target);
			}
		} else {
			spawned.getPersistentData().m_128350_(TAG_SHARED_HP, sharedHp);
			spawned.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, sharedMax);
			spawned.getPersistentData().m_128405_(TAG_REVERT_CD, FALSE_REVERT_CD);
			spawned.getPersistentData().m_128359_(TAG_FORM_OWNER, "void_finale");
		}

		// Effects play at both the old and the new position, so the change is visible at each
		// place.
		level.m_8767_(ParticleTypes.f_123789_, tv.m_20185_(), tv.m_20186_() + 1.0, tv.m_20189_(), 40, 0.60, 0.80, 0.60, 0.03);
		level.m_8767_(ParticleTypes.f_123789_, spawnPos.f_82479_, spawnPos.f_82480_ + 1.0, spawnPos.f_82481_, 40, 0.60, 0.80, 0.60, 0.03);
		level.m_8767_(ParticleTypes.f_123762_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 24, 0.40, 0.50, 0.40, 0.02);

		level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.1F, 0.7F);
		level.m_5594_(null, BlockPos.m_274446_(spawnPos), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.1F, 1.15F);

		// The Void Final is replaced by the spawned form.
		tv.m_146870_();
		return true;
	}

	/**
	 * Each of the three forms has a one-in-three chance.
	 */
	private static Entity createRandomFalseForm(ServerLevel level, TheVoidFinalEntity tv) {
		int pick = tv.m_217043_().m_188503_(3);

		if (pick == 0) {
			return SmansModEntities.HEROBRINE_FALSE.get().m_20615_(level);
		} else if (pick == 1) {
			return SmansModEntities.NOTCH_FALSE.get().m_20615_(level);
		} else {
			return SmansModEntities.JABBER_WOCKY_FALSE.get().m_20615_(level);
		}
	}

	/**
	 * Steps 3 blocks against the target's horizontal look direction, then snaps to the top of that
	 * block column using the heightmap and centres on the block. Example: a target at (10, 64, 10)
	 * looking along +X gives the column x 7, z 10.
	 */
	private static Vec3 getBehindTargetPosition(ServerLevel level, LivingEntity target) {
		Vec3 look = target.m_20154_();
		Vec3 flatLook = new Vec3(look.f_82479_, 0.0, look.f_82481_);

		// A look that is almost straight up or down has no horizontal part, so +Z is used instead
		// of normalizing a near-zero vector.
		if (flatLook.m_82556_() < 0.0001) {
			flatLook = new Vec3(0.0, 0.0, 1.0);
		}

		flatLook = flatLook.m_82541_();

		Vec3 base = target.m_20182_().m_82546_(flatLook.m_82490_(3.0));
		BlockPos pos = BlockPos.m_274561_(base.f_82479_, target.m_20186_(), base.f_82481_);
		BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

		return new Vec3(top.m_123341_() + 0.5, top.m_123342_(), top.m_123343_() + 0.5);
	}

	// =========================
	// MOVEMENT / STRAFE
	// =========================

	private static boolean shouldLockMovement(int attack, int timer) {
		// Every attack keeps the boss still for its whole run except orbs, which locks only ticks
		// 0 to 10 and strafes afterwards.
		if (attack == ATK_BEAM)
			return true;
		if (attack == ATK_SUMMON)
			return true;
		if (attack == ATK_SHOOT)
			return true;
		if (attack == ATK_DASH)
			return true;
		if (attack == ATK_VOID_METEORS)
			return true;
		if (attack == ATK_ORBS && timer <= 10)
			return true;
		return false;
	}

	/**
	 * Sets velocity to the zero vector every locked tick, so runners that set velocity afterwards
	 * start from rest.
	 */
	private static void freezeMovement(TheVoidFinalEntity tv) {
		tv.m_20242_(true);
		tv.m_20256_(Vec3.f_82478_);
		tv.f_19864_ = true;
	}

	/**
	 * New velocity is (old + follow + strafe + radius correction) × 0.85. Ignoring the tangent, an
	 * inward pull of 0.08·d balances an outward push of 0.05·(15 − d) near d ≈ 5.8 blocks.
	 */
	private static void hoverAndStrafe(TheVoidFinalEntity tv, LivingEntity target) {
		tv.m_20242_(true);

		int st = tv.getPersistentData().m_128451_(TAG_STRAFE_TIME);
		int dir = tv.getPersistentData().m_128451_(TAG_STRAFE_DIR);

		// Fresh data reads 0 here, so a random direction is stored before first use.
		if (dir != 1 && dir != -1) {
			dir = tv.m_217043_().m_188499_() ? 1 : -1;
			tv.getPersistentData().m_128405_(TAG_STRAFE_DIR, dir);
		}

		// The counter advances only on strafing ticks; locked ticks leave it unchanged.
		st++;
		int changeAt = tv.getPersistentData().m_128451_(TAG_STRAFE_CHANGE_AT);
		if (changeAt <= 0) {
			changeAt = STRAFE_CHANGE_MIN + tv.m_217043_().m_188503_(STRAFE_CHANGE_MAX - STRAFE_CHANGE_MIN + 1);
			tv.getPersistentData().m_128405_(TAG_STRAFE_CHANGE_AT, changeAt);
		}

		// Flips the direction and rolls a new interval, so consecutive flips are spaced unevenly.
		if (st >= changeAt) {
			st = 0;
			dir = (dir == 1) ? -1 : 1;
			tv.getPersistentData().m_128405_(TAG_STRAFE_DIR, dir);

			changeAt = STRAFE_CHANGE_MIN + tv.m_217043_().m_188503_(STRAFE_CHANGE_MAX - STRAFE_CHANGE_MIN + 1);
			tv.getPersistentData().m_128405_(TAG_STRAFE_CHANGE_AT, changeAt);
		}
		tv.getPersistentData().m_128405_(TAG_STRAFE_TIME, st);

		Vec3 desired = target.m_20182_().m_82520_(0.0, HOVER_HEIGHT_ABOVE_TARGET, 0.0);

		Vec3 toBoss = tv.m_20182_().m_82546_(target.m_20182_());
		Vec3 flat = new Vec3(toBoss.f_82479_, 0.0, toBoss.f_82481_);
		if (flat.m_82556_() < 0.0001)
			flat = new Vec3(1.0, 0.0, 0.0);

		Vec3 radial = flat.m_82541_();
		// A horizontal vector perpendicular to the boss-target line; the sign of dir picks which
		// way the boss circles.
		Vec3 tangent = new Vec3(-radial.f_82481_, 0.0, radial.f_82479_).m_82490_(dir);

		double dist = Math.sqrt(flat.m_82556_());
		double radiusError = dist - STRAFE_RADIUS;
		// Example: 20 blocks out gives −0.25 along the radial direction, pulling inward; 10 blocks
		// out gives +0.25, pushing outward.
		Vec3 radiusCorrection = radial.m_82490_(-radiusError * 0.05);

		Vec3 toDesired = desired.m_82546_(tv.m_20182_());

		Vec3 follow = new Vec3(Mth.m_14008_(toDesired.f_82479_ * HOVER_LERP, -MAX_FOLLOW_SPEED, MAX_FOLLOW_SPEED),
				Mth.m_14008_(toDesired.f_82480_ * HOVER_LERP, -MAX_FOLLOW_SPEED, MAX_FOLLOW_SPEED),
				Mth.m_14008_(toDesired.f_82481_ * HOVER_LERP, -MAX_FOLLOW_SPEED, MAX_FOLLOW_SPEED));

		Vec3 strafe = tangent.m_82490_(STRAFE_SPEED);

		Vec3 add = follow.m_82549_(strafe).m_82549_(radiusCorrection);

		tv.m_20256_(tv.m_20184_().m_82549_(add).m_82490_(0.85));
		tv.f_19864_ = true;

		faceTarget(tv, target);
	}

	/**
	 * Computes the yaw from the eye-to-eye vector with atan2(−dx, dz), turns by at most 8° per
	 * tick, and writes the result to both rotations.
	 */
	private static void faceTarget(TheVoidFinalEntity tv, LivingEntity target) {
		Vec3 to = target.m_146892_().m_82546_(tv.m_146892_());
		double yaw = Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_));

		float current = tv.m_146908_();
		float next = approachAngle(current, (float) yaw, (float) FACE_TARGET_YAW_SPEED);

		tv.m_146922_(next);
		tv.m_5616_(next);
	}

	/**
	 * The difference passes through Mth.m_14177_ and is then clamped to ±maxStep. Example: current
	 * 10, target 50 and maxStep 8 give 18.
	 */
	private static float approachAngle(float current, float target, float maxStep) {
		float delta = Mth.m_14177_(target - current);
		if (delta > maxStep)
			delta = maxStep;
		if (delta < -maxStep)
			delta = -maxStep;
		return current + delta;
	}

	// =========================
	// ATTACK PICK
	// =========================

	private static int pickAttack(TheVoidFinalEntity tv, LivingEntity target) {
		// Beyond 14 blocks the odds are beam 28, shoot 22, orbs 18, summon 14, meteors 18 out of
		// 100. Closer in, dash is added at 28, then beam 20, shoot 16, orbs 14, summon 12, meteors
		// 10. Dash is therefore picked only at close range.
		double dist = tv.m_20270_(target);
		int roll = tv.m_217043_().m_188503_(100);

		if (dist > 14.0) {
			if (roll < 28)
				return ATK_BEAM;
			if (roll < 50)
				return ATK_SHOOT;
			if (roll < 68)
				return ATK_ORBS;
			if (roll < 82)
				return ATK_SUMMON;
			return ATK_VOID_METEORS;
		}

		if (roll < 28)
			return ATK_DASH;
		if (roll < 48)
			return ATK_BEAM;
		if (roll < 64)
			return ATK_SHOOT;
		if (roll < 78)
			return ATK_ORBS;
		if (roll < 90)
			return ATK_SUMMON;
		return ATK_VOID_METEORS;
	}

	// =========================
	// ATTACK RUNNERS
	// =========================

	private static void runBeam(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		if (timer % 2 == 0) {
			Vec3 from = tv.m_146892_();
			level.m_8767_(ParticleTypes.f_123760_, from.f_82479_, from.f_82480_, from.f_82481_, 2, 0.15, 0.15, 0.15, 0.02);
		}

		if (timer >= 6 && timer <= BEAM_END_TICK) {
			drawBeamParticles(level, tv, target, 28, 0.12);
		}

		// The flag keeps the firing sound to one play per attack.
		if (timer == BEAM_FIRE_TICK && !tv.getPersistentData().m_128471_(TAG_BEAM_FIRED)) {
			tv.getPersistentData().m_128379_(TAG_BEAM_FIRED, true);
			level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_12001_, SoundSource.HOSTILE, 1.0F, 0.95F);
		}

		if (tv.getPersistentData().m_128471_(TAG_BEAM_FIRED) && timer >= BEAM_FIRE_TICK && timer <= BEAM_END_TICK) {
			// Range is checked on each damage tick. A blocking target gets sound and particles
			// instead of damage.
			if (tv.m_20270_(target) <= BEAM_RANGE && ((timer - BEAM_FIRE_TICK) % BEAM_DAMAGE_EVERY == 0)) {
				boolean blocked = isBlockingLikeShieldOrSword(target, tv);

				if (blocked) {
					level.m_5594_(null, BlockPos.m_274446_(target.m_20182_()), SoundEvents.f_12346_, SoundSource.HOSTILE, 0.6F, 0.9F + tv.m_217043_().m_188501_() * 0.2F);
					level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 4, 0.20, 0.25, 0.20, 0.10);
				} else {
					target.m_6469_(damageSourceMob(tv), BEAM_DAMAGE_TICK);
					level.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 3, 0.20, 0.25, 0.20, 0.02);
				}
			}
		}

		if (timer >= BEAM_END_TICK) {
			endAttack(tv);
		}
	}

	/**
	 * Movement is locked for the dash, and freezeMovement runs before this runner, so vel is zero
	 * here. Each dash tick therefore sets velocity to 0.75 × 1.25 = 0.9375 toward the target's
	 * eyes.
	 */
	private static void runDash(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		faceTarget(tv, target);

		if (timer >= DASH_START_TICK && timer <= DASH_END_TICK) {
			Vec3 aim = target.m_146892_().m_82546_(tv.m_146892_());
			if (aim.m_82556_() < 0.0001)
				aim = new Vec3(0.0, 0.0, 1.0);

			Vec3 dir = aim.m_82541_();

			double dashSpeed = 1.25;
			Vec3 desiredVel = dir.m_82490_(dashSpeed);

			Vec3 vel = tv.m_20184_();
			Vec3 newVel = vel.m_82490_(0.25).m_82549_(desiredVel.m_82490_(0.75));
			tv.m_20256_(newVel);
			tv.f_19864_ = true;

			if (timer % 2 == 0) {
				level.m_8767_(ParticleTypes.f_123762_, tv.m_20185_(), tv.m_20186_() + 0.60, tv.m_20189_(), 6, 0.2, 0.2, 0.2, 0.01);
			}

			// The flag limits each dash to one hit, blocked or not.
			if (!tv.getPersistentData().m_128471_(TAG_DASH_HIT)) {
				if (isValidVictim(tv, target)) {
					double dx = target.m_20185_() - tv.m_20185_();
					double dz = target.m_20189_() - tv.m_20189_();
					double horiz = Math.sqrt(dx * dx + dz * dz);
					double dy = Math.abs((target.m_20186_() + 0.8) - (tv.m_20186_() + 0.8));

					if (horiz <= DASH_HIT_RADIUS_XZ && dy <= DASH_HIT_MAX_Y) {
						tv.getPersistentData().m_128379_(TAG_DASH_HIT, true);

						boolean blocked = isBlockingLikeShieldOrSword(target, tv);
						if (blocked) {
							level.m_5594_(null, BlockPos.m_274446_(target.m_20182_()), SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 1.1F);
						} else {
							target.m_6469_(damageSourceMob(tv), DASH_DAMAGE);
						}

						level.m_8767_(ParticleTypes.f_123766_, tv.m_20185_(), tv.m_20186_() + 1.0, tv.m_20189_(), 10, 0.45, 0.25, 0.45, 0.0);
						level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_12317_, SoundSource.HOSTILE, 0.9F, 0.9F);
					}
				}
			}
		}

		if (timer >= DASH_END_TICK) {
			endAttack(tv);
		}
	}

	/**
	 * Each pulse hits every valid entity in a cube of half-width 4.2 around a point 1 block above
	 * the target. Blocking halves the damage from 6 to 3 but does not cancel it.
	 */
	private static void runOrbs(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		if (timer % ORB_PULSE_EVERY == 0) {
			Vec3 center = target.m_20182_().m_82520_(0.0, 1.0, 0.0);

			level.m_8767_(ParticleTypes.f_123789_, center.f_82479_, center.f_82480_, center.f_82481_, 26, 1.20, 0.70, 1.20, 0.02);
			level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_11852_, SoundSource.HOSTILE, 0.7F, 0.7F + tv.m_217043_().m_188501_() * 0.4F);

			double r = 4.2;
			List<LivingEntity> victims = level.m_6443_(LivingEntity.class, new AABB(center.f_82479_ - r, center.f_82480_ - r, center.f_82481_ - r, center.f_82479_ + r, center.f_82480_ + r, center.f_82481_ + r), e -> isValidVictim(tv, e));

			for (LivingEntity v : victims) {
				boolean blocked = isBlockingLikeShieldOrSword(v, tv);
				float dmg = blocked ? 3.0F : 6.0F;
				v.m_6469_(damageSourceMob(tv), dmg);
			}
		}

		if (timer >= ORB_END_TICK) {
			endAttack(tv);
		}
	}

	/**
	 * At tick 20, three eyeballs spawn 120° apart on a 3-block circle around the target's
	 * position, 0.5 higher. Their offsets are roughly (3, 0), (−1.5, 2.6) and (−1.5, −2.6).
	 */
	private static void runSummon(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		if (timer == SUMMON_SPAWN_TICK) {
			Vec3 p = target.m_20182_();
			level.m_8767_(ParticleTypes.f_123762_, p.f_82479_, p.f_82480_ + 0.2, p.f_82481_, 30, 1.10, 0.35, 1.10, 0.01);
			level.m_5594_(null, BlockPos.m_274446_(p), SoundEvents.f_12563_, SoundSource.HOSTILE, 0.7F, 1.2F);

			for (int i = 0; i < 3; i++) {
				double ang = Math.PI * 2.0 * (i / 3.0);
				double sx = p.f_82479_ + Math.cos(ang) * 3.0;
				double sz = p.f_82481_ + Math.sin(ang) * 3.0;
				double sy = p.f_82480_ + 0.5;

				EyeballEntity eyeball = SmansModEntities.EYEBALL.get().m_20615_(level);
				if (eyeball != null) {
					eyeball.m_7678_(sx, sy, sz, tv.m_146908_(), 0.0F);

					if (isValidTarget(eyeball, target)) {
						eyeball.m_6710_(target);
					}

					eyeball.getPersistentData().m_128359_(TAG_FORM_OWNER, "void_finale");
					level.m_7967_(eyeball);

					level.m_8767_(ParticleTypes.f_123789_, sx, sy + 0.4, sz, 14, 0.25, 0.35, 0.25, 0.03);
				}
			}
		}

		if (timer >= SUMMON_END_TICK) {
			endAttack(tv);
		}
	}

	private static void runShoot(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		if (timer % 2 == 0) {
			Vec3 from = tv.m_146892_();
			level.m_8767_(ParticleTypes.f_123810_, from.f_82479_, from.f_82480_, from.f_82481_, 1, 0.10, 0.10, 0.10, 0.0);
		}

		// Firing needs both a timer match and a last shot that differs, and break stops after one
		// shot per tick.
		int lastShot = tv.getPersistentData().m_128451_(TAG_SHOOT_LASTSHOT);
		for (int t : SHOOT_TICKS) {
			if (timer == t && lastShot != t) {
				tv.getPersistentData().m_128405_(TAG_SHOOT_LASTSHOT, t);
				shootPlasmaball(level, tv, target);
				break;
			}
		}

		if (timer >= SHOOT_END_TICK) {
			tv.getPersistentData().m_128405_(TAG_SHOOT_LASTSHOT, 0);
			endAttack(tv);
		}
	}

	private static void runVoidMeteors(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int timer) {
		tv.setAnimation("animation.tv.beam");

		faceTarget(tv, target);

		if (timer % 2 == 0) {
			level.m_8767_(ParticleTypes.f_123789_, tv.m_20185_(), tv.m_20186_() + 1.20, tv.m_20189_(), 8, 0.35, 0.45, 0.35, 0.03);
			level.m_8767_(ParticleTypes.f_123762_, tv.m_20185_(), tv.m_20186_() + 1.00, tv.m_20189_(), 4, 0.20, 0.25, 0.20, 0.01);
		}

		// The meteor event starts once, at tick 10, and only when the level's server value is not
		// null.
		if (timer == VOID_METEOR_CAST_TICK && !tv.getPersistentData().m_128471_(TAG_VOID_METEOR_CAST)) {
			tv.getPersistentData().m_128379_(TAG_VOID_METEOR_CAST, true);

			level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_11860_, SoundSource.HOSTILE, 1.1F, 0.7F);
			level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_12090_, SoundSource.HOSTILE, 0.8F, 1.5F);

			if (level.m_7654_() != null) {
				SmallMeteorEventDoubledVoidProcedure.startSmallMeteorEvent(level.m_7654_());
			}
		}

		if (timer >= VOID_METEOR_END_TICK) {
			endAttack(tv);
		}
	}

	// =========================
	// END/RESET
	// =========================

	private static void endAttack(TheVoidFinalEntity tv) {
		// Clears every attack field, then rolls a global cooldown of 40 to 80 ticks and a form
		// switch cooldown of 25 to 55 ticks.
		tv.getPersistentData().m_128405_(TAG_ATTACK, ATK_NONE);
		tv.getPersistentData().m_128405_(TAG_TIMER, 0);
		tv.getPersistentData().m_128379_(TAG_BEAM_FIRED, false);
		tv.getPersistentData().m_128405_(TAG_SHOOT_LASTSHOT, 0);
		tv.getPersistentData().m_128379_(TAG_DASH_HIT, false);
		tv.getPersistentData().m_128379_(TAG_VOID_METEOR_CAST, false);

		int cd = GLOBAL_COOLDOWN_MIN + tv.m_217043_().m_188503_(GLOBAL_COOLDOWN_MAX - GLOBAL_COOLDOWN_MIN + 1);
		tv.getPersistentData().m_128405_(TAG_CD, cd);

		tv.getPersistentData().m_128405_(TAG_FORM_SWITCH_CD, FORM_SWITCH_CD_MIN + tv.m_217043_().m_188503_(FORM_SWITCH_CD_MAX - FORM_SWITCH_CD_MIN + 1));

		tv.setAnimation("animation.tv.idle");
	}

	/**
	 * Used when there is no valid target. The cooldown is a fixed 10 ticks, and setting the strafe
	 * change tick to 0 forces a fresh interval roll on the next strafe.
	 */
	private static void resetAttack(TheVoidFinalEntity tv) {
		tv.getPersistentData().m_128405_(TAG_ATTACK, ATK_NONE);
		tv.getPersistentData().m_128405_(TAG_TIMER, 0);
		tv.getPersistentData().m_128405_(TAG_CD, 10);
		tv.getPersistentData().m_128379_(TAG_BEAM_FIRED, false);
		tv.getPersistentData().m_128405_(TAG_SHOOT_LASTSHOT, 0);
		tv.getPersistentData().m_128379_(TAG_DASH_HIT, false);
		tv.getPersistentData().m_128379_(TAG_VOID_METEOR_CAST, false);

		tv.getPersistentData().m_128405_(TAG_STRAFE_TIME, 0);
		tv.getPersistentData().m_128405_(TAG_STRAFE_DIR, tv.m_217043_().m_188499_() ? 1 : -1);
		tv.getPersistentData().m_128405_(TAG_STRAFE_CHANGE_AT, 0);

		tv.getPersistentData().m_128405_(TAG_FORM_SWITCH_CD, FORM_SWITCH_CD_MIN + tv.m_217043_().m_188503_(FORM_SWITCH_CD_MAX - FORM_SWITCH_CD_MIN + 1));

		tv.setAnimation("animation.tv.idle");
	}

	// =========================
	// HELPERS
	// =========================

	private static LivingEntity getTarget(TheVoidFinalEntity tv) {
		// Keeps the current target while it is valid. Otherwise it takes the valid living entity
		// with the smallest m_20280_ value inside a 96-block cube centred on the boss, or null if
		// there is none.
		LivingEntity t = tv.m_5448_();
		if (isValidTarget(tv, t))
			return t;

		List<LivingEntity> living = tv.m_9236_().m_6443_(LivingEntity.class, new AABB(tv.m_20185_() - 48.0, tv.m_20186_() - 48.0, tv.m_20189_() - 48.0, tv.m_20185_() + 48.0, tv.m_20186_() + 48.0, tv.m_20189_() + 48.0), e -> isValidTarget(tv, e));

		if (living.isEmpty())
			return null;

		living.sort(Comparator.comparingDouble(e -> e.m_20280_(tv)));
		return living.get(0);
	}

	/**
	 * A player passing the first check counts as blocking at once. Other cases need an item in use
	 * whose animation is BLOCK, and a look-to-attacker dot product above 0.10, which is about 84°
	 * either side.
	 */
	private static boolean isBlockingLikeShieldOrSword(LivingEntity target, Entity attacker) {
		if (target instanceof Player p && p.m_21254_())
			return true;

		if (target.m_6117_()) {
			ItemStack using = target.m_21211_();
			if (!using.m_41619_() && using.m_41780_() == UseAnim.BLOCK) {
				Vec3 look = target.m_20154_().m_82541_();
				Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
				double facing = look.m_82526_(toAttacker);
				return facing > 0.10;
			}
		}

		return false;
	}

	/**
	 * Places steps + 1 evenly spaced points including both ends; 28 steps give 29 particles.
	 */
	private static void drawBeamParticles(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target, int steps, double spread) {
		Vec3 from = tv.m_146892_();
		Vec3 to = target.m_146892_();
		Vec3 delta = to.m_82546_(from);

		for (int i = 0; i <= steps; i++) {
			double tt = (double) i / (double) steps;
			Vec3 p = from.m_82549_(delta.m_82490_(tt));
			level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, spread, spread, spread, 0.0);
		}
	}

	/**
	 * The projectile is owned by the boss, starts at its eye, is aimed at the target's eye and
	 * cannot be picked up. It is dropped silently if the target is invalid or creation gave null.
	 */
	private static void shootPlasmaball(ServerLevel level, TheVoidFinalEntity tv, LivingEntity target) {
		if (!isValidTarget(tv, target))
			return;

		PlasmaballEntity proj = SmansModEntities.PLASMABALL.get().m_20615_(level);
		if (proj == null)
			return;

		proj.m_5602_(tv);

		Vec3 from = tv.m_146892_();
		proj.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);

		Vec3 to = target.m_146892_().m_82546_(from);
		proj.m_6686_(to.f_82479_, to.f_82480_, to.f_82481_, PLASMA_SPEED, PLASMA_INACCURACY);

		proj.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

		level.m_7967_(proj);

		level.m_5594_(null, BlockPos.m_274446_(tv.m_20182_()), SoundEvents.f_11705_, SoundSource.HOSTILE, 0.9F, 0.9F + tv.m_217043_().m_188501_() * 0.2F);
		level.m_8767_(ParticleTypes.f_123762_, from.f_82479_, from.f_82480_, from.f_82481_, 4, 0.12, 0.12, 0.12, 0.01);
	}

	/**
	 * Built from the attacker's own damage sources; a non-living attacker passes null as the mob.
	 */
	private static DamageSource damageSourceMob(Entity attacker) {
		return attacker.m_269291_().m_269333_(attacker instanceof LivingEntity le ? le : null);
	}

	/**
	 * Decrements only positive values, so the counter stops at 0 and a missing key, which reads as
	 * 0, is not written.
	 */
	private static void decInt(TheVoidFinalEntity tv, String key) {
		int v = tv.getPersistentData().m_128451_(key);
		if (v > 0)
			tv.getPersistentData().m_128405_(key, v - 1);
	}
}
