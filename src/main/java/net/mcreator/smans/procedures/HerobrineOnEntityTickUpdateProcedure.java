/*
 * Runs a boss entity's combat logic, one step per call to execute(Entity), keeping every
 * per-entity counter in the entity's persistent data so that state carries from call to call. Each
 * call counts down the teleport, global and blink cooldowns. It then picks a target, advances the
 * active timed attack through tickAttack, or, once the global cooldown is zero, picks a new attack
 * by distance band and health. startAttack writes the attack id, lock, tick counter and hit mask.
 * tickAttack fires effects on fixed tick numbers and, on the last locked tick, either chains into
 * another attack or sets the post-attack cooldown. Every tick figure below counts calls, so the
 * timings hold only when execute runs once per game tick.
 */
package net.mcreator.smans.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.smans.entity.HerobrineEntity;
import net.mcreator.smans.init.SmansModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no instance state. Everything is static, and per-entity state lives under string keys in
 * each entity's persistent data; the lazily cached blink particle type is the only exception.
 */
public class HerobrineOnEntityTickUpdateProcedure {
   private static final double MELEE_RANGE = 3.2;
   private static final double MELEE_RANGE_SQ = 10.240000000000002;
   private static final double MID_RANGE = 8.0;
   private static final double MID_RANGE_SQ = 64.0;
   private static final double RANGED_RANGE = 22.0;
   private static final double RANGED_RANGE_SQ = 484.0;
   private static final int T_0_50 = 10;
   private static final int T_0_75 = 15;
   private static final int T_1_00 = 20;
   private static final int T_1_25 = 25;
   private static final int T_1_50 = 30;
   private static final int T_1_75 = 35;
   private static final int T_2_25 = 45;
   private static final int T_2_50 = 50;
   private static final int END_HIT = 45;
   private static final int END_KICK = 30;
   private static final int END_KICK2 = 25;
   private static final int END_KICK3 = 30;
   private static final int END_SUMMON = 30;
   private static final int END_SHOOT = 60;
   private static final int END_SLAM = 35;
   private static final int END_SPIN = 45;
   private static final int END_DASHCUT = 22;
   private static final int END_UPPERCUT = 28;
   private static final int END_GRABTHROW = 40;
   private static final int END_STEPSTRIKE = 26;
   private static final int END_RINGBURST = 40;
   private static final int END_CURSE = 32;
   private static final int END_SUMMONRING = 40;
   private static final int END_HEAL = 45;
   private static final int SUMMON_MINION_COUNT = 8;
   private static final double SUMMON_MINION_RADIUS = 4.0;
   private static final int SUMMON_MINION_SPAWN_TICK = 10;
   private static final int END_ARROWRING = 40;
   /**
    * Base damage set on every arrow of the arrow ring and multiplied by the enraged factor, so an
    * enraged ring arrow starts at 4.5 × 1.35 = 6.075.
    */
   private static final float DMG_ARROW = 4.5F;
   private static final int ARROWRING_FIRE_TICK = 12;
   /**
    * The normal ring fires this many arrows; doArrowRing uses 24 when enraged.
    */
   private static final int ARROWRING_COUNT = 18;
   /**
    * Launch speed for normal arrow rings; the enraged speed 1.7825 in doArrowRing is 1.15 times
    * this value.
    */
   private static final double ARROWRING_SPEED = 1.55;
   /**
    * Small vertical part added to each ring direction before normalising, so arrows leave slightly
    * above horizontal.
    */
   private static final double ARROWRING_Y = 0.08;
   /**
    * Horizontal distance from the ring centre at which each arrow is spawned, so the arrows do not
    * all start at one point.
    */
   private static final double ARROWRING_RADIUS = 0.6;
   private static final int END_TORNADOZONES = 40;
   /**
    * Base damage of a tornado zone that lands on the target; a blocking target takes a quarter,
    * e.g. enraged 4.0 × 1.35 = 5.4 unblocked and 1.35 blocked.
    */
   private static final float DMG_TORNADOZONE = 4.0F;
   private static final int TORNADO_EVERY_BASE = 6;
   private static final int TORNADO_EVERY_ENRAGED = 4;
   private static final int TORNADO_COUNT_BASE = 3;
   private static final int TORNADO_COUNT_ENRAGED = 5;
   /**
    * Radius of a zone; doTornadoZonesCheap compares its square (2.25) with the horizontal squared
    * distance between zone and target.
    */
   private static final double TORNADO_ZONE_RADIUS = 1.5;
   /**
    * Zone centres are offset by a random draw scaled to twice this value on each horizontal axis
    * around the target.
    */
   private static final double TORNADO_ZONE_OFFSET = 8.0;
   private static final boolean UNFAIR = true;
   private static final double TELEPORT_IF_FAR = 18.0;
   private static final int TELEPORT_CD_TICKS = 80;
   private static final String TAG_TP_CD = "smans_hb_tp_cd";
   private static final int CHAIN_CHANCE = 3;
   private static final int CHAIN_MAX = 3;
   private static final String TAG_CHAIN = "smans_hb_chain";
   private static final String TAG_ENRAGED = "smans_hb_enraged";
   private static final int PRESSURE_EFFECT_TICKS = 40;
   private static final int PRESSURE_RADIUS = 7;
   private static final int GLOBAL_COOLDOWN_AFTER_MELEE = 10;
   private static final int GLOBAL_COOLDOWN_AFTER_MID = 12;
   private static final int GLOBAL_COOLDOWN_AFTER_RANGED = 14;
   private static final int GLOBAL_COOLDOWN_AFTER_SPECIAL = 18;
   private static final float DMG_HIT = 8.0F;
   private static final float DMG_KICK = 6.0F;
   private static final float DMG_KICK2 = 5.0F;
   private static final float DMG_KICK3 = 10.0F;
   private static final float DMG_SUMMON_THROW = 4.0F;
   private static final float DMG_SLAM = 10.0F;
   private static final float DMG_SPIN = 10.0F;
   private static final float DMG_DASHCUT = 8.0F;
   private static final float DMG_UPPERCUT = 6.5F;
   private static final float DMG_GRAB = 4.0F;
   private static final float DMG_THROW = 7.0F;
   private static final float DMG_STEPSTRIKE = 9.0F;
   private static final float DMG_BEAM_TICK = 3.5F;
   private static final float DMG_RINGBURST = 3.5F;
   private static final float KB_KICK2 = 1.05F;
   private static final double DASH_KICK2 = 0.55;
   private static final double DASH_DASHCUT = 0.85;
   private static final float KB_SLAM = 1.25F;
   private static final float KB_THROW = 1.6F;
   private static final int BEAM_START_TICK = 15;
   private static final int BEAM_DAMAGE_EVERY = 4;
   private static final double BEAM_RANGE = 14.0;
   private static final double BEAM_RANGE_ENRAGED = 16.0;
   private static final int BEAM_PARTICLE_STEPS = 26;
   private static final int BLINK_CHANCE_PER_TICK = 80;
   private static final int BLINK_INVIS_TICKS = 90;
   private static final int BLINK_COOLDOWN_TICKS = 90;
   private static final double BLINK_BOX_HALF_W = 0.3;
   private static final double BLINK_BOX_HALF_H = 0.9;
   private static final int BLINK_PARTICLE_COUNT = 22;
   private static final double BLINK_PARTICLE_SPEED = 0.0;
   private static final String TAG_BLINK_TICKS = "smans_hb_blink_ticks";
   private static final String TAG_BLINK_CD = "smans_hb_blink_cd";
   /**
    * Shared by all entities and filled on the first successful registry lookup in
    * getBlinkParticle; while it stays null, each blink particle call repeats the lookup.
    */
   private static SimpleParticleType BLINK_PARTICLE;
   private static final String TAG_ATTACK = "smans_hb_attack";
   private static final String TAG_LOCK = "smans_hb_lock";
   private static final String TAG_TICK = "smans_hb_attack_tick";
   private static final String TAG_CD = "smans_hb_cd";
   private static final String TAG_HITMASK = "smans_hb_hitmask";
   private static final String TAG_CD_AFTER = "smans_hb_cd_after";
   private static final String TAG_ANIM = "smans_hb_anim";
   private static final String TAG_SUMMONED_MINIONS = "smans_hb_summon_spawned";
   private static final String A_HIT = "hit";
   private static final String A_KICK = "kick";
   private static final String A_KICK2 = "kick2";
   private static final String A_KICK3 = "kick3";
   private static final String A_SUMMON = "summon";
   private static final String A_SHOOT = "shoot";
   private static final String A_SLAM = "slam";
   private static final String A_SPIN = "spin";
   private static final String A_DASHCUT = "dashcut";
   private static final String A_UPPERCUT = "uppercut";
   private static final String A_GRABTHROW = "grabthrow";
   private static final String A_STEPSTRIKE = "stepstrike";
   private static final String A_RINGBURST = "ringburst";
   private static final String A_BEAM = "beam";
   private static final String A_CURSE = "curse";
   private static final String A_SUMMONRING = "summonring";
   private static final String A_HEAL = "heal";
   private static final String A_ARROWRING = "arrowring";
   private static final String A_TORNADOZONES = "tornadozones";

   public static void execute() {
   }

   /**
    * Only HerobrineEntity instances are handled; any other entity or null returns at once without
    * touching persistent data.
    */
   public static void execute(Entity entity) {
      if (entity != null) {
         if (entity instanceof HerobrineEntity) {
            HerobrineEntity herobrine = (HerobrineEntity)entity;
            Level level = entity.m_9236_();
            // The whole body is gated on this level flag; spawning and particle steps further down
            // additionally require a ServerLevel.
            if (!level.m_5776_()) {
               // The teleport cooldown counts down before the target is resolved, so it runs every
               // call; it is removed outright below when no target is found.
               int tpcd = entity.getPersistentData().m_128451_("smans_hb_tp_cd");
               if (tpcd > 0) {
                  entity.getPersistentData().m_128405_("smans_hb_tp_cd", tpcd - 1);
               }

               // A target is looked for within 32 blocks. The stored targets are checked against
               // that radius, while the fallback scan uses a box of that half-width.
               LivingEntity target = resolveCombatTarget(herobrine, 32.0);
               // Without a live target the else branch wipes the attack, blink, chain and teleport
               // state so the next fight starts fresh. The global cooldown and the enraged flag
               // are left in place.
               if (target != null && target.m_6084_()) {
                  // Blink runs before the attack logic on every call with a target. Blinking
                  // freezes movement, but an active attack still advances in the same call.
                  tickBlink(level, herobrine, target);
                  // The global cooldown only counts down while a target exists, so a fight that
                  // resumes keeps whatever cooldown remained.
                  int cd = entity.getPersistentData().m_128451_("smans_hb_cd");
                  if (cd > 0) {
                     entity.getPersistentData().m_128405_("smans_hb_cd", cd - 1);
                  }

                  int lock = entity.getPersistentData().m_128451_("smans_hb_lock");
                  String attack = entity.getPersistentData().m_128461_("smans_hb_attack");
                  // An attack counts as active only when both the lock counter and the attack id
                  // are set; a leftover id with no lock is cleared in the else branch.
                  if (lock > 0 && attack != null && !attack.isEmpty()) {
                     tickAttack(level, herobrine, target, attack);
                     // tickAttack may end or replace the attack on its last tick, which removes or
                     // rewrites the lock. The decrement is skipped when the stored lock no longer
                     // matches. Example: a kick started with lock 30 is ticked at locks 30 down to
                     // 1, that is 30 calls with attack ticks 1 to 30. On the last call a chained
                     // attack writes a new lock such as 45, and that value must not become 44.
                     if (entity.getPersistentData().m_128451_("smans_hb_lock") == lock) {
                        entity.getPersistentData().m_128405_("smans_hb_lock", lock - 1);
                     }
                  } else {
                     if (attack != null && !attack.isEmpty()) {
                        clearAttackState(entity);
                     }

                     // New attacks are only chosen when the global cooldown has reached zero;
                     // during that wait the boss does nothing here but blink.
                     if (entity.getPersistentData().m_128451_("smans_hb_cd") <= 0) {
                        double distSq = entity.m_20280_(target);
                        // Enrage triggers once, when health falls to half of maximum or lower. The
                        // flag then raises damage, attack pools and chances everywhere, and
                        // nothing in this class clears it.
                        if (!entity.getPersistentData().m_128471_("smans_hb_enraged") && herobrine.m_21223_() <= herobrine.m_21233_() * 0.5F) {
                           entity.getPersistentData().m_128379_("smans_hb_enraged", true);
                           playSound(level, herobrine.m_20183_(), SoundEvents.f_12563_, 1.0F, 1.2F);
                        }

                        // The aura is reapplied on every call that reaches attack selection, so
                        // nearby players keep its 40-tick effects for as long as the boss sits
                        // idle near them.
                        doPressureAura(level, herobrine);
                        // 324 is 18 squared. Past 18 blocks, with the teleport cooldown at zero,
                        // the boss jumps behind the target instead of attacking and the cooldown
                        // is set to 80 calls.
                        if (distSq > 324.0 && entity.getPersistentData().m_128451_("smans_hb_tp_cd") <= 0) {
                           doUnfairTeleportNear(level, herobrine, target);
                           entity.getPersistentData().m_128405_("smans_hb_tp_cd", 80);
                        } else if (herobrine.m_21223_() <= herobrine.m_21233_() * 0.35F
                           && distSq > 64.0
                           && herobrine.m_217043_().m_188503_(5) == 0) {
                           // Heal is tried only at or below 35% health, more than 8 blocks from
                           // the target, and on a 1-in-5 roll; otherwise the distance bands below
                           // decide.
                           startAttack(level, herobrine, target, "heal", "animation.herobrine.summon", 45, 18, SoundEvents.f_12275_);
                        } else if (distSq <= 10.240000000000002) {
                           startRandomMelee(level, herobrine, target);
                        } else if (distSq <= 64.0) {
                           startRandomMid(level, herobrine, target);
                        } else {
                           // Past 22 blocks nothing starts while the teleport is on cooldown.
                           // Between 18 and 22 blocks with the cooldown running, the ranged pool
                           // is used.
                           if (distSq <= 484.0) {
                              startRandomRanged(level, herobrine, target);
                           }
                        }
                     }
                  }
               } else {
                  // Losing the target also clears the chain counter, so a later fight starts
                  // chaining again from zero.
                  clearAttackState(entity);
                  clearBlinkState(entity);
                  entity.getPersistentData().m_128473_("smans_hb_chain");
                  entity.getPersistentData().m_128473_("smans_hb_tp_cd");
               }
            }
         }
      }
   }

   /**
    * Tries the entity stored in aiTarget, then revengeTarget, each only if isValidCombatTarget
    * accepts it for the given range; otherwise it falls back to a nearest-entity scan. Returns
    * null when all three fail.
    */
   private static LivingEntity resolveCombatTarget(HerobrineEntity entity, double range) {
      if (entity == null) {
         return null;
      } else {
         LivingEntity aiTarget = entity.m_5448_();
         if (isValidCombatTarget(entity, aiTarget, range)) {
            return aiTarget;
         } else {
            LivingEntity revengeTarget = entity.m_21188_();
            if (isValidCombatTarget(entity, revengeTarget, range)) {
               return revengeTarget;
            } else {
               return findNearestTarget(entity, range);
            }
         }
      }
   }

   /**
    * Refuses null, itself, anything failing the m_6084_ check, anything farther than range
    * (compared squared, so 32 means 1024) and players for whom m_7500_ or m_5833_ is true.
    */
   private static boolean isValidCombatTarget(HerobrineEntity self, LivingEntity target, double range) {
      if (self != null && target != null) {
         if (!target.m_6084_()) {
            return false;
         } else if (target == self) {
            return false;
         } else if (self.m_20280_(target) > range * range) {
            return false;
         } else {
            return target instanceof Player p && (p.m_7500_() || p.m_5833_()) ? false : true;
         }
      } else {
         return false;
      }
   }

   private static LivingEntity findNearestTarget(Entity entity, double range) {
      // The search box spans range on x and z but only 16 blocks up and down, so its corners reach
      // about 1.41 × range horizontally and no exact radius check follows.
      AABB box = new AABB(
         entity.m_20185_() - range,
         entity.m_20186_() - 16.0,
         entity.m_20189_() - range,
         entity.m_20185_() + range,
         entity.m_20186_() + 16.0,
         entity.m_20189_() + range
      );
      List<LivingEntity> list = entity.m_9236_()
         .m_6443_(
            LivingEntity.class,
            box,
            e -> {
               // Accepted entities are players not excluded by m_7500_ or m_5833_, any Monster,
               // and any Mob whose current m_5448_ value is this boss; other living entities are
               // ignored.
               if (e != null && e.m_6084_()) {
                  if (e == entity) {
                     return false;
                  } else if (e instanceof Player p) {
                     return p.m_7500_() || p.m_5833_() ? false : true;
                  } else if (e instanceof Monster) {
                     return true;
                  } else {
                     if (e instanceof Mob mob) {
                        LivingEntity mobTarget = mob.m_5448_();
                        if (mobTarget == entity) {
                           return true;
                        }
                     }

                     return false;
                  }
               } else {
                  return false;
               }
            }
         );
      // Picks the smallest squared distance to the boss and returns null when the filtered list is
      // empty.
      return list.stream().min(Comparator.comparingDouble(p -> p.m_20280_(entity))).orElse(null);
   }

   /**
    * Same filter as isValidCombatTarget without the distance limit. Ability code applies it to
    * every victim, so excluded players and dead targets take no damage or knockback.
    */
   private static boolean isAbilityVictim(Entity attacker, LivingEntity target) {
      if (attacker != null && target != null) {
         if (!target.m_6084_()) {
            return false;
         } else if (target == attacker) {
            return false;
         } else {
            return target instanceof Player p && (p.m_7500_() || p.m_5833_()) ? false : true;
         }
      } else {
         return false;
      }
   }

   /**
    * Normal rolls cover 0 to 6; when enraged, rolls 7 (stepstrike) and 8 (a second slam entry with
    * a different start sound) are added. An enraged boss therefore slams with chance 2/9. The two
    * int arguments are the lock length and the post-attack cooldown.
    */
   private static void startRandomMelee(Level level, HerobrineEntity hb, LivingEntity target) {
      RandomSource r = hb.m_217043_();
      boolean enraged = hb.getPersistentData().m_128471_("smans_hb_enraged");
      int roll = enraged ? r.m_188503_(9) : r.m_188503_(7);
      if (roll == 0) {
         startAttack(level, hb, target, "hit", "animation.herobrine.hit", 45, 10, SoundEvents.f_12316_);
      } else if (roll == 1) {
         startAttack(level, hb, target, "kick", "animation.herobrine.kick", 30, 10, SoundEvents.f_12317_);
      } else if (roll == 2) {
         startAttack(level, hb, target, "kick2", "animation.herobrine.kick2", 25, 10, SoundEvents.f_12317_);
      } else if (roll == 3) {
         startAttack(level, hb, target, "kick3", "animation.herobrine.kick3", 30, 10, SoundEvents.f_12057_);
      } else if (roll == 4) {
         startAttack(level, hb, target, "slam", "animation.herobrine.kick", 35, 12, SoundEvents.f_12057_);
      } else if (roll == 5) {
         startAttack(level, hb, target, "spin", "animation.herobrine.kick3", 45, 12, SoundEvents.f_12317_);
      } else if (roll == 6) {
         startAttack(level, hb, target, "grabthrow", "animation.herobrine.shoot", 40, 18, SoundEvents.f_12316_);
      } else if (roll == 7) {
         startAttack(level, hb, target, "stepstrike", "animation.herobrine.kick", 26, 18, SoundEvents.f_11852_);
      } else {
         startAttack(level, hb, target, "slam", "animation.herobrine.kick", 35, 12, SoundEvents.f_11913_);
      }
   }

   /**
    * Normal rolls cover 0 to 3, so one time in four the mid band hands off to the ranged pool.
    * When enraged, ringburst and beam are added, for six outcomes.
    */
   private static void startRandomMid(Level level, HerobrineEntity hb, LivingEntity target) {
      RandomSource r = hb.m_217043_();
      boolean enraged = hb.getPersistentData().m_128471_("smans_hb_enraged");
      int roll = enraged ? r.m_188503_(6) : r.m_188503_(4);
      if (roll == 0) {
         startAttack(level, hb, target, "dashcut", "animation.herobrine.kick", 22, 12, SoundEvents.f_12317_);
      } else if (roll == 1) {
         startAttack(level, hb, target, "uppercut", "animation.herobrine.hit", 28, 12, SoundEvents.f_12316_);
      } else if (roll == 2) {
         startAttack(level, hb, target, "stepstrike", "animation.herobrine.kick", 26, 18, SoundEvents.f_11852_);
      } else if (roll == 3) {
         startRandomRanged(level, hb, target);
      } else if (roll == 4) {
         startAttack(level, hb, target, "ringburst", "animation.herobrine.kick2", 40, 14, SoundEvents.f_11705_);
      } else {
         startAttack(level, hb, target, "beam", "animation.herobrine.shoot", 60, 18, SoundEvents.f_11736_);
      }
   }

   /**
    * Normal rolls cover 0 to 7, each attack once. When enraged, roll 8 repeats shoot, which raises
    * its chance to 2/9.
    */
   private static void startRandomRanged(Level level, HerobrineEntity hb, LivingEntity target) {
      RandomSource r = hb.m_217043_();
      boolean enraged = hb.getPersistentData().m_128471_("smans_hb_enraged");
      int roll = enraged ? r.m_188503_(9) : r.m_188503_(8);
      if (roll == 0) {
         startAttack(level, hb, target, "summon", "animation.herobrine.summon", 30, 14, SoundEvents.f_11868_);
      } else if (roll == 1) {
         startAttack(level, hb, target, "shoot", "animation.herobrine.shoot", 60, 14, SoundEvents.f_11705_);
      } else if (roll == 2) {
         startAttack(level, hb, target, "ringburst", "animation.herobrine.kick2", 40, 14, SoundEvents.f_11705_);
      } else if (roll == 3) {
         startAttack(level, hb, target, "beam", "animation.herobrine.shoot", 60, 18, SoundEvents.f_11736_);
      } else if (roll == 4) {
         startAttack(level, hb, target, "curse", "animation.herobrine.summon", 32, 14, SoundEvents.f_11862_);
      } else if (roll == 5) {
         startAttack(level, hb, target, "summonring", "animation.herobrine.summon", 40, 18, SoundEvents.f_11868_);
      } else if (roll == 6) {
         startAttack(level, hb, target, "arrowring", "animation.herobrine.summon", 40, 18, SoundEvents.f_12382_);
      } else if (roll == 7) {
         startAttack(level, hb, target, "tornadozones", "animation.herobrine.shoot", 40, 14, SoundEvents.f_11705_);
      } else {
         startAttack(level, hb, target, "shoot", "animation.herobrine.shoot", 60, 14, SoundEvents.f_11705_);
      }
   }

   /**
    * Fully resets the per-attack counters, so an attack starting right after another (a chain)
    * never inherits its hit mask or summon flag. The global cooldown is only ever raised here, to
    * at least 2. The afterCd value is stored and applied by tickAttack when the lock runs out.
    */
   private static void startAttack(Level level, HerobrineEntity hb, LivingEntity target, String attackId, String anim, int lockTicks, int afterCd, SoundEvent startSound) {
      lookAt(hb, target);
      hb.getPersistentData().m_128359_("smans_hb_attack", attackId);
      hb.getPersistentData().m_128405_("smans_hb_lock", lockTicks);
      hb.getPersistentData().m_128405_("smans_hb_attack_tick", 0);
      hb.getPersistentData().m_128405_("smans_hb_hitmask", 0);
      hb.getPersistentData().m_128379_("smans_hb_summon_spawned", false);
      hb.getPersistentData().m_128359_("smans_hb_anim", anim);
      hb.setAnimation(anim);
      playSound(level, hb.m_20183_(), startSound, 0.9F, 1.0F);
      hb.getPersistentData().m_128405_("smans_hb_cd", Math.max(hb.getPersistentData().m_128451_("smans_hb_cd"), 2));
      hb.getPersistentData().m_128405_("smans_hb_cd_after", afterCd);
   }

   private static void tickAttack(Level level, HerobrineEntity hb, LivingEntity target, String attack) {
      // The tick counter is incremented before use, so the first tick of an attack is 1 and the
      // last equals its lock length. The 45-tick hit, for example, runs ticks 1 to 45.
      int t = hb.getPersistentData().m_128451_("smans_hb_attack_tick") + 1;
      hb.getPersistentData().m_128405_("smans_hb_attack_tick", t);
      lookAt(hb, target);
      double distSq = hb.m_20280_(target);
      boolean enraged = hb.getPersistentData().m_128471_("smans_hb_enraged");
      // The enraged multiplier scales most attack damage, e.g. hit 8 × 1.35 = 10.8.
      float dmgMult = enraged ? 1.35F : 1.0F;
      if ("hit".equals(attack)) {
         // The range check happens on the trigger tick itself; fireHitOnce fires only when the
         // tick equals its trigger, so a strike missed through distance is not retried later in
         // the attack.
         if (distSq <= 10.240000000000002) {
            fireHitOnce(level, hb, target, t, 15, 0, 8.0F * dmgMult, SoundEvents.f_12316_);
            fireHitOnce(level, hb, target, t, 25, 1, 8.0F * dmgMult, SoundEvents.f_12316_);
            fireHitOnce(level, hb, target, t, 35, 2, 8.0F * dmgMult, SoundEvents.f_12316_);
         }

         // Swing sounds play seven ticks before each of the three strikes at 15, 25 and 35.
         if (t == 8 || t == 18 || t == 28) {
            playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.5F, 1.1F);
         }
      } else if ("kick".equals(attack)) {
         if (distSq <= 10.240000000000002) {
            fireHitOnce(level, hb, target, t, 15, 0, 6.0F * dmgMult, SoundEvents.f_12317_);
         }
      } else if ("kick2".equals(attack)) {
         // At tick 6 the boss gets a horizontal push toward the target (aimed 0.3 above its
         // position, but the y part is dropped). Strength is 0.55, or 0.6875 when enraged.
         if (t == 6) {
            Vec3 dir = target.m_20182_().m_82520_(0.0, 0.3, 0.0).m_82546_(hb.m_20182_());
            if (dir.m_82556_() > 1.0E-4) {
               Vec3 v = dir.m_82541_().m_82490_(0.55 * (enraged ? 1.25 : 1.0));
               hb.m_20256_(hb.m_20184_().m_82520_(v.f_82479_, 0.0, v.f_82481_));
               hb.f_19864_ = true;
            }

            playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.6F, 1.2F);
         }

         // 13.824 is 1.35 times the melee squared range, about 3.72 blocks. && evaluates left to
         // right, so fireHitOnce is not even called when the target is out of reach, and the
         // knockback follows only a landed hit.
         if (distSq <= 13.824000000000003 && fireHitOnce(level, hb, target, t, 15, 0, 5.0F * dmgMult, SoundEvents.f_12316_)) {
            Vec3 kbDir = hb.m_20182_().m_82546_(target.m_20182_());
            // The direction passed is the vector from target to boss, as in the other knockback
            // calls here. Strength is 1.05, or 1.2075 when enraged.
            target.m_147240_(1.05F * (enraged ? 1.15F : 1.0F), kbDir.f_82479_, kbDir.f_82481_);
            playSound(level, target.m_20183_(), SoundEvents.f_12323_, 0.8F, 0.9F);
         }
      } else if ("kick3".equals(attack)) {
         if (t == 12) {
            playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.7F, 0.8F);
         }

         // 15.36 is 1.5 times the melee squared range, about 3.92 blocks; knockback strength is
         // 1.35, or 1.5525 enraged.
         if (distSq <= 15.360000000000003 && fireHitOnce(level, hb, target, t, 20, 0, 10.0F * dmgMult, SoundEvents.f_12057_)) {
            Vec3 kbDir = hb.m_20182_().m_82546_(target.m_20182_());
            target.m_147240_(1.35F * (enraged ? 1.15F : 1.0F), kbDir.f_82479_, kbDir.f_82481_);
            playSound(level, target.m_20183_(), SoundEvents.f_12323_, 1.0F, 0.7F);
         }
      } else if ("summon".equals(attack)) {
         // Summon and most casting attacks call freezeMovement every tick, so the boss stays in
         // place for the whole lock.
         freezeMovement(hb, true);
         if (level instanceof ServerLevel serverLevel && (t == 2 || t == 6 || t == 10)) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, hb.m_20185_(), hb.m_20186_() + 1.0, hb.m_20189_(), 8, 0.35, 0.25, 0.35, 0.01);
            serverLevel.m_8767_(ParticleTypes.f_123760_, hb.m_20185_(), hb.m_20186_() + 1.0, hb.m_20189_(), 12, 0.45, 0.3, 0.45, 0.02);
         }

         // >= together with the flag that startAttack resets gives exactly one minion ring per
         // summon attack, spawned at tick 10.
         if (!hb.getPersistentData().m_128471_("smans_hb_summon_spawned") && t >= 10 && level instanceof ServerLevel minionLevel) {
            spawnSummonMinionCircle(minionLevel, hb, target, enraged);
            hb.getPersistentData().m_128379_("smans_hb_summon_spawned", true);
            playSound(level, hb.m_20183_(), SoundEvents.f_11868_, 1.0F, enraged ? 1.2F : 1.0F);
         }

         // At tick 15 the boss throws a zombie, five ticks after the minion ring.
         if (t == 15) {
            doSummonThrow(level, hb, target);
            playSound(level, hb.m_20183_(), SoundEvents.f_11862_, 0.9F, 1.1F);
         }
      } else if ("shoot".equals(attack)) {
         freezeMovement(hb, true);
         // Over the 60-tick lock this fires four projectiles, ten ticks apart.
         if (t == 15 || t == 25 || t == 35 || t == 45) {
            doShootProjectile(level, hb, target, enraged);
            playSound(level, hb.m_20183_(), SoundEvents.f_11705_, 0.9F, 1.2F);
         }
      } else if ("slam".equals(attack)) {
         if (t == 8) {
            playSound(level, hb.m_20183_(), SoundEvents.f_12010_, 0.8F, 0.8F);
         }

         // The slam lands at tick 20, twelve ticks after its wind-up sound, on everything in a
         // 4.6-block box.
         if (t == 20) {
            doSlamAOE(level, hb, 4.6, 10.0F * dmgMult, 1.25F * (enraged ? 1.15F : 1.0F));
            playSound(level, hb.m_20183_(), SoundEvents.f_11913_, 0.9F, 1.15F);
         }
      } else if ("spin".equals(attack)) {
         if (t == 6) {
            playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.8F, 1.25F);
         }

         // Three sweeps at ticks 10, 22 and 34 use hit-mask bits 0 to 2, so each sweep fires at
         // most once.
         doSpinHit(level, hb, t, 10, 0, 4.2, 10.0F * dmgMult);
         doSpinHit(level, hb, t, 22, 1, 4.2, 10.0F * dmgMult);
         doSpinHit(level, hb, t, 34, 2, 4.2, 10.0F * dmgMult);
      } else if ("dashcut".equals(attack)) {
         // The dash at tick 4 uses strength 0.85, or 1.0625 enraged, and ignores height difference
         // because only x and z are added.
         if (t == 4) {
            Vec3 dir = target.m_20182_().m_82546_(hb.m_20182_());
            if (dir.m_82556_() > 1.0E-4) {
               Vec3 v = dir.m_82541_().m_82490_(0.85 * (enraged ? 1.25 : 1.0));
               hb.m_20256_(hb.m_20184_().m_82520_(v.f_82479_, 0.0, v.f_82481_));
               hb.f_19864_ = true;
            }

            playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.7F, 1.35F);
         }

         // 25.6 is 2.5 times the melee squared range, about 5.06 blocks, which allows for the dash
         // six ticks earlier.
         if (distSq <= 25.600000000000005) {
            fireHitOnce(level, hb, target, t, 10, 0, 8.0F * dmgMult, SoundEvents.f_12316_);
         }
      } else if ("uppercut".equals(attack)) {
         if (t == 10) {
            playSound(level, hb.m_20183_(), SoundEvents.f_12316_, 0.9F, 1.1F);
         }

         // 16.384 is 1.6 times the melee squared range, about 4.05 blocks; a landed hit adds 0.45
         // upward velocity, or 0.62 enraged.
         if (distSq <= 16.384000000000004 && fireHitOnce(level, hb, target, t, 15, 0, 6.5F * dmgMult, SoundEvents.f_12316_)) {
            target.m_20256_(target.m_20184_().m_82520_(0.0, enraged ? 0.62 : 0.45, 0.0));
            target.f_19864_ = true;
         }
      } else if ("grabthrow".equals(attack)) {
         // Two stages use separate mask bits. At tick 12, within 12.8 (1.25 × 10.24, about 3.58
         // blocks), the target is pulled toward the boss with a 0.12 lift. At tick 26, within
         // 17.408 (1.7 ×, about 4.17 blocks), it is thrown back with strength 1.6, or 1.92
         // enraged.
         if (distSq <= 12.800000000000002 && fireHitOnce(level, hb, target, t, 12, 0, 4.0F * dmgMult, SoundEvents.f_12316_)) {
            Vec3 pull = hb.m_20182_().m_82546_(target.m_20182_());
            if (pull.m_82556_() > 1.0E-4) {
               Vec3 v = pull.m_82541_().m_82490_(enraged ? 0.85 : 0.55);
               target.m_20256_(target.m_20184_().m_82520_(v.f_82479_, 0.12, v.f_82481_));
               target.f_19864_ = true;
            }
         }

         if (distSq <= 17.408 && fireHitOnce(level, hb, target, t, 26, 1, 7.0F * dmgMult, SoundEvents.f_12057_)) {
            Vec3 kbDir = hb.m_20182_().m_82546_(target.m_20182_());
            target.m_147240_(1.6F * (enraged ? 1.2F : 1.0F), kbDir.f_82479_, kbDir.f_82481_);
            playSound(level, target.m_20183_(), SoundEvents.f_12323_, 1.0F, 0.75F);
         }
      } else if ("stepstrike".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 6) {
            // The teleport at tick 6 moves the boss behind the target. That is why the reach check
            // below measures distance afresh rather than reusing distSq from the start of the
            // tick.
            doUnfairTeleportNear(level, hb, target);
            playSound(level, hb.m_20183_(), SoundEvents.f_11852_, 0.9F, 1.45F);
         }

         // 17.408 is 1.7 times the melee squared range; the strike lands at tick 12, six ticks
         // after the teleport.
         if (hb.m_20280_(target) <= 17.408) {
            fireHitOnce(level, hb, target, t, 12, 0, 9.0F * dmgMult, SoundEvents.f_12313_);
         }
      } else if ("ringburst".equals(attack)) {
         freezeMovement(hb, true);
         // Normal bursts come at ticks 10, 18 and 26 with 8 projectiles each. Enraged adds tick 34
         // and uses 12, so 48 projectiles within the 40-tick lock.
         if (t == 10 || t == 18 || t == 26 || enraged && t == 34) {
            doRingBurst(level, hb, target, enraged ? 12 : 8);
            playSound(level, hb.m_20183_(), SoundEvents.f_11705_, 0.9F, 1.25F);
         }
      } else if ("beam".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 15) {
            playSound(level, hb.m_20183_(), SoundEvents.f_11739_, 0.9F, 1.1F);
         }

         // From tick 15 the beam is drawn every tick, while damage checks run only on ticks
         // divisible by 4: 16, 20, ..., 60, which is 12 pulses over the 60-tick lock.
         if (t >= 15) {
            if (level instanceof ServerLevel server) {
               drawBeamParticles(server, hb, target, 26, 0.1);
            }
         }

         if (t >= 15 && t % 4 == 0) {
            double range = enraged ? 16.0 : 14.0;
            if (hb.m_20280_(target) <= range * range) {
               // A blocking target takes no beam damage and only gets a clang and particles; the
               // range test here is repeated inside doBeamTick.
               boolean blocked = isBlockingLikeShieldOrSword(target, hb);
               if (blocked) {
                  playSound(level, target.m_20183_(), SoundEvents.f_12346_, 0.6F, 0.9F + hb.m_217043_().m_188501_() * 0.2F);
                  if (level instanceof ServerLevel impactServer) {
                     impactServer.m_8767_(
                        ParticleTypes.f_123797_,
                        target.m_20185_(),
                        target.m_20186_() + 1.0,
                        target.m_20189_(),
                        4,
                        0.2,
                        0.25,
                        0.2,
                        0.1
                     );
                  }
               } else {
                  doBeamTick(level, hb, target, range, 3.5F * dmgMult);
                  playSound(level, hb.m_20183_(), SoundEvents.f_12001_, 0.45F, 1.35F);
                  if (level instanceof ServerLevel hitServer) {
                     hitServer.m_8767_(
                        ParticleTypes.f_123810_,
                        target.m_20185_(),
                        target.m_20186_() + 1.0,
                        target.m_20189_(),
                        3,
                        0.2,
                        0.25,
                        0.2,
                        0.02
                     );
                  }
               }
            }
         }
      } else if ("curse".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 15) {
            doCurse(level, hb, target, enraged);
            playSound(level, hb.m_20183_(), SoundEvents.f_11862_, 0.95F, 1.15F);
         }
      } else if ("summonring".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 12) {
            // Normal summon ring: 5 zombies on a 6-block circle around the target. Enraged: 8
            // zombies on a tighter 5.2-block circle.
            doSummonRing(level, hb, target, enraged ? 8 : 5, enraged ? 5.2 : 6.0);
            playSound(level, hb.m_20183_(), SoundEvents.f_11868_, 0.95F, 1.1F);
         }
      } else if ("heal".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 10) {
            doHeal(hb, enraged);
            playSound(level, hb.m_20183_(), SoundEvents.f_12275_, 0.75F, 1.55F);
         }
      } else if ("arrowring".equals(attack)) {
         freezeMovement(hb, true);
         if (t == 12) {
            doArrowRing(level, hb, target, enraged, dmgMult);
            playSound(level, hb.m_20183_(), SoundEvents.f_12382_, 0.95F, enraged ? 1.25F : 1.05F);
         }
      } else if ("tornadozones".equals(attack)) {
         freezeMovement(hb, true);
         // Waves come every 6 ticks with 3 zones, or every 4 ticks with 5 zones when enraged: 6
         // waves or 10 waves within the 40-tick lock.
         if (level instanceof ServerLevel serverLevel) {
            int every = enraged ? 4 : 6;
            int count = enraged ? 5 : 3;
            if (t % every == 0) {
               doTornadoZonesCheap(serverLevel, hb, target, count, enraged, dmgMult);
               playSound(level, hb.m_20183_(), SoundEvents.f_11705_, 0.65F, enraged ? 1.25F : 1.05F);
            }
         }
      }

      // On the last locked tick either chain straight into another attack or enter the post-attack cooldown
      int lock = hb.getPersistentData().m_128451_("smans_hb_lock");
      // lock <= 1 holds only on the attack's final call, because execute decrements the lock after
      // tickAttack returns.
      if (lock <= 1) {
         int afterCd = hb.getPersistentData().m_128451_("smans_hb_cd_after");
         int chain = hb.getPersistentData().m_128451_("smans_hb_chain");
         int chance = enraged ? 2 : 3;
         // Chains continue on a 1-in-3 roll, or 1-in-2 when enraged, at most three in a row. A
         // fourth attempt always takes the cooldown branch and resets the counter.
         if (chain < 3 && hb.m_217043_().m_188503_(chance) == 0) {
            hb.getPersistentData().m_128405_("smans_hb_chain", chain + 1);
            // The old post-attack cooldown is dropped and the state cleared before the new start,
            // which writes fresh values. Every lock length here is at least 22, so the caller's
            // lock comparison sees a change and leaves the new lock intact.
            hb.getPersistentData().m_128473_("smans_hb_cd_after");
            clearAttackState(hb);
            double d2 = hb.m_20280_(target);
            // The chained attack uses the current distance. Beyond 8 blocks it always goes ranged,
            // with no 22-block upper limit unlike execute.
            if (d2 <= 10.240000000000002) {
               startRandomMelee(level, hb, target);
            } else if (d2 <= 64.0) {
               startRandomMid(level, hb, target);
            } else {
               startRandomRanged(level, hb, target);
            }
         } else {
            hb.getPersistentData().m_128405_("smans_hb_chain", 0);
            // The cooldown after an attack is at least 12 ticks, or 8 enraged. Example: hit stores
            // 10, so a normal boss waits max(10, 12) = 12; grabthrow stores 18 and waits 18.
            afterCd = Math.max(afterCd, enraged ? 8 : 12);
            hb.getPersistentData().m_128405_("smans_hb_cd", Math.max(hb.getPersistentData().m_128451_("smans_hb_cd"), afterCd));
            hb.getPersistentData().m_128473_("smans_hb_cd_after");
            clearAttackState(hb);
         }
      }
   }

   // Deals damage only on the trigger tick and only once per bit of the hit mask
   private static boolean fireHitOnce(Level level, HerobrineEntity hb, LivingEntity target, int t, int triggerTick, int bitIndex, float dmg, SoundEvent hitSound) {
      if (t != triggerTick) {
         return false;
      } else if (!isAbilityVictim(hb, target)) {
         return false;
      } else {
         // Each attack's strikes use their own bit index, so several strikes of one attack share
         // this mask without blocking each other; startAttack zeroes it for every new attack.
         int mask = hb.getPersistentData().m_128451_("smans_hb_hitmask");
         int bit = 1 << bitIndex;
         if ((mask & bit) != 0) {
            return false;
         } else {
            // The bit is set before damage is applied. A true result means damage was applied, and
            // callers use it to decide whether to add knockback or lift.
            hb.getPersistentData().m_128405_("smans_hb_hitmask", mask | bit);
            DamageSource src = hb.m_269291_().m_269333_(hb);
            target.m_6469_(src, dmg);
            playSound(level, target.m_20183_(), hitSound, 0.9F, 1.0F);
            return true;
         }
      }
   }

   /**
    * Shares the hit mask with fireHitOnce but hits every qualifying entity in the box, not just
    * the target. Other HerobrineEntity instances are excluded.
    */
   private static void doSpinHit(Level level, HerobrineEntity hb, int t, int trigger, int bit, double radius, float dmg) {
      if (t != trigger) {
         return;
      }

      int mask = hb.getPersistentData().m_128451_("smans_hb_hitmask");
      int b = 1 << bit;
      if ((mask & b) != 0) {
         return;
      }

      hb.getPersistentData().m_128405_("smans_hb_hitmask", mask | b);
      // The box is square, so a 4.2 radius reaches about 5.94 blocks at its corners, and it spans
      // from one block below to two above the boss's feet.
      AABB box = new AABB(
         hb.m_20185_() - radius,
         hb.m_20186_() - 1.0,
         hb.m_20189_() - radius,
         hb.m_20185_() + radius,
         hb.m_20186_() + 2.0,
         hb.m_20189_() + radius
      );
      List<LivingEntity> hits = hb.m_9236_()
         .m_6443_(LivingEntity.class, box, victim -> isAbilityVictim(hb, victim) && !(victim instanceof HerobrineEntity));

      for(LivingEntity e : hits) {
         e.m_6469_(hb.m_269291_().m_269333_(hb), dmg);
      }

      playSound(level, hb.m_20183_(), SoundEvents.f_12317_, 0.7F, 1.2F);
   }

   /**
    * The thrown zombie is only visual pressure. The 4 damage is applied directly to the target
    * whenever it stands within 13.312 (1.3 × 10.24, about 3.65 blocks) at the moment of the throw.
    */
   private static void doSummonThrow(Level level, HerobrineEntity hb, LivingEntity target) {
      if (level instanceof ServerLevel server) {
         Zombie z = new Zombie(server);
         Vec3 spawn = hb.m_20182_().m_82520_(0.0, 1.0, 0.0);
         z.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, hb.m_146908_(), 0.0F);
         Vec3 dir = target.m_146892_().m_82546_(z.m_146892_());
         // If target and zombie eyes coincide, normalising a zero vector would give no usable
         // direction, so a small upward one is used instead.
         if (dir.m_82556_() < 1.0E-4) {
            dir = new Vec3(0.0, 0.1, 0.0);
         }

         Vec3 v = dir.m_82541_().m_82490_(0.95);
         // The zombie gets speed 0.95 toward the target's eye, with the vertical part scaled to
         // 70% to flatten the arc.
         z.m_20334_(v.f_82479_, v.f_82480_ * 0.7, v.f_82481_);
         z.f_19864_ = true;
         server.m_7967_(z);
         if (isAbilityVictim(hb, target) && hb.m_20280_(target) <= 13.312000000000003) {
            target.m_6469_(hb.m_269291_().m_269333_(hb), 4.0F);
            playSound(level, target.m_20183_(), SoundEvents.f_12600_, 0.8F, 1.2F);
         }
      }
   }

   /**
    * Spaces minions evenly on a circle around the boss: 8 at radius 4 (45° apart), or 10 at radius
    * 5 (36° apart) when enraged. Each is one of four vanilla entity types chosen at random.
    */
   private static void spawnSummonMinionCircle(ServerLevel server, HerobrineEntity hb, LivingEntity target, boolean enraged) {
      RandomSource rand = server.m_213780_();
      double cx = hb.m_20185_();
      double cy = hb.m_20186_();
      double cz = hb.m_20189_();
      int count = enraged ? 10 : 8;
      double radius = enraged ? 5.0 : 4.0;

      for(int i = 0; i < count; ++i) {
         double angle = Math.PI * 2 * ((double)i / (double)count);
         double sx = cx + Math.cos(angle) * radius;
         double sz = cz + Math.sin(angle) * radius;
         BlockPos pos = BlockPos.m_274561_(sx, cy, sz);
         int pick = rand.m_188503_(4);
         Entity spawned = null;
         if (pick == 0) {
            spawned = EntityType.f_20501_.m_20615_(server);
         } else if (pick == 1) {
            spawned = EntityType.f_20458_.m_20615_(server);
         } else if (pick == 2) {
            spawned = EntityType.f_20524_.m_20615_(server);
         } else {
            spawned = EntityType.f_20558_.m_20615_(server);
         }

         if (spawned != null) {
            // The spawn height comes from the block position one tenth above the boss's feet
            // level; no search is made for solid ground.
            spawned.m_7678_(sx + 0.5, pos.m_123342_() + 0.1, sz + 0.5, rand.m_188501_() * 360.0F, 0.0F);
            if (spawned instanceof Mob mob) {
               // Only Mob instances are prepared with MobSpawnType.MOB_SUMMONED, get the two
               // 160-tick effects when the boss is enraged, and are set on the boss's target.
               mob.m_6518_(server, server.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
               if (enraged) {
                  mob.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 160, 0, false, true));
                  mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 160, 0, false, true));
               }

               if (target != null && target.m_6084_()) {
                  mob.m_6710_(target);
               }
            }

            server.m_7967_(spawned);
         }
      }

      server.m_8767_(ParticleTypes.f_123762_, cx, cy + 1.0, cz, 16, 0.6, 0.35, 0.6, 0.02);
      server.m_8767_(ParticleTypes.f_123760_, cx, cy + 1.0, cz, 24, 0.8, 0.45, 0.8, 0.03);
   }

   /**
    * Picks a plasma ball with chance 1/2, or 3/4 when enraged, otherwise an ice ball. Speeds are
    * 1.6 or 1.95 for plasma and 1.35 or 1.6 for ice.
    */
   private static void doShootProjectile(Level level, HerobrineEntity hb, LivingEntity target, boolean enraged) {
      if (level instanceof ServerLevel server) {
         RandomSource r = hb.m_217043_();
         boolean plasma = enraged ? r.m_188503_(4) != 0 : r.m_188499_();
         Entity proj;
         if (plasma) {
            proj = ((EntityType)SmansModEntities.PLASMABALL.get()).m_20615_(server);
         } else {
            proj = ((EntityType)SmansModEntities.BALL_OF_I_CE.get()).m_20615_(server);
         }

         if (proj != null) {
            // Owner and inaccuracy are applied only when the projectile is an AbstractArrow; any
            // other entity gets a straight velocity along the aim.
            if (proj instanceof AbstractArrow) {
               ((AbstractArrow)proj).m_5602_(hb);
            }

            Vec3 eye = hb.m_146892_();
            // The projectile starts 0.1 below the boss's eye.
            proj.m_6034_(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_);
            Vec3 aim = target.m_146892_().m_82546_(eye);
            if (aim.m_82556_() < 1.0E-4) {
               aim = new Vec3(0.0, 0.0, 1.0);
            }

            double speed = plasma ? (enraged ? 1.95 : 1.6) : (enraged ? 1.6 : 1.35);
            float inacc = enraged ? 0.7F : 1.5F;
            if (proj instanceof AbstractArrow arrow) {
               arrow.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, (float)speed, inacc);
               server.m_7967_(arrow);
            } else {
               Vec3 v = aim.m_82541_().m_82490_(speed);
               proj.m_20256_(v);
               server.m_7967_(proj);
            }
         }
      }
   }

   /**
    * Uses the same box shape as the spin. Each victim gets damage, knockback away from the boss
    * and a 55-tick effect at amplifier 1.
    */
   private static void doSlamAOE(Level level, HerobrineEntity hb, double radius, float dmg, float kb) {
      AABB box = new AABB(
         hb.m_20185_() - radius,
         hb.m_20186_() - 1.0,
         hb.m_20189_() - radius,
         hb.m_20185_() + radius,
         hb.m_20186_() + 2.0,
         hb.m_20189_() + radius
      );
      List<LivingEntity> hits = hb.m_9236_()
         .m_6443_(LivingEntity.class, box, victim -> isAbilityVictim(hb, victim) && !(victim instanceof HerobrineEntity));

      for(LivingEntity e : hits) {
         e.m_6469_(hb.m_269291_().m_269333_(hb), dmg);
         Vec3 kbDir = hb.m_20182_().m_82546_(e.m_20182_());
         e.m_147240_(kb, kbDir.f_82479_, kbDir.f_82481_);
         e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 55, 1, false, true));
      }
   }

   /**
    * Fires count plasma balls at evenly spaced headings, each tilted slightly up (0.05 before
    * normalising) at speed 1.25. Every volley also deals a flat, unscaled 3.5 to the target within
    * 8 blocks, so an enraged four-volley burst adds up to 14.
    */
   private static void doRingBurst(Level level, HerobrineEntity hb, LivingEntity target, int count) {
      if (level instanceof ServerLevel server) {
         Vec3 eye = hb.m_146892_().m_82520_(0.0, -0.1, 0.0);

         for(int i = 0; i < count; ++i) {
            double ang = 2*Math.PI * ((double)i / (double)count);
            Vec3 dir = new Vec3(Math.cos(ang), 0.05, Math.sin(ang)).m_82541_();
            Entity proj = ((EntityType)SmansModEntities.PLASMABALL.get()).m_20615_(server);
            if (proj != null) {
               proj.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
               proj.m_20256_(dir.m_82490_(1.25));
               server.m_7967_(proj);
            }
         }

         if (isAbilityVictim(hb, target) && hb.m_20280_(target) <= 64.0) {
            target.m_6469_(hb.m_269291_().m_269333_(hb), 3.5F);
         }
      }
   }

   /**
    * Returns without effect for targets rejected by isAbilityVictim or beyond range; a hit also
    * applies a short 12-tick effect.
    */
   private static void doBeamTick(Level level, HerobrineEntity hb, LivingEntity target, double range, float dmg) {
      if (!isAbilityVictim(hb, target)) {
         return;
      }
      if (hb.m_20280_(target) > range * range) {
         return;
      }
      target.m_6469_(hb.m_269291_().m_269333_(hb), dmg);
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 0, false, true));
   }

   private static void doCurse(Level level, HerobrineEntity hb, LivingEntity target, boolean enraged) {
      if (!isAbilityVictim(hb, target)) {
         return;
      }
      // 459.8 is 0.95 times the 484 squared ranged limit, about 21.44 blocks.
      if (hb.m_20280_(target) > 459.79999999999995) {
         return;
      }

      // Four effects are applied together; enraged raises the durations and most amplifiers, e.g.
      // the third goes from 60 ticks at amplifier 1 to 90 ticks at amplifier 2.
      target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, enraged ? 120 : 80, enraged ? 1 : 0, false, true));
      target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, enraged ? 70 : 40, 0, false, true));
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, enraged ? 90 : 60, enraged ? 2 : 1, false, true));
      target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, enraged ? 90 : 60, enraged ? 1 : 0, false, true));
   }

   /**
    * Zombies are placed around the target, not the boss, at the target's feet height and facing
    * the boss's yaw. Each is set on the target, and none goes through the spawn preparation used
    * for the minion circle.
    */
   private static void doSummonRing(Level level, HerobrineEntity hb, LivingEntity target, int count, double radius) {
      if (!(level instanceof ServerLevel)) {
         return;
      }
      if (!isAbilityVictim(hb, target)) {
         return;
      }

      ServerLevel server = (ServerLevel)level;
      Vec3 c = target.m_20182_();

      for(int i = 0; i < count; ++i) {
         double ang = 2*Math.PI * ((double)i / (double)count);
         double x = c.f_82479_ + Math.cos(ang) * radius;
         double z = c.f_82481_ + Math.sin(ang) * radius;
         double y = c.f_82480_;
         Zombie zmb = new Zombie(server);
         zmb.m_7678_(x, y, z, hb.m_146908_(), 0.0F);
         zmb.m_6710_(target);
         server.m_7967_(zmb);
      }
   }

   /**
    * Heals 8 points, or 12 enraged, and adds two timed effects that scale with the enraged state.
    */
   private static void doHeal(HerobrineEntity hb, boolean enraged) {
      float heal = enraged ? 12.0F : 8.0F;
      hb.m_5634_(heal);
      hb.m_7292_(new MobEffectInstance(MobEffects.f_19605_, enraged ? 120 : 80, enraged ? 1 : 0, false, true));
      hb.m_7292_(new MobEffectInstance(MobEffects.f_19606_, enraged ? 60 : 40, 0, false, true));
   }

   // Teleports to a slightly randomized spot behind the target
   private static void doUnfairTeleportNear(Level level, HerobrineEntity hb, LivingEntity target) {
      if (!(level instanceof ServerLevel)) {
         return;
      }

      // The spot lies 2.2 blocks against the target's look vector, with random jitter on x and z.
      // The height is the target's own, and no collision check is made.
      Vec3 tpos = target.m_20182_();
      Vec3 look = target.m_20154_();
      Vec3 behind = tpos.m_82549_(look.m_82490_(-2.2));
      double x = behind.f_82479_ + (hb.m_217043_().m_188500_() - 0.5) * 1.2;
      double z = behind.f_82481_ + (hb.m_217043_().m_188500_() - 0.5) * 1.2;
      double y = target.m_20186_();
      hb.m_6021_(x, y, z);
      hb.f_19864_ = true;
      lookAt(hb, target);
      playSound(level, hb.m_20183_(), SoundEvents.f_11852_, 0.9F, 1.4F);
      // Only player targets get the 25-tick effect at amplifier 1 on arrival.
      if (target instanceof Player) {
         target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 25, 1, false, true));
      }
   }

   /**
    * The box spans 14 × 14 blocks horizontally and from 2 below to 3 above the boss's feet.
    */
   private static void doPressureAura(Level level, HerobrineEntity hb) {
      AABB box = new AABB(
         hb.m_20185_() - 7.0,
         hb.m_20186_() - 2.0,
         hb.m_20189_() - 7.0,
         hb.m_20185_() + 7.0,
         hb.m_20186_() + 3.0,
         hb.m_20189_() + 7.0
      );
      List<Player> players = hb.m_9236_().m_6443_(Player.class, box, nearby -> nearby.m_6084_() && !nearby.m_5833_() && !nearby.m_7500_());
      if (players.isEmpty()) {
         return;
      }

      boolean enraged = hb.getPersistentData().m_128471_("smans_hb_enraged");

      for(Player p : players) {
         // The three 40-tick effects go to amplifier 1 when enraged; reapplying them on each idle
         // call keeps them active.
         p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, enraged ? 1 : 0, false, true));
         p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, enraged ? 1 : 0, false, true));
         p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, enraged ? 1 : 0, false, true));
      }
   }

   /**
    * Blink state has two counters. While blink ticks remain, the boss is frozen, given a 12-tick
    * effect that is refreshed every call, and surrounded by particles. When the final tick is
    * consumed, a 90-tick blink cooldown starts.
    */
   private static void tickBlink(Level level, HerobrineEntity hb, LivingEntity target) {
      int bcd = hb.getPersistentData().m_128451_("smans_hb_blink_cd");
      if (bcd > 0) {
         hb.getPersistentData().m_128405_("smans_hb_blink_cd", bcd - 1);
      }

      int bt = hb.getPersistentData().m_128451_("smans_hb_blink_ticks");
      if (bt > 0) {
         hb.getPersistentData().m_128405_("smans_hb_blink_ticks", bt - 1);
         freezeMovement(hb, true);
         hb.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 12, 0, false, false));
         spawnBlinkParticles(level, hb);
         if (bt == 1) {
            hb.getPersistentData().m_128405_("smans_hb_blink_cd", 90);
         }
      } else {
         if (hb.getPersistentData().m_128451_("smans_hb_blink_cd") > 0) {
            return;
         }
         double distSq = hb.m_20280_(target);
         // 556.6 is 1.15 times the 484 squared ranged limit, about 23.59 blocks; beyond that no
         // blink starts.
         if (!(distSq > 556.5999999999999)) {
            RandomSource r = hb.m_217043_();
            int chance = 80;
            if (hb.getPersistentData().m_128471_("smans_hb_enraged")) {
               chance = 45;
            }

            // A 1-in-80 chance per call (1-in-45 enraged) starts a 90-tick blink, so with the
            // cooldown clear a blink begins after about 80 calls on average.
            if (r.m_188503_(chance) == 0) {
               hb.getPersistentData().m_128405_("smans_hb_blink_ticks", 90);
               playSound(level, hb.m_20183_(), SoundEvents.f_11852_, 0.7F, 1.35F);
               spawnBlinkParticles(level, hb);
            }
         }
      }
   }

   /**
    * Emits 22 particles around the body centre, 0.9 above the feet, spread 0.3 × 0.9 × 0.3 with
    * zero speed. It silently does nothing if the particle type cannot be resolved.
    */
   private static void spawnBlinkParticles(Level level, HerobrineEntity hb) {
      if (!(level instanceof ServerLevel server)) {
         return;
      }
      SimpleParticleType blink = getBlinkParticle();
      if (blink == null) {
         return;
      }
      double cx = hb.m_20185_();
      double cy = hb.m_20186_() + 0.9;
      double cz = hb.m_20189_();
      server.m_8767_(blink, cx, cy, cz, 22, 0.3, 0.9, 0.3, 0.0);
   }

   /**
    * Looks up the "blink" particle under the "smans" namespace in the Forge particle registry and
    * caches it only when it is a SimpleParticleType.
    */
   private static SimpleParticleType getBlinkParticle() {
      if (BLINK_PARTICLE != null) return BLINK_PARTICLE;
      ParticleType<?> t = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("smans", "blink"));
      if (t instanceof SimpleParticleType simple) {
         BLINK_PARTICLE = simple;
         return BLINK_PARTICLE;
      }
      return null;
   }

   private static void clearBlinkState(Entity entity) {
      entity.getPersistentData().m_128473_("smans_hb_blink_ticks");
      entity.getPersistentData().m_128473_("smans_hb_blink_cd");
   }

   /**
    * Zeroes horizontal motion and calls the navigation method shown. Every caller in this class
    * passes keepY true, so existing vertical velocity is kept.
    */
   private static void freezeMovement(HerobrineEntity hb, boolean keepY) {
      hb.m_21573_().m_26573_();
      Vec3 dm = hb.m_20184_();
      double y = keepY ? dm.f_82480_ : 0.0;
      hb.m_20334_(0.0, y, 0.0);
      hb.f_19864_ = true;
   }

   private static void lookAt(Entity self, LivingEntity target) {
      Vec3 d = target.m_20182_().m_82546_(self.m_20182_());
      double dx = d.f_82479_;
      double dz = d.f_82481_;
      // Skips the turn when the target is within 0.01 blocks horizontally, where atan2 would give
      // an unstable angle.
      if (dx * dx + dz * dz < 1.0E-4) return;
      // Converts the world angle to yaw by subtracting 90°. Example: a target straight along +z
      // gives atan2 = 90° and yaw 0; one along +x gives yaw −90°.
      float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
      self.m_146922_(yaw);
      self.f_19859_ = yaw;
   }

   private static void playSound(Level level, BlockPos pos, SoundEvent sound, float vol, float pitch) {
      // With a null player argument the sound is not tied to any player; every effect sound here
      // goes through this helper in the HOSTILE category.
      level.m_5594_(null, pos, sound, SoundSource.HOSTILE, vol, pitch);
   }

   /**
    * Removes only the per-attack keys. The global cooldown, stored post-attack cooldown and chain
    * counter are left for tickAttack and execute to manage.
    */
   private static void clearAttackState(Entity entity) {
      entity.getPersistentData().m_128473_("smans_hb_attack");
      entity.getPersistentData().m_128473_("smans_hb_attack_tick");
      entity.getPersistentData().m_128473_("smans_hb_lock");
      entity.getPersistentData().m_128473_("smans_hb_hitmask");
      entity.getPersistentData().m_128473_("smans_hb_anim");
      entity.getPersistentData().m_128473_("smans_hb_summon_spawned");
   }

   private static boolean isBlockingLikeShieldOrSword(LivingEntity target, Entity attacker) {
      // A player passing the m_21254_ check counts as blocking in any direction. Any other entity
      // counts only while using a BLOCK-animation item and facing the attacker.
      if (target instanceof Player p && p.m_21254_()) {
         return true;
      }
      if (target.m_6117_()) {
         ItemStack using = target.m_21211_();
         if (!using.m_41619_() && using.m_41780_() == UseAnim.BLOCK) {
            Vec3 look = target.m_20154_().m_82541_();
            Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
            double facing = look.m_82526_(toAttacker);
            // A dot product above 0.1 means the attacker lies within about 84° of the look
            // direction.
            return facing > 0.1;
         }
      }
      return false;
   }

   private static void drawBeamParticles(ServerLevel level, HerobrineEntity hb, LivingEntity target, int steps, double spread) {
      Vec3 from = hb.m_146892_();
      Vec3 to = target.m_146892_();
      Vec3 delta = to.m_82546_(from);
      // i runs from 0 to steps inclusive, so 26 steps give 27 particles including both eyes.
      for (int i = 0; i <= steps; i++) {
         double tt = (double)i / (double)steps;
         Vec3 p = from.m_82549_(delta.m_82490_(tt));
         level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, spread, spread, spread, 0.0);
      }
   }

   private static void doArrowRing(Level level, HerobrineEntity hb, LivingEntity target, boolean enraged, float dmgMult) {
      if (!(level instanceof ServerLevel server)) {
         return;
      }
      Vec3 toTarget = target.m_146892_().m_82546_(hb.m_146892_());
      // The unit vector toward the target biases every arrow; if the eyes coincide, +z is used so
      // that normalising never sees a zero vector.
      Vec3 bias = (toTarget.m_82556_() > 1.0E-4) ? toTarget.m_82541_() : new Vec3(0.0, 0.0, 1.0);
      int count = enraged ? 24 : 18;
      double speed = enraged ? 1.7825 : ARROWRING_SPEED;
      float inacc = enraged ? 1.0F : 1.8F;
      Vec3 center = hb.m_146892_().m_82520_(0.0, -0.15, 0.0);
      for (int i = 0; i < count; i++) {
         double ang = 2.0 * Math.PI * ((double)i / (double)count);
         Vec3 dir = new Vec3(Math.cos(ang), ARROWRING_Y, Math.sin(ang)).m_82541_();
         // Adding 0.2 (0.3 enraged) of the target direction, then normalising, tilts each ring
         // arrow toward the target. An arrow already pointing at the target keeps its heading,
         // while arrows pointing away are bent only slightly.
         Vec3 finalDir = dir.m_82549_(bias.m_82490_(enraged ? 0.30 : 0.20)).m_82541_();

         double sx = center.f_82479_ + Math.cos(ang) * ARROWRING_RADIUS;
         double sz = center.f_82481_ + Math.sin(ang) * ARROWRING_RADIUS;
         double sy = center.f_82480_;

         // Arrows start on a 0.6-block circle centred 0.15 below the boss's eye, and each carries
         // the boss as owner and the scaled base damage.
         Arrow arrow = new Arrow(server, sx, sy, sz);
         arrow.m_5602_(hb);
         arrow.m_36781_(DMG_ARROW * dmgMult);

         arrow.m_6686_(finalDir.f_82479_, finalDir.f_82480_, finalDir.f_82481_, (float)speed, inacc);
         server.m_7967_(arrow);
      }
      server.m_8767_(ParticleTypes.f_123797_, center.f_82479_, center.f_82480_, center.f_82481_, enraged ? 12 : 8, 0.25, 0.20, 0.25, 0.10);
   }

   /**
    * Each zone centre is the target's position plus a random offset, and the hit test compares
    * that centre with the same target position, so only the random offset decides a hit. With a 16
    * × 16 area and a 1.5 radius, a zone lands with chance about 7.07/256 ≈ 2.8%.
    */
   private static void doTornadoZonesCheap(ServerLevel serverLevel, HerobrineEntity hb, LivingEntity target, int count, boolean enraged, float dmgMult) {
      // One damage source attributed to the boss is built per wave and reused for every zone that
      // lands.
      DamageSource src = hb.m_269291_().m_269333_(hb);

      RandomSource rand = hb.m_217043_();

      for (int i = 0; i < count; i++) {
         double ox = (rand.m_188500_() - 0.5) * (TORNADO_ZONE_OFFSET * 2.0);
         double oz = (rand.m_188500_() - 0.5) * (TORNADO_ZONE_OFFSET * 2.0);
         double x = target.m_20185_() + ox;
         double y = target.m_20186_() + 0.1;
         double z = target.m_20189_() + oz;

         serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 6, 0.20, 0.05, 0.20, 0.02);
         serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 4, 0.18, 0.04, 0.18, 0.01);

         double dx = target.m_20185_() - x;
         double dz = target.m_20189_() - z;
         // Only horizontal distance counts; zones are placed 0.1 above the target's feet, so
         // height never rules a hit out.
         if ((dx * dx + dz * dz) > (TORNADO_ZONE_RADIUS * TORNADO_ZONE_RADIUS)) {
            continue;
         }

         boolean blocked = isBlockingLikeShieldOrSword(target, hb);

         // Several zones in one wave can each land and damage the target again. A blocking target
         // takes a quarter of the damage and no effect.
         if (!blocked) {
            target.m_6469_(src, DMG_TORNADOZONE * dmgMult);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, enraged ? 30 : 20, 0, false, true));
         } else {
            target.m_6469_(src, (DMG_TORNADOZONE * dmgMult) * 0.25F);
            serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 3, 0.20, 0.25, 0.20, 0.10);
            playSound(serverLevel, target.m_20183_(), SoundEvents.f_12346_, 0.55F, 0.95F + rand.m_188501_() * 0.20F);
         }
      }
   }
}
