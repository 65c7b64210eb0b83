/*
 * Defines a hostile GeckoLib-animated mob that wanders, targets players who are in neither
 * creative nor spectator mode, and attacks in melee through a timed hit animation. The attack goal
 * walks the mob into reach and starts a 40-tick swing. The entity's own tick counts that swing
 * down and deals damage once, 10 ticks in, if the target is still in reach and in sight. When a
 * valid living attacker hurts this mob, this mob and the other pigmen within 24 blocks that accept
 * the attacker as a target all turn on it. Synced data carries the hit state, texture and an
 * animation name to clients, where three animation controllers choose between walk, idle, hit and
 * a named procedure animation.
 */
package net.mcreator.smans.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.smans.init.SmansModEntities;
import net.mcreator.smans.procedures.ZombiePigmanOnEntityTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ZombiePigmanEntity extends Monster implements GeoEntity {
    /**
     * Synced flags and strings registered against this class; each gets its default in the
     * synced-data setup below before it is read or written.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ZombiePigmanEntity.class,
            EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ZombiePigmanEntity.class,
            EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ZombiePigmanEntity.class,
            EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Boolean> HITTING = SynchedEntityData.m_135353_(ZombiePigmanEntity.class,
            EntityDataSerializers.f_135035_);

    /**
     * The swing lasts 40 ticks and damage lands when the countdown reaches 30, which is 10 ticks
     * after the swing starts.
     */
    private static final int HIT_TOTAL_TICKS = 40;
    private static final int HIT_DAMAGE_TICK = 30;
    /**
     * Half-width in blocks of the box, centred on this mob's block, that is searched for pigmen to
     * alert.
     */
    private static final double AGGRO_RADIUS = 24.0D;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a procedure-driven animation. The value "empty" means none, which lets the movement
     * controller run walk or idle and stops the procedure controller.
     */
    public String animationprocedure = "empty";
    /**
     * Countdown of the current swing in ticks, 0 when idle. hitDamageApplied prevents a second
     * damage roll within one swing. Both values are saved to NBT.
     */
    private int hitAnimationTicks = 0;
    private boolean hitDamageApplied = false;

    /**
     * Client spawn-packet constructor; it ignores the packet and builds the entity from the
     * registered type.
     */
    public ZombiePigmanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(SmansModEntities.ZOMBIE_PIGMAN.get(), world);
    }

    public ZombiePigmanEntity(EntityType<ZombiePigmanEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        m_21557_(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: not shooting, animation "undefined", texture "pigman", not hitting.
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "pigman");
        this.f_19804_.m_135372_(HITTING, false);
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    /**
     * A valid target is a living entity that is not this mob, not another pigman and not an ally.
     * Creative and spectator players are excluded.
     */
    private boolean isValidCombatTarget(LivingEntity entity) {
        // Null and dead entities fail first, so the later checks never act on them.
        if (entity == null || !entity.m_6084_())
            return false;
        if (entity == this)
            return false;
        if (entity instanceof ZombiePigmanEntity)
            return false;

        // Alliance uses the override below, so every pigman also counts as an ally here.
        if (this.m_7307_(entity))
            return false;

        // Players count only when they are in neither creative nor spectator mode; any other
        // living entity that reaches this point passes.
        if (entity instanceof Player p)
            return !p.m_7500_() && !p.m_5833_();
        return true;
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Treats this mob itself and every pigman as allied before falling back to the inherited
        // alliance rules.
        if (entity == this)
            return true;
        if (entity instanceof ZombiePigmanEntity)
            return true;
        return super.m_7307_(entity);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Close-range melee attack
        this.f_21345_.m_25352_(1, new ZombiePigmanAttackGoal(this));
        // Retaliate only against the specific attacker
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // The inherited retaliation check runs first. The extra condition then drops
                // attackers that are dead, pigmen, allies, or creative or spectator players.
                if (!super.m_8036_())
                    return false;
                LivingEntity attacker = ZombiePigmanEntity.this.m_21188_();
                return attacker != null && ZombiePigmanEntity.this.isValidCombatTarget(attacker);
            }
        });

        // Stroll and look-around have lower priority than the attack goal at priority 1, which
        // claims movement and looking while it has a valid target.
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        // Target nearby players that are valid combat targets
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                this::isValidCombatTarget));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // Step sounds use the zombified piglin ambient sound at volume 0.15 and pitch 1.
        this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombified_piglin.ambient")),
                0.15F, 1);
    }

    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombified_piglin.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombified_piglin.death"));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage of this one type is refused outright, so the mob takes nothing and no alert or
        // anger follows.
        if (source.m_276093_(DamageTypes.f_268631_)) {
            return false;
        }
        boolean success = super.m_6469_(source, amount);
        // Retaliation happens only when the hit actually landed and its causing entity is a living
        // entity that passes the target check.
        if (success && source.m_7639_() instanceof LivingEntity livingAttacker && isValidCombatTarget(livingAttacker)) {
            alertNearbyPigmen(livingAttacker);
            this.m_6710_(livingAttacker);
            // Set anger for 20 seconds (20 ticks per second)
            this.getPersistentData().m_128405_("smans_anger_time", 400);
        }
        return success;
    }

    private void alertNearbyPigmen(LivingEntity attacker) {
        // Alerting runs only on the server side.
        if (this.m_9236_().m_5776_())
            return;

        // The box is the mob's one-block position grown by 24 in every direction, a cube 49 blocks
        // wide. It also contains this mob, which the loop skips.
        List<ZombiePigmanEntity> nearby = this.m_9236_().m_45976_(ZombiePigmanEntity.class,
                new AABB(this.m_20183_()).m_82400_(AGGRO_RADIUS));

        for (ZombiePigmanEntity pigman : nearby) {
            // Each pigman checks the attacker against its own rules, and each pigman alerted gets
            // its anger timer set to 400 ticks.
            if (pigman != null && pigman.m_6084_() && pigman != this && pigman.isValidCombatTarget(attacker)) {
                pigman.m_6710_(attacker);
                // Set anger for everyone who hears about the attack
                pigman.getPersistentData().m_128405_("smans_anger_time", 400);
            }
        }
    }

    /**
     * Reads the synced flag that the animation controllers use instead of the tick countdown.
     */
    public boolean isHitAnimationPlaying() {
        return this.f_19804_.m_135370_(HITTING);
    }

    /**
     * A new swing can start only after the previous countdown has reached 0.
     */
    public boolean canStartHitAnimation() {
        return this.hitAnimationTicks <= 0;
    }

    /**
     * Resets the countdown to 40, clears the damage marker, raises the synced flag for clients and
     * swings the main hand.
     */
    public void startHitAnimation() {
        this.hitAnimationTicks = HIT_TOTAL_TICKS;
        this.hitDamageApplied = false;
        this.f_19804_.m_135381_(HITTING, true);
        this.m_21011_(InteractionHand.MAIN_HAND, true);
    }

    private void tickHitAnimationDamage() {
        if (this.hitAnimationTicks > 0) {
            this.hitAnimationTicks--;

            // Damage is rolled once per swing, on the tick the countdown reaches 30. The target is
            // checked again here because it may have moved, died or changed mode since the swing
            // began.
            if (!hitDamageApplied && this.hitAnimationTicks == HIT_DAMAGE_TICK) {
                hitDamageApplied = true;
                LivingEntity target = this.m_5448_();
                if (target != null && isValidCombatTarget(target)) {
                    // Reach is compared against squared distance. With a width of 0.6 for both
                    // mobs, reach is 0.36 + 0.6 + 1.5 = 2.46, about 1.57 blocks between centres.
                    // The attack goal uses the same formula, so a target that stays put is in
                    // range for both.
                    double reach = this.m_20205_() * this.m_20205_() + target.m_20205_() + 1.5D;
                    // Damage also needs line of sight; a miss still uses up the swing.
                    if (this.m_20280_(target) <= reach && this.m_142582_(target)) {
                        this.m_7327_(target);
                    }
                }
            }

            // When the countdown runs out, the state is reset and clients stop the hit animation.
            if (this.hitAnimationTicks <= 0) {
                this.hitAnimationTicks = 0;
                this.hitDamageApplied = false;
                this.f_19804_.m_135381_(HITTING, false);
            }
        } else if (this.f_19804_.m_135370_(HITTING)) {
            this.f_19804_.m_135381_(HITTING, false);
        }
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        if (!this.m_9236_().m_5776_()) {
            // Extra drops on top of the inherited loot: 1 to 3 items, plus 0 to the looting level
            // more. With looting 2 that is 1 to 5 items.
            int count = 1 + this.f_19796_.m_188503_(3);
            if (looting > 0) {
                count += this.f_19796_.m_188503_(looting + 1);
            }
            for (int i = 0; i < count; i++) {
                this.m_19998_(Items.f_42419_);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Texture and swing state are saved so that a reloaded mob resumes mid-swing with the same
        // damage marker.
        compound.m_128359_("Texture", this.getTexture());
        compound.m_128405_("HitAnimationTicks", this.hitAnimationTicks);
        compound.m_128379_("HitDamageApplied", this.hitDamageApplied);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Texture"))
            this.setTexture(compound.m_128461_("Texture"));
        if (compound.m_128441_("HitAnimationTicks"))
            this.hitAnimationTicks = compound.m_128451_("HitAnimationTicks");
        if (compound.m_128441_("HitDamageApplied"))
            this.hitDamageApplied = compound.m_128471_("HitDamageApplied");
        // The synced flag is not saved but derived from the restored countdown, so it is true
        // exactly when ticks remain.
        this.f_19804_.m_135381_(HITTING, this.hitAnimationTicks > 0);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();

        LivingEntity target = this.m_5448_();
        // A target that has become invalid, such as a player who switched to creative, is dropped
        // every tick before the swing advances.
        if (target != null && !isValidCombatTarget(target)) {
            this.m_6710_(null);
        }
        tickHitAnimationDamage();

        // Runs the mod's per-tick procedure for this mob, then refreshes its dimensions.
        ZombiePigmanOnEntityTickUpdateProcedure.execute(this.m_9236_(), this);
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scaling by 1 leaves the inherited size unchanged.
        return super.m_6972_(pose).m_20388_(1f);
    }

    public static void init() {
        // The mob spawns on the ground only outside peaceful difficulty, and only when both the
        // monster spawn check and the generic mob spawn rules pass.
        SpawnPlacements.m_21754_(SmansModEntities.ZOMBIE_PIGMAN.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL
                        && Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world, reason, pos, random));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Attribute values: speed 0.2, health 20, armour 0, attack damage 3, follow range 32.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 3);
        builder = builder.m_22268_(Attributes.f_22277_, 32);
        return builder;
    }

    private PlayState movementPredicate(AnimationState<?> event) {
        // Walk or idle plays only when there is no procedure animation and no swing; otherwise
        // this controller stops so that the others can show.
        if (this.animationprocedure.equals("empty") && !this.isHitAnimationPlaying()) {
            // The mob counts as moving when it is flagged as moving or its limb swing is at least
            // 0.15 in either direction.
            if (event.isMoving() || (event.getLimbSwingAmount() <= -0.15F || event.getLimbSwingAmount() >= 0.15F)) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.pigman.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.pigman.idle"));
        }
        return PlayState.STOP;
    }

    private PlayState attackingPredicate(AnimationState<?> event) {
        if (this.isHitAnimationPlaying()) {
            // A stopped controller is reset so that each new swing replays the one-shot hit
            // animation from its start.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED)
                event.getController().forceAnimationReset();
            return event.setAndContinue(RawAnimation.begin().thenPlay("animation.pigman.hit"));
        }
        return PlayState.STOP;
    }

    private PlayState procedurePredicate(AnimationState<?> event) {
        // A named animation is set only while the controller is stopped, so a running animation
        // plays out before a changed name takes effect. The value "empty" stops the controller.
        if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
        } else if (this.animationprocedure.equals("empty")) {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_6153_() {
        // Death lasts 20 ticks; on the 20th tick the entity is removed as killed.
        ++this.f_20919_;
        if (this.f_20919_ == 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    /**
     * Reads the synced animation string, which is separate from the unsynced animationprocedure
     * field that the controllers read.
     */
    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Registers three controllers with no transition ticks: movement, the hit swing and the
        // procedure animation.
        data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
        data.add(new AnimationController<>(this, "attacking", 0, this::attackingPredicate));
        data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Close-range melee attack goal with animation trigger.
     */
    private static class ZombiePigmanAttackGoal extends Goal {
        /**
         * The mob this goal drives. The cooldown counts ticks until the goal may start another
         * swing.
         */
        private final ZombiePigmanEntity mob;
        private int attackCooldown = 0;

        public ZombiePigmanAttackGoal(ZombiePigmanEntity mob) {
            this.mob = mob;
            // Claims movement and looking so that the lower-priority stroll and look goals cannot
            // run alongside it.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The goal starts, and continues, only while the mob's current target passes the
            // combat check.
            LivingEntity target = mob.m_5448_();
            return target != null && mob.isValidCombatTarget(target);
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = mob.m_5448_();
            return target != null && mob.isValidCombatTarget(target);
        }

        @Override
        public void m_8041_() {
            // Stops any path when the goal ends, so the mob does not keep walking toward a lost
            // target.
            mob.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null || !mob.isValidCombatTarget(target)) {
                return;
            }

            // The cooldown counts down only on ticks that have a valid target.
            if (attackCooldown > 0) {
                attackCooldown--;
            }

            // Basic generic pathing
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double reach = mob.m_20205_() * mob.m_20205_() + target.m_20205_() + 1.5D;
            double distanceSqr = mob.m_20280_(target);

            // Out of reach, the mob paths toward the target at 1.2 times speed. In reach it stops
            // and swings only if both this cooldown and the entity's countdown allow it.
            if (distanceSqr > reach) {
                mob.m_21573_().m_5624_(target, 1.2D);
            } else {
                mob.m_21573_().m_26573_();
                if (attackCooldown <= 0 && mob.canStartHitAnimation()) {
                    mob.startHitAnimation();
                    // A 40-tick cooldown matches the swing length, so swings can at most follow
                    // back to back.
                    attackCooldown = 40;
                }
            }
        }
    }
}
