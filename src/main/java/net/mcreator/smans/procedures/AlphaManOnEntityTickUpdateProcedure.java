/*
 * Runs a boss fight for an AlphaManEntity, one step per call of execute(Entity), and treats each
 * call as one tick for every counter. All state lives as doubles in the entity's persistent data
 * under the TAG_ keys, so timers, the current attack mode and the saved movement speed carry over
 * between calls. Each step resolves a target, derives a phase from the health ratio, refreshes
 * buffs, chases or teleports, then either advances a running attack mode through runMode or, every
 * few steps, starts a melee or ranged mode. Starting a mode sets a 40-step lock that freezes
 * movement through disableMovement until the lock reaches zero and restoreMovement runs, while
 * endMode clears the mode's flags.
 */
package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.AlphaManEntity;
import net.mcreator.smans.entity.PlasmaballEntity;
import net.mcreator.smans.init.SmansModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Every member is static and per-boss state is kept only in the entity's persistent data, so
 * several bosses never share counters.
 */
public class AlphaManOnEntityTickUpdateProcedure {

	// ===== Balance tuning =====
	private static final double AGGRO_RANGE = 32.0;

	/**
	 * Length of each attack mode in steps and the lock set when one starts; runMode ends the mode
	 * once its timer reaches this value.
	 */
	private static final int ANIM_TICKS = 40;
	/**
	 * Timer value at which a melee mode resolves its single hit; TAG_MELEE_HIT_DONE keeps it from
	 * landing twice.
	 */
	private static final int HIT_FRAME_TICKS = 20;

	/**
	 * Timer values of the two ranged frames, 20 steps apart, each guarded by its own done flag.
	 */
	private static final int SHOT_1_TICK = 10;
	private static final int SHOT_2_TICK = 30;

	/**
	 * Ranges are compared as squares against squared distances, e.g. 3.35 squared is 11.2225 and
	 * 32 squared is 1024.
	 */
	private static final double MELEE_RANGE = 3.35;
	private static final double SHOOT_RANGE = 32.0;

	/**
	 * Phases 2 and 3 multiply these bases by 1.25 and 1.55, giving melee 10, 12.5 and 15.5 and
	 * plasma 3, 3.75 and 4.65.
	 */
	private static final float MELEE_DAMAGE_BASE = 10.0f;
	private static final double PLASMA_DAMAGE_BASE = 3.0;
	private static final int PLASMA_KNOCKBACK_BASE = 1;

	private static final double CHASE_SPEED_BASE = 1.25;

	/**
	 * Inside this distance the chase stops navigating; it is below MELEE_RANGE, so a halted boss
	 * is already within melee reach.
	 */
	private static final double STOP_CHASE_RANGE = 2.9;
	private static final int ATTEMPT_EVERY_TICKS_BASE = 10;
	private static final int TELEPORT_ATTEMPT_EVERY_TICKS_BASE = 6;

	private static final double TELEPORT_CHANCE_BASE = 0.55;

	/**
	 * Teleport-follow only triggers for targets between the min and max distances;
	 * TELEPORT_BEHIND_DIST is how far back along the target's facing the boss lands.
	 */
	private static final double TELEPORT_BEHIND_DIST = 3.25;
	private static final double TELEPORT_MIN_DIST = 5.0;
	private static final double TELEPORT_MAX_DIST = 24.0;
	private static final int TELEPORT_COOLDOWN_BASE = 60;

	private static final int GLOBAL_COOLDOWN_BASE = 10;

	// Melee variants
	private static final int MELEE_BASIC = 0;
	/**
	 * Variant ids are stored in TAG_VARIANT and dispatched by doMeleeImpact; EXECUTE is only
	 * picked in phase 3 and VOID_SLAM only from phase 2.
	 */
	private static final int MELEE_CLEAVE = 1;
	private static final int MELEE_HEAVY = 2;
	private static final int MELEE_BLEED = 3;
	private static final int MELEE_BLINK_STRIKE = 4;
	private static final int MELEE_VOID_SLAM = 5;
	private static final int MELEE_LIFESTEAL = 6;
	private static final int MELEE_EXECUTE = 7;

	// Ranged variants
	private static final int SHOOT_DOUBLE = 0;
	/**
	 * Ranged ids are stored in TAG_VARIANT and dispatched by doShootFrame; SHOTGUN and SHADOWSTEP
	 * are picked from phase 2, RAIN only in phase 3.
	 */
	private static final int SHOOT_BURST = 1;
	private static final int SHOOT_SHOTGUN = 2;
	private static final int SHOOT_CHARGED = 3;
	private static final int SHOOT_SHADOWSTEP = 4;
	private static final int SHOOT_RAIN = 5;
	private static final int SHOOT_CURSE = 6;

	// NBT keys
	private static final String TAG_LOCK = "smans_alpha_lock";
	/**
	 * Every key holds a double; TAG_MODE is 0 when idle, 1 during melee and 2 during shooting, and
	 * the timer counts steps since the mode began.
	 */
	private static final String TAG_MODE = "smans_alpha_mode";
	private static final String TAG_TIMER = "smans_alpha_timer";
	private static final String TAG_VARIANT = "smans_alpha_variant";
	private static final String TAG_PHASE = "smans_alpha_phase";

	/**
	 * Done flags are 0 or 1 and are reset by startMelee, startShoot and endMode, so each strike or
	 * shot fires once per mode.
	 */
	private static final String TAG_MELEE_HIT_DONE = "smans_alpha_hit";
	private static final String TAG_SHOT_1_DONE = "smans_alpha_s1";
	private static final String TAG_SHOT_2_DONE = "smans_alpha_s2";

	/**
	 * TAG_ATTEMPT and TAG_TP_TIMER pace the decision and teleport rolls; the two cooldown keys
	 * drop by one each step while positive.
	 */
	private static final String TAG_ATTEMPT = "smans_alpha_attempt";
	private static final String TAG_TP_TIMER = "smans_alpha_tp_timer";
	private static final String TAG_GLOBAL_CD = "smans_alpha_global_cd";
	private static final String TAG_TP_CD = "smans_alpha_tp_cd";

	/**
	 * TAG_SAVED_SPEED holds the base movement speed captured by disableMovement, and
	 * TAG_SPEED_SAVED is a 1.0/0.0 flag saying whether a value is held.
	 */
	private static final String TAG_SAVED_SPEED = "smans_alpha_saved_spd";
	private static final String TAG_SPEED_SAVED = "smans_alpha_spd_saved";

	// Persistent buff timers
	private static final String TAG_BUFF_T = "smans_alpha_buff_t";

	public static void execute() {
	}

	/**
	 * Returns at once for null, for any other entity type, or when the level's m_5776_ check is
	 * true; persistent values are read as doubles and truncated to int.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof AlphaManEntity alpha))
			return;

		Level level = entity.m_9236_();
		if (level.m_5776_())
			return;

		LivingEntity alphaLiving = (LivingEntity) alpha;

		// ---------- Target resolve ----------
		LivingEntity target = resolveCombatTarget(level, alpha, AGGRO_RANGE);

		// ---------- Phase handling ----------
		int phase = computePhase(alphaLiving);
		// A stored 0 never equals a computed phase (always 1 to 3), so the first step after
		// spawning fires onPhaseChange; healing back over a threshold also fires it with the lower
		// phase.
		int prevPhase = (int) alpha.getPersistentData().m_128459_(TAG_PHASE);
		if (prevPhase != phase) {
			alpha.getPersistentData().m_128347_(TAG_PHASE, phase);
			onPhaseChange(alpha, level, phase);
		} else if (alpha.getPersistentData().m_128459_(TAG_PHASE) == 0.0) {
			alpha.getPersistentData().m_128347_(TAG_PHASE, phase);
		}

		// ---------- Boss buffs ----------
		applyBossBuffs(alphaLiving, phase);

		// ---------- Invisible tell ----------
		if (alphaLiving.m_9236_() instanceof ServerLevel sl) {
			spawnInvisibleTell(sl, alphaLiving, phase);
		}

		// lock and mode are read before the cooldowns tick, and the chase below acts on these
		// values.
		int lock = (int) alpha.getPersistentData().m_128459_(TAG_LOCK);
		int mode = (int) alpha.getPersistentData().m_128459_(TAG_MODE);

		// cooldowns tick
		int gcd = (int) alpha.getPersistentData().m_128459_(TAG_GLOBAL_CD);
		// Cooldowns drop by one per step, so a 35-step teleport cooldown set now is back to zero
		// after 35 more steps.
		if (gcd > 0)
			alpha.getPersistentData().m_128347_(TAG_GLOBAL_CD, gcd - 1);

		int tpCd = (int) alpha.getPersistentData().m_128459_(TAG_TP_CD);
		if (tpCd > 0)
			alpha.getPersistentData().m_128347_(TAG_TP_CD, tpCd - 1);

		// Chase behavior
		if (target != null) {
			Mob mob = (Mob) alpha;
			// Chasing only happens when idle; within 2.9 blocks (squared 8.41) navigation is
			// stopped, otherwise the boss paths at the phase speed, 1.25, 1.35 or 1.45.
			if (lock <= 0 && mode == 0) {
				double chaseSpeed = getChaseSpeed(phase);
				double distSq = mob.m_20280_(target);
				if (distSq <= (STOP_CHASE_RANGE * STOP_CHASE_RANGE)) {
					mob.m_21573_().m_26573_();
				} else {
					mob.m_21573_().m_5624_(target, chaseSpeed);
				}
				mob.m_21563_().m_24960_(target, 30f, 30f);
			} else {
				mob.m_21573_().m_26573_();
			}
		}

		// ---------- Teleport follow ----------
		if (target != null) {
			int tpCdNow = (int) alpha.getPersistentData().m_128459_(TAG_TP_CD);
			int lockNow = (int) alpha.getPersistentData().m_128459_(TAG_LOCK);
			int modeNow = (int) alpha.getPersistentData().m_128459_(TAG_MODE);

			// Teleport-follow needs no teleport cooldown, no lock and no active mode; when any of
			// these fails the attempt timer is zeroed.
			if (tpCdNow <= 0 && lockNow <= 0 && modeNow == 0) {

				double distSq = alpha.m_20280_(target);
				double minSq = (TELEPORT_MIN_DIST * TELEPORT_MIN_DIST);
				double maxSq = (TELEPORT_MAX_DIST * TELEPORT_MAX_DIST);

				// The distance band is squared, 25 to 576, i.e. 5 to 24 blocks. Without line of
				// sight the timer is neither advanced nor reset.
				if (distSq >= minSq && distSq <= maxSq) {
					boolean hasLOS = alpha.m_21574_().m_148306_(target);
					if (hasLOS) {
						int tpTimer = (int) alpha.getPersistentData().m_128459_(TAG_TP_TIMER);
						tpTimer++;

						int tpEvery = getTeleportAttemptTicks(phase);
						double tpChance = getTeleportChance(phase);

						// Example in phase 1: the timer reaches 6 on the sixth eligible step and
						// resets, and a roll under 0.55 teleports and sets a 60-step cooldown that
						// blocks further follows.
						if (tpTimer >= tpEvery) {
							tpTimer = 0;
							if (level instanceof ServerLevel sl) {
								RandomSource rand = sl.m_213780_();
								if (rand.m_188500_() < tpChance) {
									teleportBehindTarget(sl, alpha, target);
									alpha.getPersistentData().m_128347_(TAG_TP_CD, (double) getTeleportCooldownTicks(phase));
									alpha.m_21563_().m_24960_(target, 30f, 30f);
								}
							}
						}
						alpha.getPersistentData().m_128347_(TAG_TP_TIMER, tpTimer);
					}
				} else {
					alpha.getPersistentData().m_128347_(TAG_TP_TIMER, 0.0);
				}
			} else {
				alpha.getPersistentData().m_128347_(TAG_TP_TIMER, 0.0);
			}
		}

		// ---------- Lock countdown ----------
		lock = (int) alpha.getPersistentData().m_128459_(TAG_LOCK);
		// Each locked step decrements the lock and keeps movement frozen; once the lock is zero,
		// restoreMovement puts back the saved speed and does nothing when none is saved.
		if (lock > 0) {
			lock--;
			alpha.getPersistentData().m_128347_(TAG_LOCK, lock);
			disableMovement(alpha);
		} else {
			restoreMovement(alpha);
		}

		mode = (int) alpha.getPersistentData().m_128459_(TAG_MODE);
		// An active mode takes over the rest of the step, so runMode advances it and the decision
		// loop is skipped. runMode freezes movement itself, so the freeze also holds on the step
		// where the lock has already run out.
		if (mode != 0) {
			if (level instanceof ServerLevel sl) {
				runMode(sl, alpha, target, phase);
			}
			return;
		}

		// Decision loop
		if (lock > 0)
			return;

		// Decisions happen once every attemptEvery steps: in phase 1 the counter stores 1 to 9,
		// and the tenth step resets it to 0 and decides.
		int attemptEvery = getAttemptEveryTicks(phase);
		int attempt = (int) alpha.getPersistentData().m_128459_(TAG_ATTEMPT);
		attempt++;

		if (attempt < attemptEvery) {
			alpha.getPersistentData().m_128347_(TAG_ATTEMPT, attempt);
			return;
		}
		alpha.getPersistentData().m_128347_(TAG_ATTEMPT, 0);

		// The counter resets even without a target, so a newly found target may wait up to a full
		// interval.
		if (target == null)
			return;

		double distSq = alpha.m_20280_(target);
		boolean canMelee = distSq <= (MELEE_RANGE * MELEE_RANGE);
		boolean canShoot = distSq <= (SHOOT_RANGE * SHOOT_RANGE);

		if (!canShoot && !canMelee)
			return;

		// Melee wins whenever the target is in reach and ignores the global cooldown; only the
		// ranged branch below checks it.
		if (canMelee) {
			if (level instanceof ServerLevel sl) {
				startMelee(alpha, pickMeleeVariant(sl, phase), phase);
			} else {
				startMelee(alpha, MELEE_BASIC, phase);
			}
			return;
		}

		gcd = (int) alpha.getPersistentData().m_128459_(TAG_GLOBAL_CD);
		if (gcd > 0)
			return;

		// Out of melee reach, shooting is a roll: phase 1 shoots on 18% of decisions, phase 2 on
		// 28% and phase 3 on 38%.
		double shootChance = getShootChanceWhenNotMelee(phase);
		double roll = (level instanceof ServerLevel sl2) ? sl2.m_213780_().m_188500_() : RandomSource.m_216327_().m_188500_();

		if (canShoot && roll < shootChance) {
			if (level instanceof ServerLevel sl3) {
				startShoot(alpha, pickShootVariant(sl3, phase), phase);
			} else {
				startShoot(alpha, SHOOT_DOUBLE, phase);
			}
		}
	}

	// ===== Phases =====
	private static int computePhase(LivingEntity alpha) {
		// Phase comes from the hp/max ratio: 60 of 100 gives 0.6, at most 0.66, so phase 2, and 33
		// of 100 gives phase 3. A max of 0.1 or less yields phase 1, which also keeps the division
		// away from zero.
		float hp = alpha.m_21223_();
		float max = alpha.m_21233_();
		if (max <= 0.1f)
			return 1;
		float p = hp / max;
		if (p <= 0.33f)
			return 3;
		if (p <= 0.66f)
			return 2;
		return 1;
	}

	private static void onPhaseChange(AlphaManEntity alpha, Level level, int phase) {
		if (level instanceof ServerLevel sl) {
			sl.m_8767_(ParticleTypes.f_123760_, alpha.m_20185_(), alpha.m_20186_() + 1.0, alpha.m_20189_(), 80, 0.9, 1.0, 0.9, 0.12);
			sl.m_8767_(ParticleTypes.f_123789_, alpha.m_20185_(), alpha.m_20186_() + 1.0, alpha.m_20189_(), 50, 0.6, 0.7, 0.6, 0.08);
		}
		// The final branch covers phase 1, which includes the first step after spawning and a
		// climb back above 66% health after healing.
		if (phase == 2) {
			playSound(alpha, SoundEvents.f_11850_, 0.95f, 0.85f);
			playSound(alpha, SoundEvents.f_11852_, 0.85f, 1.1f);
		} else if (phase == 3) {
			playSound(alpha, SoundEvents.f_11850_, 1.0f, 0.75f);
			playSound(alpha, SoundEvents.f_11852_, 0.95f, 0.95f);
			playSound(alpha, SoundEvents.f_12563_, 0.55f, 1.4f);
		} else {
			playSound(alpha, SoundEvents.f_11899_, 0.75f, 1.0f);
		}
	}

	private static void applyBossBuffs(LivingEntity alpha, int phase) {
		// Buffs are reapplied every 20 steps with a 40-step duration, so each refresh lands before
		// the previous one runs out.
		int t = (int) alpha.getPersistentData().m_128459_(TAG_BUFF_T);
		t++;
		if (t < 20) {
			alpha.getPersistentData().m_128347_(TAG_BUFF_T, t);
			return;
		}
		alpha.getPersistentData().m_128347_(TAG_BUFF_T, 0);

		// Amplifiers by phase as the local names give them: all 0 in phase 1, resistance and
		// strength 1 in phase 2, and resistance and strength 2 with speed 1 in phase 3.
		int resAmp = (phase == 1) ? 0 : (phase == 2 ? 1 : 2);
		int spdAmp = (phase == 1) ? 0 : (phase == 2 ? 0 : 1);
		int strAmp = (phase == 1) ? 0 : (phase == 2 ? 1 : 2);

		alpha.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, resAmp, false, false));
		alpha.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, strAmp, false, false));
		alpha.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, spdAmp, false, false));

		// In phase 3 each refresh has an 18% chance to add the 20-step effect that
		// spawnInvisibleTell checks for.
		if (phase == 3 && alpha.m_9236_() instanceof ServerLevel sl) {
			if (sl.m_213780_().m_188500_() < 0.18) {
				alpha.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20, 0, false, false));
				playSound(alpha, SoundEvents.f_11899_, 0.55f, 1.35f);
			}
		}
	}

	// ===== Scaling configs =====
	private static int getAttemptEveryTicks(int phase) {
		// These getters return the base for phase 1, a fixed value for phase 2 and another for any
		// other phase, which from computePhase can only be 3.
		if (phase == 1) return ATTEMPT_EVERY_TICKS_BASE;
		if (phase == 2) return 8;
		return 6;
	}

	private static double getShootChanceWhenNotMelee(int phase) {
		if (phase == 1) return 0.18;
		if (phase == 2) return 0.28;
		return 0.38;
	}

	/**
	 * Phases 2 and 3 return the same 6 as the phase 1 base, so only chance and cooldown scale the
	 * teleport-follow.
	 */
	private static int getTeleportAttemptTicks(int phase) {
		if (phase == 1) return TELEPORT_ATTEMPT_EVERY_TICKS_BASE;
		if (phase == 2) return 6;
		return 6;
	}

	private static double getTeleportChance(int phase) {
		if (phase == 1) return TELEPORT_CHANCE_BASE;
		if (phase == 2) return 0.60;
		return 0.70;
	}

	private static int getTeleportCooldownTicks(int phase) {
		if (phase == 1) return TELEPORT_COOLDOWN_BASE;
		if (phase == 2) return 45;
		return 35;
	}

	private static double getChaseSpeed(int phase) {
		if (phase == 1) return CHASE_SPEED_BASE;
		if (phase == 2) return 1.35;
		return 1.45;
	}

	/**
	 * Set only after a ranged mode ends; it gates shooting, never melee.
	 */
	private static int getGlobalCooldown(int phase) {
		if (phase == 1) return GLOBAL_COOLDOWN_BASE;
		if (phase == 2) return 8;
		return 6;
	}

	private static float getMeleeDamage(int phase) {
		if (phase == 1) return MELEE_DAMAGE_BASE;
		if (phase == 2) return MELEE_DAMAGE_BASE * 1.25f;
		return MELEE_DAMAGE_BASE * 1.55f;
	}

	private static double getPlasmaDamage(int phase) {
		if (phase == 1) return PLASMA_DAMAGE_BASE;
		if (phase == 2) return PLASMA_DAMAGE_BASE * 1.25;
		return PLASMA_DAMAGE_BASE * 1.55;
	}

	// ===== Variant picking =====
	private static int pickMeleeVariant(ServerLevel level, int phase) {
		// One uniform roll walks cumulative thresholds: in phase 1, r = 0.60 passes 0.32 and 0.55
		// and returns MELEE_HEAVY, which gets a 17% share.
		double r = level.m_213780_().m_188500_();
		if (phase == 1) {
			if (r < 0.32) return MELEE_BASIC;
			if (r < 0.55) return MELEE_CLEAVE;
			if (r < 0.72) return MELEE_HEAVY;
			if (r < 0.86) return MELEE_BLEED;
			if (r < 0.95) return MELEE_LIFESTEAL;
			return MELEE_BLINK_STRIKE;
		} else if (phase == 2) {
			if (r < 0.22) return MELEE_BASIC;
			if (r < 0.40) return MELEE_CLEAVE;
			if (r < 0.56) return MELEE_HEAVY;
			if (r < 0.72) return MELEE_BLEED;
			if (r < 0.86) return MELEE_VOID_SLAM;
			if (r < 0.95) return MELEE_LIFESTEAL;
			return MELEE_BLINK_STRIKE;
		} else {
			if (r < 0.15) return MELEE_HEAVY;
			if (r < 0.32) return MELEE_BLINK_STRIKE;
			if (r < 0.52) return MELEE_VOID_SLAM;
			if (r < 0.70) return MELEE_BLEED;
			if (r < 0.86) return MELEE_LIFESTEAL;
			return MELEE_EXECUTE;
		}
	}

	private static int pickShootVariant(ServerLevel level, int phase) {
		// Same cumulative scheme; in phase 1 SHOOT_DOUBLE takes 55% of rolls and SHOOT_CHARGED the
		// last 10%.
		double r = level.m_213780_().m_188500_();
		if (phase == 1) {
			if (r < 0.55) return SHOOT_DOUBLE;
			if (r < 0.75) return SHOOT_BURST;
			if (r < 0.90) return SHOOT_CURSE;
			return SHOOT_CHARGED;
		} else if (phase == 2) {
			if (r < 0.30) return SHOOT_DOUBLE;
			if (r < 0.52) return SHOOT_BURST;
			if (r < 0.72) return SHOOT_SHOTGUN;
			if (r < 0.86) return SHOOT_SHADOWSTEP;
			if (r < 0.94) return SHOOT_CURSE;
			return SHOOT_CHARGED;
		} else {
			if (r < 0.22) return SHOOT_SHADOWSTEP;
			if (r < 0.42) return SHOOT_SHOTGUN;
			if (r < 0.60) return SHOOT_BURST;
			if (r < 0.78) return SHOOT_CURSE;
			if (r < 0.92) return SHOOT_RAIN;
			return SHOOT_CHARGED;
		}
	}

	// ======= Start modes =======
	private static void startMelee(AlphaManEntity alpha, int variant, int phase) {
		// Mode, zeroed timer, variant, cleared hit flag and the 40-step lock are written together;
		// the first runMode call for this mode happens on the next step.
		alpha.getPersistentData().m_128347_(TAG_MODE, 1.0);
		alpha.getPersistentData().m_128347_(TAG_TIMER, 0);
		alpha.getPersistentData().m_128347_(TAG_VARIANT, variant);

		alpha.getPersistentData().m_128347_(TAG_MELEE_HIT_DONE, 0);
		alpha.getPersistentData().m_128347_(TAG_LOCK, ANIM_TICKS);

		playSound(alpha, SoundEvents.f_11851_, 0.85f, 1.15f);

		// Blink strike and void slam open with a 75% chance to teleport behind a freshly resolved
		// target and set the teleport cooldown; blink strike teleports again when its hit lands.
		if ((variant == MELEE_BLINK_STRIKE || variant == MELEE_VOID_SLAM) && alpha.m_9236_() instanceof ServerLevel sl) {
			LivingEntity t = resolveCombatTarget(alpha.m_9236_(), alpha, AGGRO_RANGE);
			if (t != null && sl.m_213780_().m_188500_() < 0.75) {
				teleportBehindTarget(sl, alpha, t);
				alpha.getPersistentData().m_128347_(TAG_TP_CD, (double) getTeleportCooldownTicks(phase));
			}
		}

		alpha.setAnimation("animation.alpha.hit");
	}

	private static void startShoot(AlphaManEntity alpha, int variant, int phase) {
		alpha.getPersistentData().m_128347_(TAG_MODE, 2.0);
		alpha.getPersistentData().m_128347_(TAG_TIMER, 0);
		alpha.getPersistentData().m_128347_(TAG_VARIANT, variant);

		alpha.getPersistentData().m_128347_(TAG_SHOT_1_DONE, 0);
		alpha.getPersistentData().m_128347_(TAG_SHOT_2_DONE, 0);
		alpha.getPersistentData().m_128347_(TAG_LOCK, ANIM_TICKS);

		playSound(alpha, SoundEvents.f_11899_, 0.75f, 1.10f);
		alpha.setAnimation("animation.alpha.shoot");
	}

	// ======= Run mode =======
	private static void runMode(ServerLevel level, AlphaManEntity alpha, LivingEntity target, int phase) {
		// t is the timer before this step's increment, so the melee hit fires on the 21st runMode
		// call (t = 20) and the mode ends on the 41st (t = 40).
		int mode = (int) alpha.getPersistentData().m_128459_(TAG_MODE);
		int t = (int) alpha.getPersistentData().m_128459_(TAG_TIMER);
		int variant = (int) alpha.getPersistentData().m_128459_(TAG_VARIANT);

		disableMovement(alpha);

		if (target != null) {
			alpha.m_21563_().m_24960_(target, 30f, 30f);
		}

		if (mode == 1) {
			// When the target is out of range at the hit frame, only the two area variants still
			// resolve, with alpha itself passed as the target; both ignore that argument.
			if (t >= HIT_FRAME_TICKS && alpha.getPersistentData().m_128459_(TAG_MELEE_HIT_DONE) == 0) {
				alpha.getPersistentData().m_128347_(TAG_MELEE_HIT_DONE, 1);
				playSound(alpha, SoundEvents.f_11849_, 0.95f, 0.85f);

				if (target != null && alpha.m_20280_(target) <= (MELEE_RANGE * MELEE_RANGE)) {
					doMeleeImpact(level, alpha, target, variant, phase);
				} else if (variant == MELEE_CLEAVE || variant == MELEE_VOID_SLAM) {
					doMeleeImpact(level, alpha, alpha, variant, phase);
				}
			}
			if (t >= ANIM_TICKS) {
				endMode(alpha, phase);
				return;
			}
		} else if (mode == 2) {
			// Shots come at t = 10 and t = 30; a target beyond 32 blocks at a frame skips that
			// frame, but its flag is still set.
			if (t >= SHOT_1_TICK && alpha.getPersistentData().m_128459_(TAG_SHOT_1_DONE) == 0) {
				alpha.getPersistentData().m_128347_(TAG_SHOT_1_DONE, 1);
				playSound(alpha, SoundEvents.f_11850_, 0.60f, 1.30f);
				if (target != null && alpha.m_20280_(target) <= (SHOOT_RANGE * SHOOT_RANGE)) {
					doShootFrame(level, alpha, target, variant, phase, 1);
				}
			}
			if (t >= SHOT_2_TICK && alpha.getPersistentData().m_128459_(TAG_SHOT_2_DONE) == 0) {
				alpha.getPersistentData().m_128347_(TAG_SHOT_2_DONE, 1);
				playSound(alpha, SoundEvents.f_11850_, 0.60f, 1.15f);
				if (target != null && alpha.m_20280_(target) <= (SHOOT_RANGE * SHOOT_RANGE)) {
					doShootFrame(level, alpha, target, variant, phase, 2);
				}
			}
			// Returning here skips the timer write, so the zero written by endMode stays.
			if (t >= ANIM_TICKS) {
				endMode(alpha, phase);
				return;
			}
		}

		alpha.getPersistentData().m_128347_(TAG_TIMER, t + 1);
	}

	private static void endMode(AlphaManEntity alpha, int phase) {
		// Read before the reset so the ended mode decides the cooldown: after a shoot mode, phase
		// 1 waits 10 steps before it may shoot again, and after melee the cooldown is cleared.
		int endedMode = (int) alpha.getPersistentData().m_128459_(TAG_MODE);

		alpha.getPersistentData().m_128347_(TAG_MODE, 0.0);
		alpha.getPersistentData().m_128347_(TAG_TIMER, 0);
		alpha.getPersistentData().m_128347_(TAG_VARIANT, 0);
		alpha.getPersistentData().m_128347_(TAG_MELEE_HIT_DONE, 0);
		alpha.getPersistentData().m_128347_(TAG_SHOT_1_DONE, 0);
		alpha.getPersistentData().m_128347_(TAG_SHOT_2_DONE, 0);

		if (endedMode == 2) {
			alpha.getPersistentData().m_128347_(TAG_GLOBAL_CD, (double) getGlobalCooldown(phase));
		} else {
			alpha.getPersistentData().m_128347_(TAG_GLOBAL_CD, 0.0);
		}

		playSound(alpha, SoundEvents.f_11899_, 0.45f, 0.95f);
	}

	// ======= Melee impacts (Phase scaling) =======
	private static void doMeleeImpact(ServerLevel level, AlphaManEntity alpha, LivingEntity target, int variant, int phase) {
		// Each variant scales this phase base, e.g. HEAVY in phase 3 deals 15.5 * 1.55 = 24.025.
		float dmg = getMeleeDamage(phase);

		if (variant == MELEE_CLEAVE) {
			doCleaveImpact(level, alpha, dmg * 0.90f);
			return;
		}
		if (variant == MELEE_VOID_SLAM) {
			doVoidSlam(level, alpha, dmg * 1.05f, phase);
			return;
		}

		if (variant == MELEE_HEAVY) {
			applyMeleeDamage(level, alpha, target, dmg * 1.55f);
			// Knockback is skipped when alpha itself is the target.
			if (target != alpha) {
				target.m_147240_(0.65f, alpha.m_20185_() - target.m_20185_(), alpha.m_20189_() - target.m_20189_());
			}
			level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 10, 0.3, 0.4, 0.3, 0.0);
			playSound(alpha, SoundEvents.f_12313_, 0.9f, 0.85f);
			return;
		}

		if (variant == MELEE_BLEED) {
			applyMeleeDamage(level, alpha, target, dmg * 1.05f);
			if (target != alpha) {
				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, (phase >= 2) ? 1 : 0));
				target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, (phase >= 3) ? 1 : 0));
				playSound(alpha, SoundEvents.f_12557_, 0.55f, 1.35f);
				level.m_8767_(ParticleTypes.f_123762_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 18, 0.35, 0.5, 0.35, 0.01);
			}
			return;
		}

		if (variant == MELEE_BLINK_STRIKE) {
			teleportBehindTarget(level, alpha, target);
			// Blink strike moves the boss before applying damage and restarts the teleport
			// cooldown, even if a start-of-mode teleport already did.
			alpha.getPersistentData().m_128347_(TAG_TP_CD, getTeleportCooldownTicks(phase));
			applyMeleeDamage(level, alpha, target, dmg * 1.20f);
			return;
		}

		if (variant == MELEE_LIFESTEAL) {
			applyMeleeDamage(level, alpha, target, dmg * 0.95f);

			// Alpha heals itself
			LivingEntity alphaLiving = (LivingEntity) alpha;
			// The heal of 2, 3 or 4.5 by phase is applied whether or not applyMeleeDamage actually
			// hurt the target.
			float heal = (phase == 1) ? 2.0f : (phase == 2 ? 3.0f : 4.5f);
			alphaLiving.m_5634_(heal);

			level.m_8767_(ParticleTypes.f_123750_, alpha.m_20185_(), alpha.m_20186_() + 1.2, alpha.m_20189_(), 6, 0.3, 0.3, 0.3, 0.02);
			playSound(alpha, SoundEvents.f_11868_, 0.55f, 1.3f);
			return;
		}

		if (variant == MELEE_EXECUTE) {
			float extra = 0f;
			if (target != null && target != alpha) {
				// Math.max keeps the ratio finite for a zero max. Below 35% target health a 110%
				// bonus is added: in phase 3 against a target at 30%, the hit is 16.275 + 17.05 =
				// 33.325.
				float tp = target.m_21223_() / Math.max(0.1f, target.m_21233_());
				if (tp <= 0.35f) extra = dmg * 1.10f;
			}
			applyMeleeDamage(level, alpha, target, dmg * 1.05f + extra);
			level.m_8767_(ParticleTypes.f_123746_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.4, 0.6, 0.4, 0.03);
			playSound(alpha, SoundEvents.f_12404_, 0.8f, 0.9f);
			return;
		}

		// BASIC and any unknown variant deal plain phase damage.
		applyMeleeDamage(level, alpha, target, dmg);
	}

	private static void doCleaveImpact(ServerLevel level, AlphaManEntity alpha, float dmg) {
		Vec3 c = alpha.m_20182_();
		// The box reaches 4.25 blocks along each axis from the boss's position, so victims in its
		// corners can be about 7.36 blocks away.
		AABB box = new AABB(c, c).m_82400_(4.25);

		List<LivingEntity> list = level.m_6443_(LivingEntity.class, box,
				e -> isAbilityVictim(alpha, e)
		);

		for (LivingEntity e : list) {
			applyMeleeDamage(level, alpha, e, dmg);
		}

		level.m_8767_(ParticleTypes.f_123766_, alpha.m_20185_(), alpha.m_20186_() + 1.0, alpha.m_20189_(), 10, 0.7, 0.25, 0.7, 0.0);
		playSound(alpha, SoundEvents.f_12317_, 1.0f, 0.85f);
	}

	private static void doVoidSlam(ServerLevel level, AlphaManEntity alpha, float dmg, int phase) {
		Vec3 c = alpha.m_20182_();

		// Radius grows 4, 5, 6 by phase; every victim also gets an 18-step effect and a 40-step
		// effect, the latter amplified from phase 2.
		double radius = (phase == 1) ? 4.0 : (phase == 2 ? 5.0 : 6.0);
		AABB box = new AABB(c, c).m_82400_(radius);

		List<LivingEntity> list = level.m_6443_(LivingEntity.class, box,
				e -> isAbilityVictim(alpha, e)
		);

		for (LivingEntity e : list) {
			applyMeleeDamage(level, alpha, e, dmg);
			e.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 18, 0));
			e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, (phase >= 2) ? 1 : 0));
		}

		level.m_8767_(ParticleTypes.f_123813_, alpha.m_20185_(), alpha.m_20186_()+0.2, alpha.m_20189_(), 2, 0, 0, 0, 0);
		level.m_8767_(ParticleTypes.f_123789_, alpha.m_20185_(), alpha.m_20186_()+0.8, alpha.m_20189_(), 80, 1.0, 0.6, 1.0, 0.06);

		playSound(alpha, SoundEvents.f_215771_, 0.8f, 1.2f);
		playSound(alpha, SoundEvents.f_11852_, 0.9f, 0.85f);
	}

	private static void applyMeleeDamage(ServerLevel level, AlphaManEntity alpha, LivingEntity target, float dmg) {
		if (target == null || alpha == null) return;
		// All melee damage passes this check, which drops the boss itself, dead entities and
		// players excluded by the two player checks, so area attacks never hit the caster.
		if (!isAbilityVictim(alpha, target)) return;

		DamageSources sources = level.m_269111_();
		DamageSource src = sources.m_269333_(alpha);
		target.m_6469_(src, dmg);
	}

	// ======= Shoot frames =======
	private static void doShootFrame(ServerLevel level, AlphaManEntity shooter, LivingEntity target, int variant, int phase, int frameIndex) {
		// Called once per ranged frame, so every variant below fires on both frames except
		// CHARGED, which only fires on frame 2.
		double baseDmg = getPlasmaDamage(phase);
		int kb = (phase == 1) ? 1 : (phase == 2 ? 1 : 2);

		// When the first SHADOWSTEP frame teleports it sets a cooldown of at least 35 steps, so
		// the frame 20 steps later finds it still running and shoots without teleporting.
		if (variant == SHOOT_SHADOWSTEP) {
			int tpCdNow = (int) shooter.getPersistentData().m_128459_(TAG_TP_CD);
			if (tpCdNow <= 0) {
				teleportBehindTarget(level, shooter, target);
				shooter.getPersistentData().m_128347_(TAG_TP_CD, getTeleportCooldownTicks(phase));
				playSound(shooter, SoundEvents.f_11852_, 0.8f, 1.05f);
			}
		}

		// Curse effects are applied on both frames and do not depend on the projectile hitting.
		if (variant == SHOOT_CURSE && isAbilityVictim(shooter, target)) {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, (phase >= 2) ? 1 : 0));
			if (phase >= 3) {
				target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
			}
			level.m_8767_(ParticleTypes.f_123762_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 10, 0.35, 0.5, 0.35, 0.01);
			playSound(shooter, SoundEvents.f_12554_, 0.5f, 1.4f);
		}

		// Per frame, BURST fires two balls, SHOTGUN three at 85% damage with wide spread,
		// SHADOWSTEP and CURSE one boosted ball and the default one ball, so SHOTGUN sends six
		// balls per mode.
		switch (variant) {
			case SHOOT_BURST -> {
				shootPlasmaball(shooter, target, baseDmg, kb, 10.0f, 2.10f);
				shootPlasmaball(shooter, target, baseDmg, kb, 10.0f, 2.10f);
			}
			case SHOOT_SHOTGUN -> {
				shootPlasmaball(shooter, target, baseDmg * 0.85, kb, 26.0f, 2.05f);
				shootPlasmaball(shooter, target, baseDmg * 0.85, kb, 26.0f, 2.05f);
				shootPlasmaball(shooter, target, baseDmg * 0.85, kb, 26.0f, 2.05f);
			}
			case SHOOT_CHARGED -> {
				if (frameIndex == 2) {
					level.m_8767_(ParticleTypes.f_123789_, shooter.m_20185_(), shooter.m_20186_()+1.2, shooter.m_20189_(), 25, 0.35, 0.45, 0.35, 0.06);
					playSound(shooter, SoundEvents.f_215772_, 0.8f, 1.35f);
					// Charged deals 2.25x base, 10.4625 in phase 3, plus a 1.35x second ball of
					// 6.2775 only in phase 3.
					shootPlasmaball(shooter, target, baseDmg * 2.25, 0, 4.0f, 2.35f);
					if (phase == 3) {
						shootPlasmaball(shooter, target, baseDmg * 1.35, 0, 6.0f, 2.25f);
					}
				}
			}
			case SHOOT_SHADOWSTEP -> {
				shootPlasmaball(shooter, target, baseDmg * 1.05, kb, 9.0f, 2.20f);
			}
			case SHOOT_RAIN -> {
				doRainShots(level, shooter, target, baseDmg * 0.85, kb, (phase == 3) ? 8 : 5);
			}
			case SHOOT_CURSE -> {
				shootPlasmaball(shooter, target, baseDmg * 1.15, kb, 10.0f, 2.15f);
			}
			default -> shootPlasmaball(shooter, target, baseDmg, kb, 10.0f, 2.10f);
		}

		// This sound and particle burst play after every frame, even when shootPlasmaball returned
		// early.
		playSound(shooter, SoundEvents.f_11857_, 0.75f, 1.25f);
		level.m_8767_(ParticleTypes.f_123760_, shooter.m_20185_(), shooter.m_20186_()+1.2, shooter.m_20189_(), 12, 0.35, 0.35, 0.35, 0.05);
	}

	private static void doRainShots(ServerLevel level, LivingEntity shooter, LivingEntity target, double damage, int knockback, int count) {
		// Rain spawns its balls around the target rather than at the shooter: each starts up to
		// 1.5 blocks off along x and z and 8 to 11 blocks above the target's y, aimed down at the
		// target's body.
		if (!isAbilityVictim(shooter, target)) return;

		RandomSource r = level.m_213780_();
		for (int i = 0; i < count; i++) {
			double ox = (r.m_188500_() - 0.5) * 3.0;
			double oz = (r.m_188500_() - 0.5) * 3.0;
			double sx = target.m_20185_() + ox;
			double sy = target.m_20186_() + 8.0 + r.m_188500_() * 3.0;
			double sz = target.m_20189_() + oz;

			// The projectile is moved to its sky position right after construction, and the aim
			// below is computed from that position.
			PlasmaballEntity proj = new PlasmaballEntity((EntityType) SmansModEntities.PLASMABALL.get(), shooter, level);
			proj.m_6034_(sx, sy, sz);

			double dx = target.m_20185_() - sx;
			double dz = target.m_20189_() - sz;
			double dy = (target.m_20186_() + target.m_20192_() * 0.7) - sy;

			proj.m_6686_(dx, dy, dz, 1.9f, 12.0f);
			proj.m_20225_(true);
			proj.m_36762_(false);
			proj.m_36781_(damage);
			proj.m_36735_(knockback);
			level.m_7967_(proj);
		}

		level.m_8767_(ParticleTypes.f_123789_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.8, 0.6, 0.8, 0.05);
		playSound(shooter, SoundEvents.f_11850_, 0.55f, 0.95f);
	}

	private static void shootPlasmaball(LivingEntity shooter, LivingEntity target, double damage, int knockback, float inaccuracy, float velocity) {
		if (shooter == null || target == null) return;
		if (!isAbilityVictim(shooter, target)) return;

		Level world = shooter.m_9236_();
		if (world.m_5776_()) return;

		PlasmaballEntity proj = new PlasmaballEntity((EntityType) SmansModEntities.PLASMABALL.get(), shooter, world);

		double dx = target.m_20185_() - shooter.m_20185_();
		double dz = target.m_20189_() - shooter.m_20189_();
		double dy = (target.m_20186_() + target.m_20192_()) - 1.1;

		// Vertical aim adds 0.2 per block of horizontal distance as an arc allowance, so a target
		// 10 blocks away adds 2.0.
		proj.m_6686_(dx, dy - proj.m_20186_() + Math.hypot(dx, dz) * 0.2f, dz, velocity, inaccuracy);
		proj.m_20225_(true);
		proj.m_36762_(false);
		proj.m_36781_(damage);
		proj.m_36735_(knockback);
		world.m_7967_(proj);
	}

	// ======= Teleport =======
	private static void teleportBehindTarget(ServerLevel level, Entity alpha, LivingEntity target) {
		if (alpha == null || target == null) return;
		if (!target.m_6084_()) return;

		Vec3 look = target.m_20154_();
		// A near-zero look vector is replaced by +Z so normalising never divides by zero. Example:
		// a target at (0, 64, 0) facing +X sends the boss to (-3.25, 64, 0).
		if (look.m_82556_() < 1.0E-6) {
			look = new Vec3(0, 0, 1);
		}
		Vec3 behind = target.m_20182_().m_82546_(look.m_82541_().m_82490_(TELEPORT_BEHIND_DIST));

		double tx = behind.f_82479_;
		double tz = behind.f_82481_;

		// Only x and z of the offset are used and y is the target's own, so a target looking
		// steeply up or down pulls the landing spot closer than 3.25 blocks.
		double ty = target.m_20186_();

		// Sound and the first particles are emitted at the departure point, before the move.
		playSound(alpha, SoundEvents.f_11852_, 0.95f, 1.00f);
		level.m_8767_(ParticleTypes.f_123760_, alpha.m_20185_(), alpha.m_20186_()+1.0, alpha.m_20189_(), 30, 0.45, 0.65, 0.45, 0.06);

		alpha.m_6021_(tx, ty, tz);

		level.m_8767_(ParticleTypes.f_123760_, tx, ty + 1.0, tz, 30, 0.45, 0.65, 0.45, 0.06);
	}

	// ======= Helpers =======
	private static void playSound(Entity e, SoundEvent event, float volume, float pitch) {
		if (e == null || event == null) return;
		Level level = e.m_9236_();
		if (level.m_5776_()) return;
		// The null first argument excludes no player, and the sound plays at the entity's position
		// in the hostile category.
		level.m_6263_(null, e.m_20185_(), e.m_20186_(), e.m_20189_(), event, SoundSource.HOSTILE, volume, pitch);
	}

	private static void spawnInvisibleTell(ServerLevel sl, LivingEntity alpha, int phase) {
		if (sl == null || alpha == null) return;
		// Shows only while the boss has the effect that applyBossBuffs adds in phase 3: 8, 10 or
		// 14 particles by phase, plus a 35% chance of a smaller second burst.
		if (!alpha.m_21023_(MobEffects.f_19609_)) return;

		int count = (phase == 3) ? 14 : (phase == 2 ? 10 : 8);
		double spreadXZ = (phase == 3) ? 0.45 : 0.35;
		double spreadY = 0.65;

		sl.m_8767_(ParticleTypes.f_123760_,
				alpha.m_20185_(), alpha.m_20186_() + 1.0, alpha.m_20189_(),
				count, spreadXZ, spreadY, spreadXZ, 0.02);

		if (sl.m_213780_().m_188500_() < 0.35) {
			sl.m_8767_(ParticleTypes.f_123789_,
					alpha.m_20185_(), alpha.m_20186_() + 1.0, alpha.m_20189_(),
					4, 0.25, 0.45, 0.25, 0.02);
		}
	}

	private static void disableMovement(Entity entity) {
		if (entity instanceof Mob mob) {
			// The flag makes the capture happen once: without it a second locked step would save
			// the already zeroed speed and restoreMovement would put back 0. A missing attribute
			// falls back to 0.1.
			if (mob.getPersistentData().m_128459_(TAG_SPEED_SAVED) == 0.0) {
				double original = mob.m_21051_(Attributes.f_22279_) != null ? mob.m_21051_(Attributes.f_22279_).m_22115_() : 0.1;
				mob.getPersistentData().m_128347_(TAG_SAVED_SPEED, original);
				mob.getPersistentData().m_128347_(TAG_SPEED_SAVED, 1.0);
			}
			if (mob.m_21051_(Attributes.f_22279_) != null)
				mob.m_21051_(Attributes.f_22279_).m_22100_(0.0);

			mob.m_21573_().m_26573_();
			// Horizontal velocity is zeroed but vertical velocity is kept, so the boss still
			// falls.
			mob.m_20334_(0, mob.m_20184_().f_82480_, 0);
		}
	}

	private static void restoreMovement(Entity entity) {
		if (entity instanceof Mob mob) {
			// Restores only while the flag is 1.0 and then clears it, so calling this on every
			// unlocked step changes nothing after the first call.
			if (mob.getPersistentData().m_128459_(TAG_SPEED_SAVED) == 1.0) {
				double original = mob.getPersistentData().m_128459_(TAG_SAVED_SPEED);
				if (mob.m_21051_(Attributes.f_22279_) != null)
					mob.m_21051_(Attributes.f_22279_).m_22100_(original);
				mob.getPersistentData().m_128347_(TAG_SPEED_SAVED, 0.0);
			}
		}
	}

	private static LivingEntity resolveCombatTarget(Level level, AlphaManEntity alpha, double range) {
		if (alpha == null) return null;

		// Target priority is the mob's current target, then revengeTarget, then the nearest
		// candidate from a scan; each of the first two must pass isValidCombatTarget.
		LivingEntity aiTarget = alpha.m_5448_();
		if (isValidCombatTarget(alpha, aiTarget, range)) return aiTarget;

		LivingEntity revengeTarget = alpha.m_21188_();
		if (isValidCombatTarget(alpha, revengeTarget, range)) return revengeTarget;

		return findNearestTarget(level, alpha, range);
	}

	private static boolean isValidCombatTarget(AlphaManEntity alpha, LivingEntity target, double range) {
		if (alpha == null || target == null) return false;

		if (!target.m_6084_()) return false;

		if (target == alpha) return false;

		// Same rules as isAbilityVictim plus this range check on squared distance, 1024 for the
		// 32-block aggro range.
		if (alpha.m_20280_(target) > (range * range)) return false;

		if (target instanceof Player player) {
			if (player.m_7500_() || player.m_5833_()) return false;
		}

		return true;
	}

	private static boolean isAbilityVictim(Entity alpha, LivingEntity target) {
		if (alpha == null || target == null) return false;

		if (!target.m_6084_()) return false;
		if (target == alpha) return false;

		if (target instanceof Player player) {
			if (player.m_7500_() || player.m_5833_()) return false;
		}

		return true;
	}

	private static LivingEntity findNearestTarget(Level level, Entity self, double range) {
		Vec3 c = self.m_20182_();
		AABB box = new AABB(c, c).m_82400_(range);

		// Candidates are players not excluded by the two checks, any Monster, and other Mobs whose
		// current target is the boss; other living entities are ignored.
		List<LivingEntity> list = level.m_6443_(LivingEntity.class, box, e -> {
			if (e == null || !e.m_6084_()) return false;
			if (e == self) return false;

			if (e instanceof Player player) {
				return !player.m_7500_() && !player.m_5833_();
			}

			if (e instanceof Monster) return true;

			if (e instanceof Mob mob) {
				LivingEntity mobTarget = mob.m_5448_();
				return mobTarget == self;
			}

			return false;
		});

		// Picks the candidate with the smallest squared distance and returns null when none is
		// found. The search box is a cube, so for range 32 a corner candidate can be about 55
		// blocks away.
		return list.stream()
				.min(Comparator.comparingDouble(e -> e.m_20280_(self)))
				.orElse(null);
	}
}
