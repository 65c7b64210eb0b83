/*
 * Drives the Creeper Queen boss one server tick per call. Each call picks or keeps a player
 * target, counts down a cooldown, and then either advances the attack in progress or starts a new
 * one chosen by distance. All state lives in the entity's persistent data under the attack-id,
 * timer and cooldown keys, so it carries across calls. startAttack sets the id and zeroes the
 * timer, runAttack increments the timer and fires each attack's effect on fixed ticks, and
 * endAttack clears the id and arms the cooldown. Stomp hurts and pushes everything nearby, shoot
 * launches primed TNT at the target, and summon rings the queen with creepers.
 */
package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.CreeperQueenEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CreeperQueenOnEntityTickUpdateProcedure {

	// ===== TUNING =====
	private static final double MELEE_RANGE = 3.5;
	/**
	 * RANGED_RANGE is both the half-width of the player search box and the farthest distance at
	 * which shoot or summon can start.
	 */
	private static final double RANGED_RANGE = 20.0;

	private static final int STOMP_TOTAL_TICKS = 40;
	/**
	 * runAttack tests this with equality, so stomp damage lands exactly once, on the 20th call of
	 * a 40-call stomp.
	 */
	private static final int STOMP_DAMAGE_TICK = 20;

	private static final int SHOOT_TOTAL_TICKS = 40;
	private static final int SHOOT_TICK_1 = 10;
	private static final int SHOOT_TICK_2 = 30;

	private static final int SUMMON_TOTAL_TICKS = 40;
	private static final int SUMMON_TICK = 10;

	/**
	 * endAttack stores this, and execute subtracts one per call, so the 30th call after an attack
	 * ends is the first that can start another.
	 */
	private static final int COOLDOWN_TICKS = 30;

	private static final float STOMP_DAMAGE = 12f;
	private static final double STOMP_RADIUS = 4.0;

	private static final int SUMMON_COUNT = 8;
	private static final double SUMMON_RADIUS = 4.5;
	// =================

	private static final String TAG_ATTACK = "cq_attack"; // 0 none,1 stomp,2 shoot,3 summon
	/**
	 * Counts calls since the attack started; startAttack and endAttack both reset it to 0.
	 */
	private static final String TAG_TIMER = "cq_timer";
	private static final String TAG_CD = "cq_cd";

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity instanceof CreeperQueenEntity queen))
			return;
		if (entity.m_9236_().m_5776_())
			return;

		if (!(entity.m_9236_() instanceof ServerLevel server))
			return;
		if (!(entity instanceof Mob mob))
			return;

		// ---- TARGET ----
		LivingEntity target = mob.m_5448_();
		// With no usable target, the queen takes the player passing m_6084_ that has the smallest
		// m_20280_ to her, searched within a cube of half-width 20; if none is found, execute
		// returns below.
		if (target == null || !target.m_6084_()) {
			Vec3 c = entity.m_20182_();
			AABB box = new AABB(c, c).m_82400_(RANGED_RANGE);
			List<LivingEntity> list = server.m_6443_(LivingEntity.class, box,
					e -> e != null && e.m_6084_() && e != entity && e instanceof Player);
			target = list.stream().min(Comparator.comparingDouble(e -> e.m_20280_(entity))).orElse(null);

			if (target != null)
				mob.m_6710_(target);
		}

		// Returning here also freezes the cooldown and any attack in progress, because both only
		// advance past this point.
		if (target == null || !target.m_6084_())
			return;

		// ---- COOLDOWN ----
		double cd = entity.getPersistentData().m_128459_(TAG_CD);
		if (cd > 0.0) {
			entity.getPersistentData().m_128347_(TAG_CD, cd - 1.0);
		}

		// ---- ATTACK STATE ----
		int atk = entity.getPersistentData().m_128451_(TAG_ATTACK);

		// An attack in progress runs to its end whatever the distance, and no new choice is made
		// until endAttack resets the id to 0.
		if (atk != 0) {
			runAttack(server, queen, mob, target, atk);
			return;
		}

		// ---- START ATTACK ----
		if (entity.getPersistentData().m_128459_(TAG_CD) > 0.0)
			return;

		// For example, a target 3 blocks away gets a stomp; at 10 blocks a coin flip picks shoot
		// (2) or summon (3); at 25 blocks nothing starts and the check repeats on the next call.
		double dist = entity.m_20270_(target);

		if (dist <= MELEE_RANGE) {
			startAttack(queen, 1); // stomp
			return;
		}

		if (dist <= RANGED_RANGE) {
			boolean doShoot = entity.m_9236_().m_213780_().m_188499_();
			startAttack(queen, doShoot ? 2 : 3);
		}
	}

	private static void startAttack(CreeperQueenEntity queen, int attackId) {
		queen.getPersistentData().m_128405_(TAG_ATTACK, attackId);
		queen.getPersistentData().m_128405_(TAG_TIMER, 0);

		// Play animations based on attack type
		if (attackId == 1) {
			queen.setAnimation("animation.creep.stomp"); // stomp
		} else if (attackId == 2) {
			queen.setAnimation("animation.creep.shoot"); // shoot
		} else if (attackId == 3) {
			queen.setAnimation("animation.creep.stomp"); // summon uses stomp too
		}
	}

	private static void runAttack(ServerLevel server, CreeperQueenEntity queen, Mob mob, LivingEntity target, int atk) {
		// The timer is incremented before the checks, so the first call after startAttack sees
		// tick 1.
		int t = queen.getPersistentData().m_128451_(TAG_TIMER) + 1;
		queen.getPersistentData().m_128405_(TAG_TIMER, t);

		if (atk == 1) {
			// STOMP
			if (t == STOMP_DAMAGE_TICK)
				doStompDamage(server, mob);
			// Using >= ends the attack even if the timer has somehow passed the total.
			if (t >= STOMP_TOTAL_TICKS)
				endAttack(queen);
			return;
		}

		if (atk == 2) {
			// SHOOT PRIMED TNT
			if (t == SHOOT_TICK_1 || t == SHOOT_TICK_2)
				shootPrimedTnt(server, mob, target);
			if (t >= SHOOT_TOTAL_TICKS)
				endAttack(queen);
			return;
		}

		if (atk == 3) {
			// SUMMON
			if (t == SUMMON_TICK)
				summonCreeperCircle(server, mob, target);
			if (t >= SUMMON_TOTAL_TICKS)
				endAttack(queen);
		}
	}

	private static void endAttack(CreeperQueenEntity queen) {
		queen.getPersistentData().m_128405_(TAG_ATTACK, 0);
		queen.getPersistentData().m_128405_(TAG_TIMER, 0);
		queen.getPersistentData().m_128347_(TAG_CD, COOLDOWN_TICKS);
	}

	private static void doStompDamage(ServerLevel server, Mob attacker) {
		Vec3 c = attacker.m_20182_();
		AABB box = new AABB(c, c).m_82400_(STOMP_RADIUS);

		List<LivingEntity> hit = server.m_6443_(LivingEntity.class, box,
				e -> e != null && e.m_6084_() && e != attacker);

		DamageSource src = attacker.m_269291_().m_269333_(attacker);

		for (LivingEntity e : hit) {
			e.m_6469_(src, STOMP_DAMAGE);

			// The push takes the x and z parts of the unit vector from queen to victim scaled by
			// 0.6, plus a fixed 0.25 upward. A victim 3 blocks due +x gets (0.6, 0.25, 0); a
			// victim at the queen's own position is hurt but not pushed.
			var push = e.m_20182_().m_82546_(attacker.m_20182_());
			if (push.m_82556_() > 1.0E-4) {
				push = push.m_82541_().m_82490_(0.6);
				e.m_5997_(push.f_82479_, 0.25, push.f_82481_);
			}
		}
	}

	private static void shootPrimedTnt(ServerLevel server, Mob shooter, LivingEntity target) {
		PrimedTnt tnt = new PrimedTnt(EntityType.f_20515_, server);

		Vec3 spawn = shooter.m_20182_().m_82520_(0, 1.1, 0);
		tnt.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
		tnt.m_32085_(40);

		// The aim point is 0.7 above the target. For a target 10 blocks due +x on level ground,
		// the vector is about (10, -0.4, 0), giving a velocity of about (0.75, 0.12, 0) after
		// scaling to 0.75 and adding 0.15 upward.
		Vec3 to = target.m_20182_().m_82520_(0, 0.7, 0).m_82546_(spawn);
		if (to.m_82556_() > 1.0E-4) {
			Vec3 vel = to.m_82541_().m_82490_(0.75).m_82520_(0, 0.15, 0);
			tnt.m_20256_(vel);
		}

		server.m_7967_(tnt);
	}

	private static void summonCreeperCircle(ServerLevel server, Mob queen, LivingEntity target) {
		Vec3 c = queen.m_20182_();

		for (int i = 0; i < SUMMON_COUNT; i++) {
			// Creepers are spaced evenly on the circle. For example, i = 2 gives an angle of π/2,
			// which places that creeper 4.5 blocks along +z at the queen's height.
			double ang = (Math.PI * 2.0) * ((double) i / (double) SUMMON_COUNT);
			double x = c.f_82479_ + Math.cos(ang) * SUMMON_RADIUS;
			double z = c.f_82481_ + Math.sin(ang) * SUMMON_RADIUS;
			double y = c.f_82480_;

			Creeper creeper = EntityType.f_20558_.m_20615_(server);
			if (creeper == null)
				continue;

			// Each creeper gets a random yaw and the MOB_SUMMONED spawn setup, and it has the
			// queen's target assigned before it is added to the level.
			creeper.m_7678_(x, y, z, server.m_213780_().m_188501_() * 360f, 0f);
			creeper.m_6518_(server, server.m_6436_(BlockPos.m_274561_(x, y, z)), MobSpawnType.MOB_SUMMONED, null, null);
			creeper.m_6710_(target);

			server.m_7967_(creeper);
		}
	}
}
