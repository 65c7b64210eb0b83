package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.HerobrineFalseEntity;
import net.mcreator.smans.entity.TheVoidFinalEntity;
import net.mcreator.smans.init.SmansModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HerobrineFalseOnEntityTickUpdateProcedure {
	// ===== Tunables =====
	private static final double MELEE_RANGE = 3.2;
	/**
	 * These are squared to compare directly with squared distances, so no square root is needed.
	 */
	private static final double MELEE_RANGE_SQ = MELEE_RANGE * MELEE_RANGE;

	private static final double RANGED_RANGE = 22.0;
	private static final double RANGED_RANGE_SQ = RANGED_RANGE * RANGED_RANGE;

	// TheVoid revert tunables
	private static final String TAG_REVERT_CD = "smans_void_revert_cd";
	private static final String TAG_READY_TO_REVERT = "smans_void_ready_to_revert";
	private static final String TAG_SHARED_HP = "smans_void_shared_hp";
	private static final String TAG_SHARED_MAX_HP = "smans_void_shared_max_hp";
	private static final int REVERT_COOLDOWN_MIN = 220; // ~11s
	private static final int REVERT_COOLDOWN_MAX = 360; // ~18s
	private static final int REVERT_CHANCE_WHEN_READY = 300; // 1/300 per tick => ~15s avg

	// Attack timings (ticks)
	private static final int T_2_0 = 40;
	private static final int T_3_0 = 60;
	private static final int T_4_0 = 80;
	private static final int T_6_0 = 120;
	private static final int END_HIT = 160;
	private static final int END_SHOOT = 140;
	private static final int END_KICK1 = 120;

	// Cooldowns AFTER the full attack ends (ticks)
	private static final int GLOBAL_COOLDOWN_AFTER_MELEE = 10;
	private static final int GLOBAL_COOLDOWN_AFTER_RANGED = 14;
	private static final int GLOBAL_COOLDOWN_AFTER_SPECIAL = 18;

	// Damage tuning for hit/kick
	private static final float DMG_HIT = 8.0f;
	private static final float DMG_KICK1 = 10.0f;
	private static final float DMG_SUMMON_THROW = 4.0f;

	// Beam attack tuning
	private static final float DMG_BEAM_TICK = 3.0f;   // "weak": small ticks, shield-blockable
	private static final int BEAM_START_TICK = 40;     // beam starts after windup
	private static final int BEAM_DAMAGE_EVERY = 4;    // damage every N ticks
	private static final double BEAM_RANGE = 14.0;     // beam max distance
	private static final int BEAM_PARTICLE_STEPS = 24; // particles along the beam path

	// Summon minions tuning
	private static final int SUMMON_MINION_COUNT = 5;
	private static final double SUMMON_MINION_RADIUS = 3.5;
	private static final String TAG_SUMMONED_MINIONS = "smans_heif_summon_spawned";

	// Attack state tags
	private static final String TAG_ATTACK = "smans_heif_attack";
	private static final String TAG_LOCK = "smans_heif_lock";
	private static final String TAG_TICK = "smans_heif_attack_tick";
	private static final String TAG_CD = "smans_heif_cd";
	private static final String TAG_HITMASK = "smans_heif_hitmask";
	private static final String TAG_CD_AFTER = "smans_heif_cd_after";
	private static final String TAG_ANIM = "smans_heif_anim";

	private static final String A_HIT = "hit";
	private static final String A_KICK1 = "kick1";
	private static final String A_SHOOT = "shoot";
	private static final String A_SUMMON = "summon";
	private static final String A_BEAM = "beam";

	public static void execute() {
		// no-op (keeps same signature); use execute(entity) if you want to call manually
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity instanceof HerobrineFalseEntity hb)) {
			return;
		}

		Level level = entity.m_9236_();
		// All attack state lives in server-side persistent data, so the client does nothing.
		if (level.m_5776_())
			return;

		// ===== Revert cooldown logic (before any attacks) =====
		if (entity.getPersistentData().m_128451_(TAG_REVERT_CD) <= 0 && !entity.getPersistentData().m_128471_(TAG_READY_TO_REVERT)) {
			entity.getPersistentData().m_128405_(TAG_REVERT_CD, randomRevertCooldown(entity));
		} else {
			decInt(entity, TAG_REVERT_CD);
		}
		// Nothing here clears the ready flag, so from now on every tick has the 1-in-300 roll.
		if (entity.getPersistentData().m_128451_(TAG_REVERT_CD) <= 0) {
			entity.getPersistentData().m_128379_(TAG_READY_TO_REVERT, true);
		}

		LivingEntity target = getTarget(entity);

		// ===== sync HP/MaxHP onto the mob's persistent data =====
		entity.getPersistentData().m_128350_(TAG_SHARED_HP, hb.m_21223_());
		entity.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, hb.m_21233_());

		// ===== Spawn the final form instead of attacking (when ready) =====
		if (entity.getPersistentData().m_128471_(TAG_READY_TO_REVERT) && hb.m_217043_().m_188503_(REVERT_CHANCE_WHEN_READY) == 0) {
			if (level instanceof ServerLevel sl) {
				// On success the old mob is already removed, so nothing after this may touch hb.
				if (spawnVoidFinale(sl, hb, target)) {
					return; // old mob gets removed inside
				}
			}
		}

		// If no valid target, drop the current one and stop.
		if (!isValidTarget(hb, target)) {
			// The mob's own target is cleared only if it is the one that failed validation, so a
			// different target set elsewhere is kept.
			if (hb.m_5448_() == target)
				hb.m_6710_(null);
			clearAttackState(entity);
			return;
		}

		// Global cooldown tick-down (time between ANY new attack)
		int cd = entity.getPersistentData().m_128451_(TAG_CD);
		// This only counts down while a valid target exists, because the code returns earlier when
		// there is none.
		if (cd > 0)
			entity.getPersistentData().m_128405_(TAG_CD, cd - 1);

		// If currently attacking, advance attack logic
		int lock = entity.getPersistentData().m_128451_(TAG_LOCK);
		String attack = entity.getPersistentData().m_128461_(TAG_ATTACK);

		// The lock holds the number of ticks the attack has left. tickAttack sees tick counts 1
		// through the starting lock value.
		if (lock > 0 && attack != null && !attack.isEmpty()) {
			tickAttack(level, hb, target, attack);

			entity.getPersistentData().m_128405_(TAG_LOCK, lock - 1);
			return;
		}

		// If not attacking but states still set, clean up
		if ((attack != null && !attack.isEmpty())) {
			clearAttackState(entity);
		}

		// Not attacking: pick a new attack once the cooldown is over.
		if (entity.getPersistentData().m_128451_(TAG_CD) > 0) {
			return; // just wait
		}

		double distSq = entity.m_20280_(target);

		// Choose attack by range (stable)
		if (distSq <= MELEE_RANGE_SQ) {
			startRandomMelee(level, hb, target);
			return;
		}

		if (distSq <= RANGED_RANGE_SQ) {
			startRandomRanged(level, hb, target);
			return;
		}
	}

	// ===== spawn TheVoidFinalEntity at the current position =====
	private static boolean spawnVoidFinale(ServerLevel level, HerobrineFalseEntity oldMob, LivingEntity target) {
		TheVoidFinalEntity finale = SmansModEntities.THE_VOID_FINAL.get().m_20615_(level);
		if (finale == null)
			return false;

		finale.m_7678_(oldMob.m_20185_(), oldMob.m_20186_(), oldMob.m_20189_(), oldMob.m_146908_(), oldMob.m_146909_());

		// copy/carry-over HP (fallback to this mob's current health if tags missing)
		float sharedHp = oldMob.getPersistentData().m_128457_(TAG_SHARED_HP);
		float sharedMax = oldMob.getPersistentData().m_128457_(TAG_SHARED_MAX_HP);
		// Zero or negative values mean the tags were never written, so the mob's live values are
		// used instead.
		if (sharedMax <= 0)
			sharedMax = oldMob.m_21233_();
		if (sharedHp <= 0)
			sharedHp = oldMob.m_21223_();

		// spawn and then set HP
		level.m_7967_(finale);
		// Health is clamped to at least 1 and at most the new entity's maximum. For example, 250
		// shared HP on a form with 200 max gives 200, and 0.4 gives 1.
		float hpToSet = Math.min(Math.max(1.0f, sharedHp), finale.m_21233_());
		finale.m_21153_(hpToSet);

		// carry shared stats to final for future transitions
		finale.getPersistentData().m_128350_(TAG_SHARED_HP, sharedHp);
		finale.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, sharedMax);

		// push current target if valid
		if (target != null && isValidTarget(finale, target)) {
			finale.m_6710_(target);
		}

		// VFX/SFX
		level.m_8767_(ParticleTypes.f_123789_, oldMob.m_20185_(), oldMob.m_20186_() + 1.0, oldMob.m_20189_(), 40, 0.6, 0.8, 0.6, 0.03);
		level.m_8767_(ParticleTypes.f_123762_, oldMob.m_20185_(), oldMob.m_20186_() + 0.5, oldMob.m_20189_(), 24, 0.4, 0.5, 0.4, 0.02);
		level.m_5594_(null, BlockPos.m_274446_(oldMob.m_20182_()), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.1f, 0.7f);
		level.m_5594_(null, BlockPos.m_274446_(oldMob.m_20182_()), SoundEvents.f_12563_, SoundSource.HOSTILE, 0.7f, 1.4f);

		// remove old mob
		oldMob.m_146870_();
		return true;
	}

	private static int randomRevertCooldown(Entity entity) {
		// nextInt(141) gives 0–140, so the cooldown falls in 220–360 inclusive.
		return REVERT_COOLDOWN_MIN + entity.m_9236_().m_213780_().m_188503_((REVERT_COOLDOWN_MAX - REVERT_COOLDOWN_MIN) + 1);
	}

	// ===================== TARGETING =====================

	private static LivingEntity getTarget(Entity entity) {
		// Prefer the current target, otherwise pick the nearest valid living entity nearby.

		if (entity instanceof Mob mob) {
			LivingEntity t = mob.m_5448_();
			// allow current target unless it's explicitly excluded
			if (isValidTarget(mob, t))
				return t;
		}

		// The search box is 64×32×64 blocks around the mob. Sorting by squared distance puts the
		// nearest valid entity first.
		AABB box = new AABB(entity.m_20185_() - 32, entity.m_20186_() - 16, entity.m_20189_() - 32, entity.m_20185_() + 32, entity.m_20186_() + 16, entity.m_20189_() + 32);

		List<LivingEntity> living = entity.m_9236_().m_6443_(LivingEntity.class, box, e -> isValidTarget(entity, e));

		if (living.isEmpty())
			return null;

		// choose nearest (stable)
		living.sort(Comparator.comparingDouble(e -> e.m_20280_(entity)));
		return living.get(0);
	}

	private static boolean isExcludedVoidMob(Entity entity) {
		if (entity == null)
			return false;

		ResourceLocation key = EntityType.m_20613_(entity.m_6095_());
		if (key == null)
			return false;

		String id = key.toString();
		return "smans:voidzombie".equals(id) || "smans:voidskeleton".equals(id) || "smans:voidpigman".equals(id);
	}

	private static boolean isValidTarget(Entity self, LivingEntity target) {
		if (target == null || !target.m_6084_())
			return false;
		if (target == self)
			return false;

		// never target the void minions
		if (isExcludedVoidMob(target))
			return false;

		// skip allies
		if (self instanceof Mob selfMob && selfMob.m_7307_(target))
			return false;

		// skip spectator and creative players
		if (target instanceof Player p) {
			// Creative and spectator players are never valid targets.
			return !p.m_5833_() && !p.m_7500_();
		}
		return true;
	}

	// ===================== ATTACK START =====================

	private static void startRandomMelee(Level level, HerobrineFalseEntity hb, LivingEntity target) {
		RandomSource r = hb.m_217043_();
		if (r.m_188499_()) {
			startAttack(level, hb, target, A_HIT, "animation.hei.hit", END_HIT, GLOBAL_COOLDOWN_AFTER_MELEE, SoundEvents.f_12316_);
		} else {
			startAttack(level, hb, target, A_KICK1, "animation.hei.kick1", END_KICK1, GLOBAL_COOLDOWN_AFTER_MELEE, SoundEvents.f_12317_);
		}
	}

	private static void startRandomRanged(Level level, HerobrineFalseEntity hb, LivingEntity target) {
		RandomSource r = hb.m_217043_();

		// shoot / summon / beam
		int roll = r.m_188503_(3);
		// Each of the three ranged attacks has an equal one-in-three chance.
		if (roll == 0) {
			startAttack(level, hb, target, A_SHOOT, "animation.hei.shoot", END_SHOOT, GLOBAL_COOLDOWN_AFTER_RANGED, SoundEvents.f_11705_);
		} else if (roll == 1) {
			// summon uses shoot animation
			startAttack(level, hb, target, A_SUMMON, "animation.hei.shoot", END_SHOOT, GLOBAL_COOLDOWN_AFTER_SPECIAL, SoundEvents.f_11868_);
		} else {
			// beam uses shoot animation
			startAttack(level, hb, target, A_BEAM, "animation.hei.shoot", END_SHOOT, GLOBAL_COOLDOWN_AFTER_SPECIAL, SoundEvents.f_11736_);
		}
	}

	private static void startAttack(Level level, HerobrineFalseEntity hb, LivingEntity target, String attackId, String anim, int lockTicks, int afterCd, SoundEvent startSound) {

		// face target immediately
		lookAt(hb, target);

		hb.getPersistentData().m_128359_(TAG_ATTACK, attackId);
		hb.getPersistentData().m_128405_(TAG_LOCK, lockTicks);
		hb.getPersistentData().m_128405_(TAG_TICK, 0);
		hb.getPersistentData().m_128405_(TAG_HITMASK, 0);
		hb.getPersistentData().m_128379_(TAG_SUMMONED_MINIONS, false);

		hb.getPersistentData().m_128359_(TAG_ANIM, anim);
		hb.setAnimation(anim);

		playSound(level, hb.m_20183_(), startSound, 0.9f, 1.0f);

		// do NOT freeze/stop the mob; just set a brief delay before the NEXT attack can start
		hb.getPersistentData().m_128405_(TAG_CD, Math.max(hb.getPersistentData().m_128451_(TAG_CD), 2));

		// This value is kept separately because clearAttackState does not remove it. If an attack
		// is aborted early, it stays until the next startAttack overwrites it.
		hb.getPersistentData().m_128405_(TAG_CD_AFTER, afterCd);
	}

	private static void tickAttack(Level level, HerobrineFalseEntity hb, LivingEntity target, String attack) {
		// If target dies mid-attack, abort cleanly
		if (!isValidTarget(hb, target)) {
			clearAttackState(hb);
			return;
		}

		int t = hb.getPersistentData().m_128451_(TAG_TICK) + 1;
		hb.getPersistentData().m_128405_(TAG_TICK, t);

		// keep facing
		lookAt(hb, target);

		// ===== HIT (combo) =====
		if (A_HIT.equals(attack)) {
			double distSq = hb.m_20280_(target);
			if (distSq <= (MELEE_RANGE * MELEE_RANGE)) {
				fireHitOnce(level, hb, target, t, T_2_0, 0, DMG_HIT, SoundEvents.f_12316_);
				fireHitOnce(level, hb, target, t, T_4_0, 1, DMG_HIT, SoundEvents.f_12316_);
				fireHitOnce(level, hb, target, t, T_6_0, 2, DMG_HIT, SoundEvents.f_12316_);
			}

			// ===== KICK 1 =====
		} else if (A_KICK1.equals(attack)) {
			double distSq = hb.m_20280_(target);
			// a bit longer reach than the plain melee range
			double kickRangeSq = 14.336000000000002;
			if (distSq <= kickRangeSq) {
				if (fireHitOnce(level, hb, target, t, T_3_0, 0, DMG_KICK1, SoundEvents.f_12057_)) {
					Vec3 kbDir = hb.m_20182_().m_82546_(target.m_20182_());
					target.m_147240_(1.2f, kbDir.f_82479_, kbDir.f_82481_);
				}
			}

			// ===== SHOOT =====
		} else if (A_SHOOT.equals(attack)) {
			freezeMovement(hb);
			if (t == T_2_0 || t == T_4_0 || t == T_6_0) {
				doShootProjectile(level, hb, target);
				playSound(level, hb.m_20183_(), SoundEvents.f_11705_, 0.9f, 1.2f);
			}

			// ===== SUMMON THROW (with minions) =====
		} else if (A_SUMMON.equals(attack)) {
			freezeMovement(hb);

			// ===== summon zombies/skeletons in a circle =====
			if (!hb.getPersistentData().m_128471_(TAG_SUMMONED_MINIONS) && t >= T_2_0 && (level instanceof ServerLevel sl)) {
				spawnSummonMinionCircle(sl, hb, target);
				hb.getPersistentData().m_128379_(TAG_SUMMONED_MINIONS, true);
				playSound(level, hb.m_20183_(), SoundEvents.f_11868_, 1.0f, 1.0f);
			}

			// Throw moment
			if (t == T_4_0) {
				doSummonThrow(level, hb, target);
				playSound(level, hb.m_20183_(), SoundEvents.f_11862_, 0.9f, 1.1f);
			}

			// ===== BEAM (random ranged) =====
		} else if (A_BEAM.equals(attack)) {
			freezeMovement(hb);

			// start beam sound
			if (t == T_2_0) {
				playSound(level, hb.m_20183_(), SoundEvents.f_11739_, 0.9f, 1.1f);
			}

			// beam particles
			if (t >= T_2_0 && (level instanceof ServerLevel sl)) {
				drawBeamParticles(sl, hb, target, BEAM_PARTICLE_STEPS, 0.08);
			}

			// damage ticks (blockable by shield / raised sword)
			if (t >= T_2_0 && (t % BEAM_DAMAGE_EVERY == 0)) {
				if (hb.m_20280_(target) <= (BEAM_RANGE * BEAM_RANGE)) {
					boolean blocked = isBlockingLikeShieldOrSword(target, hb);
					if (!blocked) {
						doBeamTick(level, hb, target, BEAM_RANGE, DMG_BEAM_TICK);
						playSound(level, hb.m_20183_(), SoundEvents.f_12001_, 0.45f, 1.35f);
						if (level instanceof ServerLevel sl2) {
							sl2.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 3, 0.2, 0.25, 0.2, 0.02);
						}
					} else {
						// "weak" feel: blocked = emulate shield, no damage
						playSound(level, target.m_20183_(), SoundEvents.f_12346_, 0.6f, 1.0f);
						if (level instanceof ServerLevel sl2) {
							sl2.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 4, 0.2, 0.25, 0.2, 0.10);
						}
					}
				}
			}
		}

		// ===== attack just ended this tick -> set extra post-attack cooldown =====
		int lock = hb.getPersistentData().m_128451_(TAG_LOCK);
		// The caller lowers the lock only after this method returns, so a lock of 1 here means
		// this was the attack's last tick. The post-attack cooldown is applied now, and the caller
		// then writes a lock of 0 onto state that holds no attack id.
		if (lock <= 1) {
			int afterCd = hb.getPersistentData().m_128451_(TAG_CD_AFTER);
			hb.getPersistentData().m_128405_(TAG_CD, Math.max(hb.getPersistentData().m_128451_(TAG_CD), afterCd));
			hb.getPersistentData().m_128473_(TAG_CD_AFTER);

			clearAttackState(hb);
		}
	}

	private static boolean fireHitOnce(Level level, HerobrineFalseEntity hb, LivingEntity target, int t, int triggerTick, int bitIndex, float dmg, SoundEvent hitSound) {

		// A hit fires only on its exact tick. If the target is out of reach on that tick, that hit
		// is lost for the rest of the attack.
		if (t != triggerTick)
			return false;

		// live target re-check
		if (!isValidTarget(hb, target))
			return false;

		int mask = hb.getPersistentData().m_128451_(TAG_HITMASK);
		// Each hit in one attack uses its own bit, so a trigger tick can never deal damage twice.
		// The mask is reset at every attack start, which lets the kick reuse bit 0.
		int bit = 1 << bitIndex;
		if ((mask & bit) != 0)
			return false;

		hb.getPersistentData().m_128405_(TAG_HITMASK, mask | bit);

		DamageSource src = hb.m_269291_().m_269333_(hb);
		target.m_6469_(src, dmg);

		playSound(level, target.m_20183_(), hitSound, 0.9f, 1.0f);
		return true;
	}

	private static void doShootProjectile(Level level, HerobrineFalseEntity hb, LivingEntity target) {
		if (!(level instanceof ServerLevel sl))
			return;
		if (!isValidTarget(hb, target))
			return;

		RandomSource r = hb.m_217043_();

		// Pick a random projectile type per shot
		boolean plasma = r.m_188499_();
		var type = plasma ? SmansModEntities.PLASMABALL.get() : SmansModEntities.BALL_OF_I_CE.get();

		Entity projectile = type.m_20615_(sl);
		if (projectile == null)
			return;

		if (projectile instanceof AbstractArrow arrow) {
			arrow.m_5602_(hb);
		}

		// Spawn just below eye level
		Vec3 eye = hb.m_146892_();
		// The projectile spawns 0.1 below eye height.
		projectile.m_6034_(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_);

		// Aim direction (direct)
		Vec3 aim = target.m_146892_().m_82546_(eye);
		// A near-zero aim vector falls back to +Z, so the projectile never gets a zero direction.
		if (aim.m_82556_() < 1.0e-4) {
			aim = new Vec3(0, 0, 1);
		}

		double speed = plasma ? 1.6 : 1.35;
		float inacc = 1.5f;

		if (projectile instanceof AbstractArrow arrow2) {
			arrow2.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, (float) speed, inacc);
			sl.m_7967_(arrow2);
			return;
		}

		// Fallback: set velocity (entity projectiles / fireballs)
		Vec3 v = aim.m_82541_().m_82490_(speed);
		projectile.m_20256_(v);
		sl.m_7967_(projectile);
	}

	private static void doSummonThrow(Level level, HerobrineFalseEntity hb, LivingEntity target) {
		if (!(level instanceof ServerLevel sl))
			return;
		if (!isValidTarget(hb, target))
			return;

		// Summon a zombie and throw it at the target
		Zombie z = new Zombie(sl);

		Vec3 spawn = hb.m_20182_().m_82520_(0, 1.0, 0);
		z.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, hb.m_146908_(), 0.0f);

		Vec3 dir = target.m_146892_().m_82546_(z.m_146892_());
		if (dir.m_82556_() < 1e-4)
			dir = new Vec3(0, 0.1, 0);
		Vec3 v = dir.m_82541_().m_82490_(0.95);
		// Vertical speed is scaled to 70%, which gives a flatter throw at 0.95 overall speed.
		z.m_20334_(v.f_82479_, v.f_82480_ * 0.7, v.f_82481_);
		z.f_19864_ = true;

		sl.m_7967_(z);

		// Quick “impact” hit if the target is close
		if (hb.m_20280_(target) <= 13.312000000000003) {
			target.m_6469_(hb.m_269291_().m_269333_(hb), DMG_SUMMON_THROW);
			playSound(level, target.m_20183_(), SoundEvents.f_12600_, 0.8f, 1.2f);
		}
	}

	// Spawn zombies/skeletons in a circle around the mob, aimed at the target
	private static void spawnSummonMinionCircle(ServerLevel sl, HerobrineFalseEntity hb, LivingEntity target) {
		RandomSource rand = sl.m_213780_();
		double cx = hb.m_20185_();
		double cy = hb.m_20186_();
		double cz = hb.m_20189_();

		for (int i = 0; i < SUMMON_MINION_COUNT; i++) {
			// Five minions are spaced 72° apart on a 3.5-block ring. For i = 1, the offset is
			// about (1.08, 3.33) from the centre.
			double angle = (Math.PI * 2.0) * (i / (double) SUMMON_MINION_COUNT);
			double x = cx + Math.cos(angle) * SUMMON_MINION_RADIUS;
			double z = cz + Math.sin(angle) * SUMMON_MINION_RADIUS;

			BlockPos p = BlockPos.m_274561_(x, cy, z);

			Entity minion = rand.m_188503_(2) == 0 ? EntityType.f_20501_.m_20615_(sl) : EntityType.f_20458_.m_20615_(sl);
			if (minion == null)
				continue;

			minion.m_7678_(x + 0.5, p.m_123342_() + 0.1, z + 0.5, rand.m_188501_() * 360.0f, 0.0f);

			// finalize spawn with the same mechanics base mobs use
			if (minion instanceof Mob mob) {
				// The minion is finalized and given its target before it is added to the level,
				// and only if the target is valid from the minion's own view.
				mob.m_6518_(sl, sl.m_6436_(p), MobSpawnType.MOB_SUMMONED, null, null);

				if (target != null && isValidTarget(mob, target)) {
					mob.m_6710_(target);
				}
			}

			sl.m_7967_(minion);
		}

		// small summon VFX
		sl.m_8767_(ParticleTypes.f_123762_, cx, cy + 1.0, cz, 16, 0.6, 0.35, 0.6, 0.02);
		sl.m_8767_(ParticleTypes.f_123760_, cx, cy + 1.0, cz, 24, 0.8, 0.45, 0.8, 0.03);
	}

	// Beam damage tick (small damage)
	private static void doBeamTick(Level level, HerobrineFalseEntity hb, LivingEntity target, double range, float dmg) {
		if (!isValidTarget(hb, target))
			return;
		if (hb.m_20280_(target) > (range * range))
			return;

		target.m_6469_(hb.m_269291_().m_269333_(hb), dmg);

		// tiny stagger feel without knockback spam
		target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 0, false, true));
	}

	// "blockable like shield" check (shield using OR raised sword-ish)
	private static boolean isBlockingLikeShieldOrSword(LivingEntity target, Entity attacker) {
		// real shield blocking (players)
		if (target instanceof Player p) {
			// An active shield block on a player counts no matter which way the player faces.
			if (p.m_21254_()) {
				return true;
			}
		}

		// sword "raised/block" vibe: item with BLOCK animation in use while facing the attacker
		if (target.m_6117_()) {
			ItemStack using = target.m_21211_();
			if (!using.m_41619_()) {
				if (using.m_41780_() == UseAnim.BLOCK) {
					Vec3 look = target.m_20154_().m_82541_();
					Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
					double facing = look.m_82526_(toAttacker);
					// A dot product above 0.10 means the attacker lies within about 84° of the
					// target's look direction.
					return facing > 0.10; // roughly facing attacker
				}
			}
		}

		return false;
	}

	private static void drawBeamParticles(ServerLevel sl, HerobrineFalseEntity hb, LivingEntity target, int steps, double spread) {
		Vec3 from = hb.m_146892_();
		Vec3 to = target.m_146892_();
		Vec3 delta = to.m_82546_(from);

		// The loop includes both ends, so 24 steps draw 25 particles from eye to eye.
		for (int i = 0; i <= steps; i++) {
			double tt = i / (double) steps;
			Vec3 p = from.m_82549_(delta.m_82490_(tt));
			sl.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, spread, spread, spread, 0.0);
		}
	}

	// ===================== HELPERS =====================

	private static void freezeMovement(HerobrineFalseEntity hb) {
		hb.m_21573_().m_26573_();
		// zero horizontal motion, keep vertical
		Vec3 dm = hb.m_20184_();
		// Vertical motion is kept so the mob still falls while it is frozen.
		hb.m_20334_(0.0, dm.f_82480_, 0.0);
		hb.f_19864_ = true;
	}

	private static void lookAt(Entity self, LivingEntity target) {
		Vec3 d = target.m_20182_().m_82546_(self.m_20182_());
		double dx = d.f_82479_;
		double dz = d.f_82481_;
		// Turning is skipped when the horizontal offset is under 0.1 blocks, where the angle would
		// be unstable.
		if (dx * dx + dz * dz < 1.0e-4)
			return;

		// MC yaw convention: 0 = +Z, -90 = +X roughly
		float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
		self.m_146922_(yaw);
		self.f_19859_ = yaw;
	}

	private static void playSound(Level level, BlockPos pos, SoundEvent sound, float vol, float pitch) {
		level.m_5594_(null, pos, sound, SoundSource.HOSTILE, vol, pitch);
	}

	private static void clearAttackState(Entity entity) {
		entity.getPersistentData().m_128473_(TAG_ATTACK);
		entity.getPersistentData().m_128473_(TAG_TICK);
		entity.getPersistentData().m_128473_(TAG_LOCK);
		entity.getPersistentData().m_128473_(TAG_HITMASK);
		entity.getPersistentData().m_128473_(TAG_ANIM);
		entity.getPersistentData().m_128473_(TAG_SUMMONED_MINIONS);
	}

	private static void decInt(Entity entity, String key) {
		int v = entity.getPersistentData().m_128451_(key);
		// The value never goes below 0.
		if (v > 0)
			entity.getPersistentData().m_128405_(key, v - 1);
	}
}
