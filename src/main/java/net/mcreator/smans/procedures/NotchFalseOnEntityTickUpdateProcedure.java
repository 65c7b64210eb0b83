/*
 * Runs the per-tick combat behaviour of a NotchFalseEntity on the server side, keeping all of its
 * state in the entity's persistent data so that it carries over between calls. Each call counts
 * down a revert timer, mirrors the mob's health and may replace the mob with a TheVoidFinalEntity.
 * Otherwise it finds the nearest eligible player within 48 blocks and counts every cooldown down
 * by one. It then either advances the running action by one tick or, when idle, picks a new action
 * by distance. startAction stores an action id and zeroes its tick counter, the matching run
 * method fires effects at fixed ticks, and endAction clears the action and arms the cooldowns.
 */
package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.BallOfICeEntity;
import net.mcreator.smans.entity.NotchFalseEntity;
import net.mcreator.smans.entity.PlasmaballEntity;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NotchFalseOnEntityTickUpdateProcedure {

	/**
	 * Distance thresholds in blocks: up to 3.25 the melee picker is used, up to 24 the ranged
	 * picker, and summoning additionally needs the target within 16.
	 */
	private static final double MELEE_RANGE = 3.25;
	private static final double SUMMON_RANGE = 16.0;
	private static final double SHOOT_RANGE = 24.0;

	/**
	 * A blink lands on a ring around the target whose radius is drawn uniformly between these two
	 * values.
	 */
	private static final double TELEPORT_MIN_R = 2.5;
	private static final double TELEPORT_MAX_R = 6.0;

	/**
	 * Works out to 22 blocks, so blinking stops 2 blocks short of the shooting range.
	 */
	private static final double TELEPORT_ACTIVE_RANGE = SHOOT_RANGE - 2.0;
	/**
	 * Percent chance per idle tick, checked only once the teleport cooldown has reached zero.
	 */
	private static final int TELEPORT_CHANCE_PER_TICK = 6;

	private static final String TAG_REVERT_CD = "smans_void_revert_cd";
	private static final String TAG_READY_TO_REVERT = "smans_void_ready_to_revert";
	private static final String TAG_SHARED_HP = "smans_void_shared_hp";
	private static final String TAG_SHARED_MAX_HP = "smans_void_shared_max_hp";

	/**
	 * The revert timer is drawn from 220 to 360 ticks inclusive; once it is ready, each tick has a
	 * 1 in 300 chance to spawn the finale.
	 */
	private static final int REVERT_COOLDOWN_MIN = 220;
	private static final int REVERT_COOLDOWN_MAX = 360;
	private static final int REVERT_CHANCE_WHEN_READY = 300;

	private static final float HIT_DAMAGE = 7.0F;
	private static final float KICK1_DAMAGE = 9.0F;
	private static final float SUMMON_THROW_DAMAGE = 4.0F;
	private static final float BEAM_TICK_DAMAGE = 3.0F;

	private static final float KICK1_KB = 1.1F;

	/**
	 * Tick counts at 20 ticks per second: 40, 60, 80 and 120. The run methods compare the action
	 * tick against these exactly.
	 */
	private static final int T_2_0 = 2 * 20;
	private static final int T_3_0 = 3 * 20;
	private static final int T_4_0 = 4 * 20;
	private static final int T_6_0 = 6 * 20;

	/**
	 * Action lengths in ticks: a hit lasts 160, a kick 120, and shoot, summon and beam all end at
	 * 140 through END_SHOOT.
	 */
	private static final int END_HIT = 8 * 20;
	private static final int END_SHOOT = 7 * 20;
	private static final int END_KICK1 = 6 * 20;

	/**
	 * All cooldowns are in ticks and are counted down once per tick, even while an action runs.
	 * Per-action cooldowns set when an action starts usually expire before it ends, so endAction
	 * re-arms them.
	 */
	private static final int GLOBAL_GCD = 10;
	private static final int HIT_CD = 22;
	private static final int KICK1_CD = 26;
	private static final int SHOOT_CD = 40;
	private static final int SUMMON_CD = 60;
	private static final int BEAM_CD = 50;

	private static final int TELEPORT_CD = 18;

	private static final int ACTION_COOLDOWN = 4;

	/**
	 * The beam starts at tick 40 and damages on ticks divisible by 4. That gives ticks 40, 44 …
	 * 140, 26 hits of 3 damage before the action ends.
	 */
	private static final int BEAM_START_TICK = T_2_0;
	private static final int BEAM_DAMAGE_EVERY = 4;
	private static final double BEAM_RANGE = 14.0;
	private static final int BEAM_PARTICLE_STEPS = 24;

	private static final int SUMMON_MINION_COUNT = 5;
	private static final double SUMMON_MINION_RADIUS = 3.5;
	private static final String PD_SUMMONED_MINIONS = "smans_notchf_summon_spawned";

	// --- bestehende PDs ---
	private static final String PD_ACTION = "smans_notchf_action";
	private static final String PD_T = "smans_notchf_action_t";
	private static final String PD_CD = "smans_notchf_action_cd";
	private static final String PD_GCD = "smans_notchf_gcd";
	private static final String PD_HITCD = "smans_notchf_hit_cd";
	private static final String PD_KICK1CD = "smans_notchf_kick1_cd";
	private static final String PD_SHOOTCD = "smans_notchf_shoot_cd";
	private static final String PD_SUMMONCD = "smans_notchf_summon_cd";
	private static final String PD_BEAMCD = "smans_notchf_beam_cd";
	private static final String PD_TPCD = "smans_notchf_tp_cd";

	/**
	 * One-shot flags for the start sounds: 1.0 once played, reset to 0 by startAction and
	 * endAction.
	 */
	private static final String PD_SFX_HIT_START = "smans_notchf_sfx_hit_start";
	private static final String PD_SFX_KICK1_START = "smans_notchf_sfx_kick1_start";
	private static final String PD_SFX_SUMMON_START = "smans_notchf_sfx_summon_start";
	private static final String PD_SFX_SHOOT_START = "smans_notchf_sfx_shoot_start";
	private static final String PD_SFX_BEAM_START = "smans_notchf_sfx_beam_start";

	private static final int ACT_NONE = 0;
	private static final int ACT_HIT = 1;
	private static final int ACT_SUMMON = 2;
	private static final int ACT_SHOOT = 3;
	private static final int ACT_KICK1 = 4;
	private static final int ACT_BEAM = 5;

	public static void execute() {
	}

	/**
	 * Callers pass the ticking entity; anything other than a NotchFalseEntity, or any call on the
	 * client side, returns at once.
	 */
	public static void execute(Entity entity) {
		if (entity == null) return;

		Level level = entity.m_9236_();
		if (!(entity instanceof NotchFalseEntity notch)) return;
		if (level.m_5776_()) return;

		// Revert timer: once it has run out, the mob may turn into the void finale
		if (entity.getPersistentData().m_128451_(TAG_REVERT_CD) <= 0
				&& !entity.getPersistentData().m_128471_(TAG_READY_TO_REVERT)) {
			// Runs on the first tick, when the stored value is still 0, and again while the timer
			// is at 0 and not yet ready. After the ready flag is set, the else branch leaves the
			// timer at 0 and nothing resets it.
			entity.getPersistentData().m_128405_(TAG_REVERT_CD, randomRevertCooldown(entity));
		} else {
			decRevert(entity);
		}
		if (entity.getPersistentData().m_128451_(TAG_REVERT_CD) <= 0) {
			entity.getPersistentData().m_128379_(TAG_READY_TO_REVERT, true);
		}

		// Looks up the target before the revert roll so that the finale can inherit it; the target
		// may be null here.
		LivingEntity target = getNearestTarget(entity, 48.0);

		// Health is mirrored so the finale can take it over
		entity.getPersistentData().m_128350_(TAG_SHARED_HP, notch.m_21223_());
		entity.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, notch.m_21233_());

		// The roll happens whether or not a target exists. If the spawn fails, the tick carries on
		// as normal.
		if (entity.getPersistentData().m_128471_(TAG_READY_TO_REVERT)
				&& notch.m_217043_().m_188503_(REVERT_CHANCE_WHEN_READY) == 0) {
			if (level instanceof ServerLevel serverLevel) {
				if (spawnVoidFinale(serverLevel, notch, target)) return;
			}
		}

		// Everything below needs a live player target, so cooldowns do not run down while no
		// player is in range.
		if (!isValidTarget(notch, target)) return;

		final double dist = entity.m_20270_(target);

		dec(entity, PD_CD);
		dec(entity, PD_GCD);
		dec(entity, PD_HITCD);
		dec(entity, PD_KICK1CD);
		dec(entity, PD_SHOOTCD);
		dec(entity, PD_SUMMONCD);
		dec(entity, PD_BEAMCD);
		dec(entity, PD_TPCD);

		int action = (int) entity.getPersistentData().m_128459_(PD_ACTION);

		// Blinking is tried only on idle ticks and before the GCD check below. A successful blink
		// sets GCD to 4, so no new action starts on that tick.
		if (action == ACT_NONE && level instanceof ServerLevel serverLevel) {
			tryBlinkTeleport(serverLevel, notch, target, dist);
		}

		int t = (int) entity.getPersistentData().m_128459_(PD_T);

		// While an action runs, its counter goes up before dispatch, so the first run call sees t
		// == 1. The end check then follows on the same tick as the last effect; a beam at t == 140
		// still deals damage.
		if (action != ACT_NONE) {
			t++;
			entity.getPersistentData().m_128347_(PD_T, t);

			// Ranged actions freeze the mob on every tick so that pathfinding cannot move it
			// mid-cast.
			if (action == ACT_SUMMON || action == ACT_SHOOT || action == ACT_BEAM) {
				stopMobMovement(entity);
			}

			switch (action) {
				case ACT_HIT -> runHit(level, notch, target, t);
				case ACT_KICK1 -> runKick1(level, notch, target, t);
				case ACT_SHOOT -> runShoot(level, notch, target, t);
				case ACT_SUMMON -> runSummon(level, notch, target, t);
				case ACT_BEAM -> runBeam(level, notch, target, t);
			}

			if (action == ACT_HIT && t >= END_HIT) endAction(entity);
			if (action == ACT_KICK1 && t >= END_KICK1) endAction(entity);
			if ((action == ACT_SUMMON || action == ACT_SHOOT || action == ACT_BEAM) && t >= END_SHOOT) {
				endAction(entity);
			}

			return;
		}

		if ((int) entity.getPersistentData().m_128459_(PD_GCD) > 0) return;
		if ((int) entity.getPersistentData().m_128459_(PD_CD) > 0) return;

		RandomSource rand = notch.m_217043_();

		// Melee pick: with both moves ready, the roll chooses a hit 55% of the time and a kick
		// otherwise. If the hit is on cooldown the kick is always chosen. If neither is ready, it
		// retries after 4 ticks.
		if (dist <= MELEE_RANGE) {
			int pick = rand.m_188503_(100);
			boolean canHit = entity.getPersistentData().m_128459_(PD_HITCD) <= 0;
			boolean canKick1 = entity.getPersistentData().m_128459_(PD_KICK1CD) <= 0;

			if (pick < 55 && canHit) {
				startAction(entity, notch, ACT_HIT, "animation.notchi.hit");
				entity.getPersistentData().m_128347_(PD_HITCD, HIT_CD);
				return;
			}
			if (canKick1) {
				startAction(entity, notch, ACT_KICK1, "animation.notchi.kick1");
				entity.getPersistentData().m_128347_(PD_KICK1CD, KICK1_CD);
				return;
			}

			entity.getPersistentData().m_128347_(PD_CD, ACTION_COOLDOWN);
			return;
		}

		// Ranged pick with roll p: p < 45 shoots if possible. Otherwise p < 75 summons when within
		// 16 blocks. Failing that, beam. A blocked shoot therefore falls through, so with p = 30,
		// shoot on cooldown and distance 10, the result is a summon.
		if (dist <= SHOOT_RANGE) {
			int pick = rand.m_188503_(100);

			boolean canShoot = entity.getPersistentData().m_128459_(PD_SHOOTCD) <= 0;
			boolean canSummon = entity.getPersistentData().m_128459_(PD_SUMMONCD) <= 0;
			boolean canBeam = entity.getPersistentData().m_128459_(PD_BEAMCD) <= 0;

			if (pick < 45 && canShoot) {
				startAction(entity, notch, ACT_SHOOT, "animation.notchi.shoot");
				entity.getPersistentData().m_128347_(PD_SHOOTCD, SHOOT_CD);
				return;
			}

			if (pick < 75 && dist <= SUMMON_RANGE && canSummon) {
				startAction(entity, notch, ACT_SUMMON, "animation.notchi.shoot");
				entity.getPersistentData().m_128347_(PD_SUMMONCD, SUMMON_CD);
				return;
			}

			if (canBeam) {
				startAction(entity, notch, ACT_BEAM, "animation.notchi.shoot");
				entity.getPersistentData().m_128347_(PD_BEAMCD, BEAM_CD);
				return;
			}

			entity.getPersistentData().m_128347_(PD_CD, ACTION_COOLDOWN);
			return;
		}

		// Targets farther than 24 blocks only get a 4-tick pause before the next choice.
		entity.getPersistentData().m_128347_(PD_CD, ACTION_COOLDOWN);
	}

	/**
	 * Returns false only when the entity type gives no instance, leaving the old mob in place. On
	 * success the old mob is discarded and the caller must stop using it.
	 */
	private static boolean spawnVoidFinale(ServerLevel level, NotchFalseEntity oldMob, LivingEntity target) {
		TheVoidFinalEntity finale = SmansModEntities.THE_VOID_FINAL.get().m_20615_(level);
		if (finale == null) return false;

		finale.m_7678_(oldMob.m_20185_(), oldMob.m_20186_(), oldMob.m_20189_(), oldMob.m_146908_(), oldMob.m_146909_());

		float sharedHp = oldMob.getPersistentData().m_128457_(TAG_SHARED_HP);
		float sharedMax = oldMob.getPersistentData().m_128457_(TAG_SHARED_MAX_HP);
		// Falls back to live values when the mirrored ones are 0 or missing, for example if they
		// were never written.
		if (sharedMax <= 0) sharedMax = oldMob.m_21233_();
		if (sharedHp <= 0) sharedHp = oldMob.m_21223_();

		// The finale is added to the level before its health is set. The health is clamped to at
		// least 1 and at most the finale's maximum: stored 180 with maximum 150 gives 150, and 0.5
		// gives 1.
		level.m_7967_(finale);

		float hpToSet = Math.min(Math.max(1.0F, sharedHp), finale.m_21233_());
		finale.m_21153_(hpToSet);

		// The unclamped health and the stored maximum are copied onto the finale under the same
		// keys.
		finale.getPersistentData().m_128350_(TAG_SHARED_HP, sharedHp);
		finale.getPersistentData().m_128350_(TAG_SHARED_MAX_HP, sharedMax);

		if (target != null && isValidTarget(finale, target)) finale.m_6710_(target);

		level.m_8767_(ParticleTypes.f_123789_,
				oldMob.m_20185_(), oldMob.m_20186_() + 1.0, oldMob.m_20189_(),
				40, 0.6, 0.8, 0.6, 0.03);
		level.m_8767_(ParticleTypes.f_123762_,
				oldMob.m_20185_(), oldMob.m_20186_() + 0.5, oldMob.m_20189_(),
				24, 0.4, 0.5, 0.4, 0.02);
		level.m_5594_(null, BlockPos.m_274446_(oldMob.m_20182_()),
				SoundEvents.f_11852_, SoundSource.HOSTILE, 1.1f, 0.7f);
		level.m_5594_(null, BlockPos.m_274446_(oldMob.m_20182_()),
				SoundEvents.f_12563_, SoundSource.HOSTILE, 0.7f, 1.4f);

		oldMob.m_146870_();
		return true;
	}

	private static int randomRevertCooldown(Entity entity) {
		RandomSource r = entity.m_9236_().m_213780_();
		// nextInt(141) yields 0 to 140, so the result lies in 220 to 360 inclusive.
		return REVERT_COOLDOWN_MIN + r.m_188503_(REVERT_COOLDOWN_MAX - REVERT_COOLDOWN_MIN + 1);
	}

	/**
	 * Compares the full registry id string of the entity type against three fixed ids.
	 */
	private static boolean isExcludedVoidMob(Entity entity) {
		if (entity == null) return false;
		ResourceLocation key = EntityType.m_20613_(entity.m_6095_());
		if (key == null) return false;
		String id = key.toString();
		return "smans:voidzombie".equals(id)
				|| "smans:voidskeleton".equals(id)
				|| "smans:voidpigman".equals(id);
	}

	/**
	 * Only a living player who is not this entity, not allied with it, and in neither creative nor
	 * spectator mode is accepted; every other entity yields false.
	 */
	private static boolean isValidTarget(Entity self, LivingEntity target) {
		if (target == null || !target.m_6084_()) return false;
		if (target == self) return false;
		if (isExcludedVoidMob(target)) return false;

		if (self instanceof Mob mob && mob.m_7307_(target)) return false;

		if (target instanceof Player p) return !p.m_7500_() && !p.m_5833_();

		return false;
	}

	private static LivingEntity getNearestTarget(Entity from, double radius) {
		// Inflating a zero-size box at the entity's position by the radius gives a cube 96 blocks
		// across. That cube is then filtered by isValidTarget and reduced to the entry with the
		// smallest squared distance, or null.
		AABB box = new AABB(from.m_20185_(), from.m_20186_(), from.m_20189_(), from.m_20185_(), from.m_20186_(), from.m_20189_()).m_82400_(radius);
		List<LivingEntity> list = from.m_9236_().m_6443_(LivingEntity.class, box, e -> isValidTarget(from, e));
		return list.stream().min(Comparator.comparingDouble(e -> e.m_20280_(from))).orElse(null);
	}

	private static void runHit(Level level, NotchFalseEntity notch, LivingEntity target, int t) {
		// playOnce is gated by t == 1 and by its flag, so the wind-up sound plays once per action.
		if (t == 1) playOnce(level, notch, PD_SFX_HIT_START, SoundEvents.f_12317_, 1.0f, 0.9f);

		// Two swings land at ticks 40 and 120, each for 7 damage with no knockback, and each only
		// if the target is within 5 blocks then.
		if (t == T_2_0) {
			playAt(level, notch, SoundEvents.f_12316_, 1.0f, 0.9f);
			dealMeleeDamage(level, notch, target, HIT_DAMAGE, 0.0F);
		}
		if (t == T_6_0) {
			playAt(level, notch, SoundEvents.f_12316_, 1.0f, 0.95f);
			dealMeleeDamage(level, notch, target, HIT_DAMAGE, 0.0F);
		}
	}

	private static void runKick1(Level level, NotchFalseEntity notch, LivingEntity target, int t) {
		if (t == 1) playOnce(level, notch, PD_SFX_KICK1_START, SoundEvents.f_12317_, 1.0f, 0.8f);

		// The single kick lands at tick 60 for 9 damage, and pushes the target 1.1 horizontally
		// only if the hit registered.
		if (t == T_3_0) {
			playAt(level, notch, SoundEvents.f_12314_, 1.0f, 0.85f);
			dealMeleeDamage(level, notch, target, KICK1_DAMAGE, KICK1_KB);
		}
	}

	private static void runShoot(Level level, NotchFalseEntity notch, LivingEntity target, int t) {
		if (t == 1) playOnce(level, notch, PD_SFX_SHOOT_START, SoundEvents.f_11705_, 0.7f, 0.8f);

		// Fires at ticks 40, 80 and 120, giving three projectiles per shoot action.
		if (t == T_2_0 || t == T_4_0 || t == T_6_0) {
			playAt(level, notch, SoundEvents.f_11687_, 1.0f, 1.1f);
			shootRandomProjectile(level, notch, target);
		}
	}

	private static void runSummon(Level level, NotchFalseEntity notch, LivingEntity target, int t) {
		if (t == 1) playOnce(level, notch, PD_SFX_SUMMON_START, SoundEvents.f_11868_, 0.9f, 1.0f);

		// Uses >= with a flag rather than == so that the circle is spawned once even if tick 40
		// itself was missed. It only happens on a ServerLevel, and the flag is cleared on action
		// start and end.
		if (!notch.getPersistentData().m_128471_(PD_SUMMONED_MINIONS) && t >= T_2_0) {
			if (level instanceof ServerLevel serverLevel) {
				spawnSummonMinionCircle(serverLevel, notch, target);
				notch.getPersistentData().m_128379_(PD_SUMMONED_MINIONS, true);
				playAt(level, notch, SoundEvents.f_11862_, 1.0f, 1.0f);
			}
		}

		// A single thrown mob follows at tick 80.
		if (t == T_4_0) {
			summonThrownMob(level, notch, target);
		}
	}

	private static void runBeam(Level level, NotchFalseEntity notch, LivingEntity target, int t) {
		if (t == 1) playOnce(level, notch, PD_SFX_BEAM_START, SoundEvents.f_11736_, 0.9f, 1.1f);

		// From tick 40 the beam is drawn every tick, but damage is checked only every 4th tick and
		// within 14 blocks.
		if (t >= BEAM_START_TICK && level instanceof ServerLevel serverLevel) {
			drawBeamParticles(serverLevel, notch, target, BEAM_PARTICLE_STEPS, 0.08);
		}

		if (t >= BEAM_START_TICK && (t % BEAM_DAMAGE_EVERY) == 0) {
			if (notch.m_20280_(target) <= (BEAM_RANGE * BEAM_RANGE)) {

				boolean blocked = isBlockingLikeShieldOrSword(target, notch);

				// A blocking target takes no damage that tick and only gets a sound and particles.
				if (blocked) {
					playAt(level, target, SoundEvents.f_12346_, 0.6f, 1.0f);
					if (level instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_123797_,
								target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
								4, 0.2, 0.25, 0.2, 0.1);
					}
				} else {
					doBeamTick(level, notch, target, BEAM_RANGE, BEAM_TICK_DAMAGE);
					playAt(level, notch, SoundEvents.f_12001_, 0.45f, 1.35f);
					if (level instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_123810_,
								target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
								3, 0.2, 0.25, 0.2, 0.02);
					}
				}
			}
		}
	}

	/**
	 * Only when the 18-tick cooldown is 0 and the target is within 22 blocks does each idle tick
	 * have a 6% chance to blink.
	 */
	private static void tryBlinkTeleport(ServerLevel level, NotchFalseEntity notch, LivingEntity target, double dist) {
		if ((int) notch.getPersistentData().m_128459_(PD_TPCD) > 0) return;
		if (dist > TELEPORT_ACTIVE_RANGE) return;

		RandomSource rand = notch.m_217043_();
		if (rand.m_188503_(100) >= TELEPORT_CHANCE_PER_TICK) return;

		// Polar sampling: a uniform angle and a uniform radius from 2.5 to 6 around the target.
		double angle = rand.m_188500_() * Math.PI * 2.0;
		double r = TELEPORT_MIN_R + rand.m_188500_() * (TELEPORT_MAX_R - TELEPORT_MIN_R);

		double tx = target.m_20185_() + Math.cos(angle) * r;
		double tz = target.m_20189_() + Math.sin(angle) * r;

		BlockPos base = BlockPos.m_274561_(tx, target.m_20186_(), tz);
		// Takes the surface height of that column and rejects spots more than 6 blocks above or
		// below the target's block.
		BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base);

		if (Math.abs(top.m_123342_() - target.m_20183_().m_123342_()) > 6) return;

		// Moves the mob's current bounding box to the candidate spot and aborts if it would
		// collide.
		if (!level.m_45756_(notch, notch.m_20191_().m_82386_((top.m_123341_() + 0.5) - notch.m_20185_(), top.m_123342_() - notch.m_20186_(), (top.m_123343_() + 0.5) - notch.m_20189_()))) {
			return;
		}

		Vec3 from = notch.m_20182_();
		notch.m_6021_(top.m_123341_() + 0.5, top.m_123342_(), top.m_123343_() + 0.5);

		level.m_8767_(ParticleTypes.f_123760_, from.f_82479_, from.f_82480_ + 1.0, from.f_82481_, 24, 0.4, 0.6, 0.4, 0.05);
		level.m_8767_(ParticleTypes.f_123760_, notch.m_20185_(), notch.m_20186_() + 1.0, notch.m_20189_(), 24, 0.4, 0.6, 0.4, 0.05);
		level.m_5594_(null, top, SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 1.0f);

		notch.getPersistentData().m_128347_(PD_TPCD, TELEPORT_CD);
		// A short GCD of 4 is added only when none is running, so a longer one is never shortened.
		if ((int) notch.getPersistentData().m_128459_(PD_GCD) <= 0) {
			notch.getPersistentData().m_128347_(PD_GCD, 4);
		}
	}

	private static void startAction(Entity entity, NotchFalseEntity notch, int action, String animation) {
		entity.getPersistentData().m_128347_(PD_ACTION, action);
		entity.getPersistentData().m_128347_(PD_T, 0);
		// A 4-tick CD is set at start, but it runs down during the action and is not checked while
		// one runs.
		entity.getPersistentData().m_128347_(PD_CD, ACTION_COOLDOWN);
		entity.getPersistentData().m_128379_(PD_SUMMONED_MINIONS, false);

		// SFX flags reset
		entity.getPersistentData().m_128347_(PD_SFX_HIT_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_KICK1_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_SUMMON_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_SHOOT_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_BEAM_START, 0);

		notch.setAnimation(animation);

		// Freezes ranged casters on the start tick as well, before the first run tick.
		if (action == ACT_SUMMON || action == ACT_SHOOT || action == ACT_BEAM) stopMobMovement(entity);
	}

	private static void endAction(Entity entity) {
		int action = (int) entity.getPersistentData().m_128459_(PD_ACTION);

		entity.getPersistentData().m_128347_(PD_GCD, GLOBAL_GCD);
		entity.getPersistentData().m_128347_(PD_CD, ACTION_COOLDOWN);

		// Each per-action cooldown is re-armed only if it has already expired. A hit, whose
		// 22-tick cooldown ran out during its 160-tick run, gets 22 more ticks here.
		if (action == ACT_HIT && entity.getPersistentData().m_128459_(PD_HITCD) <= 0) entity.getPersistentData().m_128347_(PD_HITCD, HIT_CD);
		if (action == ACT_KICK1 && entity.getPersistentData().m_128459_(PD_KICK1CD) <= 0) entity.getPersistentData().m_128347_(PD_KICK1CD, KICK1_CD);
		if (action == ACT_SHOOT && entity.getPersistentData().m_128459_(PD_SHOOTCD) <= 0) entity.getPersistentData().m_128347_(PD_SHOOTCD, SHOOT_CD);
		if (action == ACT_SUMMON && entity.getPersistentData().m_128459_(PD_SUMMONCD) <= 0) entity.getPersistentData().m_128347_(PD_SUMMONCD, SUMMON_CD);
		if (action == ACT_BEAM && entity.getPersistentData().m_128459_(PD_BEAMCD) <= 0) entity.getPersistentData().m_128347_(PD_BEAMCD, BEAM_CD);

		entity.getPersistentData().m_128347_(PD_ACTION, ACT_NONE);
		entity.getPersistentData().m_128347_(PD_T, 0);
		entity.getPersistentData().m_128379_(PD_SUMMONED_MINIONS, false);

		// SFX flags löschen → beim nächsten Start wieder sauber
		entity.getPersistentData().m_128347_(PD_SFX_HIT_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_KICK1_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_SUMMON_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_SHOOT_START, 0);
		entity.getPersistentData().m_128347_(PD_SFX_BEAM_START, 0);
	}

	private static void stopMobMovement(Entity entity) {
		if (entity instanceof Mob mob) {
			mob.m_21573_().m_26573_();
			// Keeps the vertical velocity so the mob can still fall while the horizontal motion is
			// zeroed.
			mob.m_20256_(new Vec3(0.0, mob.m_20184_().f_82480_, 0.0));
			mob.m_21570_(0.0F);
			mob.m_21567_(0.0F);
			mob.m_21564_(0.0F);
		}
	}

	private static void dealMeleeDamage(Level level, Entity attacker, LivingEntity target, float amount, float knockbackStrength) {
		if (target == null || !target.m_6084_()) return;

		// A 5-block check is made on the hit tick itself, so a target that steps away before the
		// swing lands takes nothing.
		if (attacker.m_20270_(target) > 5.0D) return;

		DamageSource src = (attacker instanceof LivingEntity le)
				? level.m_269111_().m_269333_(le)
				: level.m_269111_().m_269264_();

		boolean hurt = target.m_6469_(src, amount);
		if (!hurt || knockbackStrength <= 0.0F) return;

		Vec3 dir = target.m_20182_().m_82546_(attacker.m_20182_());
		Vec3 flat = new Vec3(dir.f_82479_, 0.0, dir.f_82481_);
		// Skips knockback when attacker and target are almost stacked horizontally, because
		// normalizing a near-zero vector has no usable direction.
		if (flat.m_82556_() <= 1.0E-4) return;

		flat = flat.m_82541_().m_82490_(knockbackStrength);
		target.m_5997_(flat.f_82479_, 0.15, flat.f_82481_);
		// Setting this flag makes the server send the changed velocity to clients.
		target.f_19864_ = true;
	}

	private static void shootRandomProjectile(Level level, LivingEntity shooter, LivingEntity target) {
		if (!(level instanceof ServerLevel serverLevel)) return;
		if (target == null || !target.m_6084_()) return;

		RandomSource rand = shooter.m_217043_();
		// A fair coin picks between the ice ball and the plasma ball.
		boolean ice = rand.m_188499_();

		AbstractArrow proj;
		if (ice) proj = new BallOfICeEntity(SmansModEntities.BALL_OF_I_CE.get(), serverLevel);
		else proj = new PlasmaballEntity(SmansModEntities.PLASMABALL.get(), serverLevel);

		proj.m_5602_(shooter);
		proj.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());

		// Aims from the projectile's spawn point, 0.1 below the shooter's eyes, at the target's
		// eyes, with speed 1.6 and spread 2.0.
		Vec3 to = target.m_146892_().m_82546_(proj.m_20182_());
		proj.m_6686_(to.f_82479_, to.f_82480_, to.f_82481_, 1.6F, 2.0F);

		serverLevel.m_7967_(proj);
	}

	private static void summonThrownMob(Level level, LivingEntity summoner, LivingEntity target) {
		if (!(level instanceof ServerLevel serverLevel)) return;
		if (target == null || !target.m_6084_()) return;

		EntityType<?> type = pickRandomHostileType(summoner.m_217043_());
		if (type == null) return;

		Entity mob = type.m_20615_(serverLevel);
		if (mob == null) return;

		Vec3 spawn = summoner.m_20182_().m_82520_(0.0, 1.0, 0.0);
		mob.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, summoner.m_146908_(), 0.0F);

		Vec3 dir = target.m_146892_().m_82546_(spawn);
		// Launches the mob from 1 block above the summoner toward the target's eyes at speed 0.85,
		// plus 0.25 upward.
		Vec3 v = dir.m_82541_().m_82490_(0.85).m_82520_(0.0, 0.25, 0.0);
		mob.m_20256_(v);
		mob.f_19864_ = true;

		serverLevel.m_7967_(mob);
	}

	private static void spawnSummonMinionCircle(ServerLevel server, NotchFalseEntity notch, LivingEntity target) {
		RandomSource rand = server.m_213780_();

		double cx = notch.m_20185_();
		double cy = notch.m_20186_();
		double cz = notch.m_20189_();

		for (int i = 0; i < SUMMON_MINION_COUNT; i++) {
			// Five positions spaced evenly at 72° on a 3.5-block circle around the caster; each
			// picks one of two types at 50/50.
			double angle = (Math.PI * 2.0) * (i / (double) SUMMON_MINION_COUNT);
			double sx = cx + Math.cos(angle) * SUMMON_MINION_RADIUS;
			double sz = cz + Math.sin(angle) * SUMMON_MINION_RADIUS;
			BlockPos pos = BlockPos.m_274561_(sx, cy, sz);

			int pick = rand.m_188503_(2);
			Entity spawned = (pick == 0) ? EntityType.f_20501_.m_20615_(server) : EntityType.f_20458_.m_20615_(server);
			if (spawned == null) continue;

			// The spawn point is shifted by 0.5 on x and z from the circle point and raised 0.1
			// above the floored caster height.
			spawned.m_7678_(sx + 0.5, pos.m_123342_() + 0.1, sz + 0.5, rand.m_188501_() * 360.0F, 0.0F);

			if (spawned instanceof Mob mob) {
				// Finishes spawn setup with the local difficulty before aiming the mob at the
				// target and adding it to the world.
				mob.m_6518_(server, server.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
				if (target != null && target.m_6084_()) mob.m_6710_(target);
			}

			server.m_7967_(spawned);
		}

		server.m_8767_(ParticleTypes.f_123762_,
				cx, cy + 1.0, cz,
				16, 0.6, 0.35, 0.6, 0.02);
		server.m_8767_(ParticleTypes.f_123760_,
				cx, cy + 1.0, cz,
				24, 0.8, 0.45, 0.8, 0.03);
	}

	private static EntityType<?> pickRandomHostileType(RandomSource rand) {
		// Six outcomes with equal chance, one per case.
		int r = rand.m_188503_(6);
		return switch (r) {
			case 0 -> EntityType.f_20501_;
			case 1 -> EntityType.f_20524_;
			case 2 -> EntityType.f_20479_;
			case 3 -> EntityType.f_20558_;
			case 4 -> EntityType.f_20458_;
			default -> EntityType.f_20481_;
		};
	}

	private static void doBeamTick(Level level, NotchFalseEntity notch, LivingEntity target, double range, float dmg) {
		if (target == null || !target.m_6084_()) return;
		// Checks the squared distance again, so the range is enforced even if callers skip it.
		if (notch.m_20280_(target) > (range * range)) return;

		target.m_6469_(notch.m_269291_().m_269333_(notch), dmg);
		// Applies a 12-tick effect at amplifier 0 on every damaging beam tick, so it keeps being
		// renewed while the beam connects.
		target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 0, false, true));
	}

	private static boolean isBlockingLikeShieldOrSword(LivingEntity target, Entity attacker) {
		// A player whose blocking state is already reported counts at once. Otherwise the target
		// must be using an item with the block animation and facing the attacker.
		if (target instanceof Player p && p.m_21254_()) return true;

		if (!target.m_6117_()) return false;
		ItemStack using = target.m_21211_();
		if (using.m_41619_()) return false;

		if (using.m_41780_() != UseAnim.BLOCK) return false;

		// Only counts as blocked when the target faces the attacker
		Vec3 look = target.m_20154_().m_82541_();
		Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
		double facing = look.m_82526_(toAttacker);

		// Dot product of unit vectors: above 0.1 means the attacker lies within about 84° of the
		// target's view direction.
		return facing > 0.1;
	}

	private static void drawBeamParticles(ServerLevel level, NotchFalseEntity notch, LivingEntity target, int steps, double spread) {
		Vec3 from = notch.m_146892_();
		Vec3 to = target.m_146892_();
		Vec3 delta = to.m_82546_(from);

		// Includes both endpoints, so 24 steps place 25 particles from eye to eye.
		for (int i = 0; i <= steps; i++) {
			double tt = (double) i / (double) steps;
			Vec3 p = from.m_82549_(delta.m_82490_(tt));
			level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, spread, spread, spread, 0.0);
		}
	}

	private static void dec(Entity e, String key) {
		int v = (int) e.getPersistentData().m_128459_(key);
		// Clamps at zero, so cooldowns never go negative and a missing key stays at 0.
		if (v > 0) e.getPersistentData().m_128347_(key, v - 1);
	}

	private static void decRevert(Entity e) {
		int v = e.getPersistentData().m_128451_(TAG_REVERT_CD);
		if (v > 0) e.getPersistentData().m_128405_(TAG_REVERT_CD, v - 1);
	}

	private static void playAt(Level level, Entity e, SoundEvent sound, float vol, float pitch) {
		level.m_5594_(null, BlockPos.m_274561_(e.m_20185_(), e.m_20186_(), e.m_20189_()), sound, SoundSource.HOSTILE, vol, pitch);
	}

	private static void playOnce(Level level, Entity e, String flagKey, SoundEvent sound, float vol, float pitch) {
		// A flag already at 1.0 suppresses the sound; any other value plays it and sets the flag.
		if (e.getPersistentData().m_128459_(flagKey) == 1.0) return;
		e.getPersistentData().m_128347_(flagKey, 1.0);
		playAt(level, e, sound, vol, pitch);
	}
}
