/*
 * Runs the Skeleton King's per-tick behaviour from counters kept in persistent data. Every call
 * counts down two cooldowns, may summon a ring of skeletons on a random roll, and runs a melee
 * state machine for an attack or a kick. When idle and the target is close with the melee cooldown
 * clear, it picks a variant, records the action and its tick, zeroes the base value of attribute
 * f_22279_ through lockMovement, and plays the animation. Later calls advance the tick, deal the
 * hit once at the variant's hit tick, and at the end tick clear the state, arm the melee cooldown
 * and restore the saved value through unlockMovement.
 */
package net.mcreator.smans.procedures;

import net.mcreator.smans.entity.SkeletonKingEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SkeletonKingOnEntityTickUpdateProcedure {

	// ===== TUNING (EDIT ME) =====
	private static final double MELEE_RANGE = 3.2D; // trigger distance
	/**
	 * The action tick is 1 on the first call after the action starts, so an attack hits on its
	 * 15th call and ends on its 25th; a kick hits on its 10th and ends on its 20th.
	 */
	private static final int ATTACK_HIT_TICK = 15; // "attack" anim hit timing
	private static final int ATTACK_END_TICK = 25; // "attack" anim duration
	private static final int KICK_HIT_TICK = 10; // "kick" anim hit timing
	private static final int KICK_END_TICK = 20; // "kick" anim duration
	/**
	 * After a melee ends, the cooldown reaches 0 on the 10th later call, and that same call can
	 * start the next action.
	 */
	private static final int MELEE_COOLDOWN_AFTER = 10; // ticks (half a second) wait after melee

	private static final int SUMMON_COOLDOWN_TICKS = 200; // 10 sec cooldown
	private static final int SUMMON_MIN = 2; // 2 minions
	/**
	 * The count is SUMMON_MIN plus a random value from 0 to 2, so each summon spawns 2, 3 or 4
	 * skeletons.
	 */
	private static final int SUMMON_MAX = 4; // up to 4 minions
	private static final double SUMMON_RADIUS = 3.5D; // ring distance
	// ============================

	// tags (persistent data)
	private static final String TAG_ACTION = "sk_action"; // 0 none,1 attack,2 kick
	private static final String TAG_ACTION_TICK = "sk_action_tick"; // 0..end
	private static final String TAG_DID_HIT = "sk_did_hit"; // 0/1
	private static final String TAG_MELEE_CD = "sk_melee_cd"; // ticks
	private static final String TAG_SUMMON_CD = "sk_summon_cd"; // ticks

	/**
	 * TAG_LOCKED marks that the attribute is currently zeroed, and TAG_SAVED_SPEED holds the value
	 * to put back.
	 */
	private static final String TAG_LOCKED = "sk_move_locked"; // 1/0
	private static final String TAG_SAVED_SPEED = "sk_saved_speed";

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof SkeletonKingEntity sk))
			return;

		Level level = entity.m_9236_();
		RandomSource rand = level.f_46441_;

		// cooldowns
		double meleeCd = entity.getPersistentData().m_128459_(TAG_MELEE_CD);
		if (meleeCd > 0.0D)
			entity.getPersistentData().m_128347_(TAG_MELEE_CD, meleeCd - 1.0D);

		// Both cooldowns count down on every call, whether or not there is a target.
		double summonCd = entity.getPersistentData().m_128459_(TAG_SUMMON_CD);
		if (summonCd > 0.0D)
			entity.getPersistentData().m_128347_(TAG_SUMMON_CD, summonCd - 1.0D);

		// target
		LivingEntity target = null;
		if (entity instanceof Mob mob)
			target = mob.m_5448_();

		boolean hasTarget = target != null && target.m_6084_();
		// The 9999 value makes every range check fail when there is no live target.
		double dist = hasTarget ? entity.m_20270_(target) : 9999.0D;

		// =========================
		// 1) SUMMONING (cooldown 10s)
		// =========================
		int action = entity.getPersistentData().m_128451_(TAG_ACTION);

		// summon can happen even while chasing or attacking
		if (!level.m_5776_() && entity.getPersistentData().m_128459_(TAG_SUMMON_CD) <= 0.0D) {
			// small random chance so it doesn't spam constantly
			if (rand.m_188503_(120) == 0) { // ~1% a tick, the cooldown blocks repeats
				// A roll of one chance in 120 per call passes here. The cooldown is re-armed
				// before spawning, so the next roll waits 200 calls.
				entity.getPersistentData().m_128347_(TAG_SUMMON_CD, SUMMON_COOLDOWN_TICKS);

				int count = SUMMON_MIN + rand.m_188503_((SUMMON_MAX - SUMMON_MIN) + 1);
				// The random base angle rotates the whole ring. With a count of 3, the skeletons
				// stand 120° apart, 3.5 blocks from the king at his height.
				double baseA = rand.m_188500_() * Math.PI * 2.0D;

				for (int i = 0; i < count; i++) {
					double ang = baseA + (Math.PI * 2.0D) * ((double) i / (double) count);
					double sx = entity.m_20185_() + Math.cos(ang) * SUMMON_RADIUS;
					double sz = entity.m_20189_() + Math.sin(ang) * SUMMON_RADIUS;
					double sy = entity.m_20186_();

					Skeleton s = EntityType.f_20524_.m_20615_(level);
					if (s != null) {
						// Each skeleton's yaw is its ring angle in degrees plus 90.
						s.m_7678_(sx, sy, sz, (float) (ang * (180.0D / Math.PI)) + 90.0F, 0.0F);
						// aggro it onto the king's target
						if (hasTarget)
							s.m_6710_(target);

						((ServerLevel) level).m_7967_(s);
					}
				}
			}
		}

		// =========================
		// 2) AUTO MELEE (attack/kick)
		// =========================
		// if not in an attack, start one when close and melee not on cooldown
		if (action == 0) {
			// unlock if something got stuck
			if (entity.getPersistentData().m_128451_(TAG_LOCKED) == 1) {
				unlockMovement(entity);
			}

			// A new action starts only when the target is within 3.2 blocks and the melee cooldown
			// is clear.
			if (hasTarget && dist <= MELEE_RANGE && entity.getPersistentData().m_128459_(TAG_MELEE_CD) <= 0.0D) {

				// choose variant randomly
				int pick = rand.m_188499_() ? 1 : 2; // 1=attack, 2=kick

				entity.getPersistentData().m_128405_(TAG_ACTION, pick);
				entity.getPersistentData().m_128405_(TAG_ACTION_TICK, 0);
				entity.getPersistentData().m_128405_(TAG_DID_HIT, 0);

				// lock movement during attack
				lockMovement(entity);

				// play animation
				if (pick == 1)
					sk.setAnimation("animation.sk.attack");
				else
					sk.setAnimation("animation.sk.kick");
			}
			// Returning on the start call means the action tick first advances on the next call,
			// where it becomes 1.
			return;
		}

		// keep stopped while locked
		if (entity.getPersistentData().m_128451_(TAG_LOCKED) == 1) {
			// While locked, navigation is stopped and the motion is scaled by (0, 1, 0), which
			// keeps only its vertical part.
			if (entity instanceof Mob mob2)
				mob2.m_21573_().m_26573_();
			entity.m_20256_(entity.m_20184_().m_82542_(0.0D, 1.0D, 0.0D));
		}

		// advance action tick
		int t = entity.getPersistentData().m_128451_(TAG_ACTION_TICK);
		t += 1;
		entity.getPersistentData().m_128405_(TAG_ACTION_TICK, t);

		boolean didHit = entity.getPersistentData().m_128451_(TAG_DID_HIT) == 1;

		// ATTACK hit at a specific tick
		if (action == 1) {
			if (!didHit && t == ATTACK_HIT_TICK) {
				// The hit needs the target within 3.8 blocks at the hit tick. A miss still sets
				// the flag, so the hit is never retried during the same action.
				if (hasTarget && entity.m_20270_(target) <= MELEE_RANGE + 0.6D) {
					target.m_6469_(level.m_269111_().m_269333_((net.minecraft.world.entity.Mob) entity), 10.0F);
				}
				entity.getPersistentData().m_128405_(TAG_DID_HIT, 1);
			}

			// Ending clears all three action keys, arms the melee cooldown and restores the
			// attribute.
			if (t >= ATTACK_END_TICK) {
				entity.getPersistentData().m_128405_(TAG_ACTION, 0);
				entity.getPersistentData().m_128405_(TAG_ACTION_TICK, 0);
				entity.getPersistentData().m_128405_(TAG_DID_HIT, 0);
				entity.getPersistentData().m_128347_(TAG_MELEE_CD, MELEE_COOLDOWN_AFTER);

				unlockMovement(entity);
			}
			return;
		}

		// KICK hit at a specific tick
		if (action == 2) {
			if (!didHit && t == KICK_HIT_TICK) {
				if (hasTarget && entity.m_20270_(target) <= MELEE_RANGE + 0.6D) {
					target.m_6469_(level.m_269111_().m_269333_((net.minecraft.world.entity.Mob) entity), 8.0F);

					// knockback kick
					Vec3 push = new Vec3(target.m_20185_() - entity.m_20185_(), 0.0D, target.m_20189_() - entity.m_20189_());
					if (push.m_82556_() > 1.0E-4) {
						push = push.m_82541_().m_82490_(0.9D);
						target.m_5997_(push.f_82479_, 0.25D, push.f_82481_);
					}
				}
				entity.getPersistentData().m_128405_(TAG_DID_HIT, 1);
			}

			if (t >= KICK_END_TICK) {
				entity.getPersistentData().m_128405_(TAG_ACTION, 0);
				entity.getPersistentData().m_128405_(TAG_ACTION_TICK, 0);
				entity.getPersistentData().m_128405_(TAG_DID_HIT, 0);
				entity.getPersistentData().m_128347_(TAG_MELEE_CD, MELEE_COOLDOWN_AFTER);

				unlockMovement(entity);
			}
		}
	}

	/**
	 * The early return keeps a second lock from overwriting the saved value with 0. If the
	 * attribute is missing, nothing is saved and TAG_LOCKED stays 0.
	 */
	private static void lockMovement(Entity entity) {
		if (entity.getPersistentData().m_128451_(TAG_LOCKED) == 1)
			return;

		if (entity instanceof LivingEntity living) {
			if (living.m_21051_(Attributes.f_22279_) != null) {
				double cur = living.m_21051_(Attributes.f_22279_).m_22115_();
				entity.getPersistentData().m_128347_(TAG_SAVED_SPEED, cur);
				living.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
				entity.getPersistentData().m_128405_(TAG_LOCKED, 1);
			}
		}
	}

	private static void unlockMovement(Entity entity) {
		if (entity.getPersistentData().m_128451_(TAG_LOCKED) != 1)
			return;

		if (entity instanceof LivingEntity living) {
			if (living.m_21051_(Attributes.f_22279_) != null) {
				double saved = entity.getPersistentData().m_128459_(TAG_SAVED_SPEED);
				// A saved value of 0 or less, as when nothing was stored, is replaced by 0.25
				// before it is restored.
				if (saved <= 0.0D)
					saved = 0.25D;
				living.m_21051_(Attributes.f_22279_).m_22100_(saved);
			}
		}

		// The lock flag and saved value are cleared even when the attribute is missing, so the
		// idle branch stops retrying the unlock.
		entity.getPersistentData().m_128405_(TAG_LOCKED, 0);
		entity.getPersistentData().m_128347_(TAG_SAVED_SPEED, 0.0D);
	}
}
