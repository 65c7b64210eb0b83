// Stand-in for Minecraft 1.20.1 (SRG names): plain, not the real game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** A cloud that grows or shrinks by tick and gives its effects to living entities inside it every 5 ticks. */
public class AreaEffectCloud extends Entity {
	private final List<MobEffectInstance> effects = new ArrayList<>();
	private float radius = 3.0F;
	private float radiusPerTick;
	private float radiusOnUse;
	private int duration = 600;
	private int waitTime = 20;
	private int color;
	private LivingEntity owner;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
	}

	public AreaEffectCloud(Level level, double x, double y, double z) {
		this(EntityType.f_20476_, level);
		m_6034_(x, y, z);
	}

	public void m_19712_(float radius) {
		this.radius = radius;
	}

	public float m_19743_() {
		return radius;
	}

	public void m_19738_(float radiusPerTick) {
		this.radiusPerTick = radiusPerTick;
	}

	public void m_19732_(float radiusOnUse) {
		this.radiusOnUse = radiusOnUse;
	}

	public void m_19734_(int duration) {
		this.duration = duration;
	}

	public int m_19748_() {
		return duration;
	}

	public void m_19740_(int waitTime) {
		this.waitTime = waitTime;
	}

	public void m_19714_(int color) {
		this.color = color;
	}

	public void m_19724_(net.minecraft.core.particles.ParticleOptions particle) {
	}

	public void m_19716_(MobEffectInstance effect) {
		effects.add(effect);
	}

	public LivingEntity m_19749_() {
		return owner;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_19797_ >= waitTime + duration) {
			m_146870_();
			return;
		}
		if (f_19797_ < waitTime)
			return;
		// only a cloud that grows or shrinks dies below half a block (a still marker cloud may be tiny)
		if (radiusPerTick != 0) {
			radius += radiusPerTick;
			if (radius < 0.5F) {
				m_146870_();
				return;
			}
		}
		if (f_19797_ % 5 != 0 || effects.isEmpty())
			return;
		// the cloud's own box: radius x 2 wide, half a block high from its y; then the x/z distance within the radius
		AABB box = new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius, m_20185_() + radius, m_20186_() + 0.5, m_20189_() + radius);
		for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, box)) {
			double dx = e.m_20185_() - m_20185_();
			double dz = e.m_20189_() - m_20189_();
			if (dx * dx + dz * dz > radius * radius)
				continue;
			for (MobEffectInstance effect : effects)
				e.m_147207_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), this);
			if (radiusOnUse != 0) {
				radius += radiusOnUse;
				if (radius < 0.5F) {
					m_146870_();
					return;
				}
			}
		}
	}
}
