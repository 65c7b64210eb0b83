/*
 * Runs a timed cutscene for one server player who has entered this level with no other player
 * passing the m_6084_ check present. `execute` sets up every scene up front by queuing delayed
 * tasks through `SmansMod.queueServerWork`. The scenes are a letter-by-letter "HELL" title, a
 * 200-tick particle and sound show, a 400-tick chat monologue with ambient effects, and finally a
 * Herobrine summon at the world centre. Each later task captures the entry `level` and returns
 * early if the player fails the m_6084_ check or is now in another level. The helper methods queue
 * their own per-tick tasks, so their delays count from the moment the enclosing scene runs.
 */
package net.mcreator.smans.procedures;

import java.util.List;

import net.mcreator.smans.SmansMod;
import net.mcreator.smans.entity.HerobrineEntity;
import net.mcreator.smans.init.SmansModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class HellPlayerEntersDimensionProcedure {

	public static void execute() {
	}

	//!!SIGNATURE: execute(net.minecraft.world.entity.Entity entity)
	public static void execute(Entity entity) {
		// Non-player entities and client-side players fall through without scheduling anything.
		if (!(entity instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;
		// Only run when no other living player is in this dimension.
		for (ServerPlayer sp : level.m_6907_()) {
			// Null entries and players failing the m_6084_ check are ignored, so the entering
			// player alone keeps the loop going; the first other player found cancels the whole
			// cutscene.
			if (sp == null || !sp.m_6084_())
				continue;
			if (sp != player)
				return;
		}
		// Effects centre on block (0, 71, 0) offset to its middle, while Herobrine is spawned one
		// block lower, at y 70.
		final double x = 0.5;
		final double y = 71.0;
		final double z = 0.5;
		final int herobrineSpawnY = 70;
		// Title animation: show each letter one by one
		final String fullTitle = "HELL";
		final int letterDelayTicks = 16;
		// Delays are 16, 32, 48 and 64 ticks, showing "H", "HE", "HEL", then "HELL".
		for (int i = 1; i <= fullTitle.length(); i++) {
			final int letterIndex = i;
			int delayTicks = letterIndex * letterDelayTicks;
			SmansMod.queueServerWork(delayTicks, () -> {
				if (!player.m_6084_())
					return;
				// Each letter fades in instantly and stays 18 ticks, which covers the 16-tick gap
				// before the next letter replaces it.
				player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, 18, 18));
				player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(fullTitle.substring(0, letterIndex))));
			});
		}
		// After letters are shown, hold the full title
		int letterAnimDuration = fullTitle.length() * letterDelayTicks;
		int waitAfterLetters = 40; // 2 seconds
		// Sent at tick 65, one tick after the last letter, to replace the short per-letter timing
		// with an 80-tick stay and a 40-tick fade.
		SmansMod.queueServerWork(letterAnimDuration + 1, () -> {
			if (!player.m_6084_())
				return;
			// Stay 4 seconds, then fade out over 2 seconds
			player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, 4 * 20, 2 * 20));
			player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(fullTitle)));
		});
		// Entrance show starts 2 seconds after the letters finish
		int durationTicks = 10 * 20;
		// 64 + 40 gives the show a start at tick 104.
		int soundDelay = letterAnimDuration + waitAfterLetters;
		SmansMod.queueServerWork(soundDelay, () -> {
			if (!player.m_6084_())
				return;
			Level lvlSound = player.m_9236_();
			// Comparing with the captured `level` stops the scene if the player changed level
			// during the wait.
			if (lvlSound != level || !(lvlSound instanceof ServerLevel))
				return;
			play((ServerLevel) lvlSound, x, y, z, SoundEvents.f_12288_, 2.2F, 0.65F);
			play((ServerLevel) lvlSound, x, y, z, SoundEvents.f_12563_, 1.6F, 0.85F);
			play((ServerLevel) lvlSound, x, y, z, SoundEvents.f_12404_, 1.2F, 0.55F);
			doHellEntranceShow((ServerLevel) lvlSound, x, y, z, durationTicks);
		});
		int secondDurationTicks = 20 * 20;
		// 104 + 200 puts the monologue at tick 304, when the entrance show's last queued tick has
		// run.
		int monologueStart = soundDelay + durationTicks;
		// 2nd scene: monologue + particle effects (no mobs)
		SmansMod.queueServerWork(monologueStart, () -> {
			if (!player.m_6084_())
				return;
			Level lvlSound2 = player.m_9236_();
			if (lvlSound2 != level || !(lvlSound2 instanceof ServerLevel))
				return;
			play((ServerLevel) lvlSound2, x, y, z, SoundEvents.f_12554_, 2.0F, 0.6F);
			play((ServerLevel) lvlSound2, x, y, z, SoundEvents.f_12404_, 1.8F, 0.7F);
			doHerobrineMonologue(player, (ServerLevel) lvlSound2, x, y, z, secondDurationTicks);
			doHellMonologueParticles((ServerLevel) lvlSound2, x, y, z, secondDurationTicks);
		});
		// 304 + 400 puts the summon at tick 704, after the monologue's 400-tick span.
		int summonDelayTicks = monologueStart + secondDurationTicks;
		// 3rd scene: summon Herobrine
		SmansMod.queueServerWork(summonDelayTicks, () -> {
			if (!player.m_6084_())
				return;
			Level lvlSound3 = player.m_9236_();
			// The pattern binding gives `summonLevel` for the entity calls below.
			if (lvlSound3 != level || !(lvlSound3 instanceof ServerLevel summonLevel))
				return;
			play((ServerLevel) lvlSound3, x, y, z, SoundEvents.f_12287_, 2.2F, 0.75F);
			play((ServerLevel) lvlSound3, x, y, z, SoundEvents.f_11913_, 1.6F, 0.85F);
			play((ServerLevel) lvlSound3, x, y, z, SoundEvents.f_12563_, 2.0F, 0.90F);
			// Spawn Herobrine at center (straight at position 0,0)
			BlockPos pos = new BlockPos(0, herobrineSpawnY, 0);
			EntityType<HerobrineEntity> type = SmansModEntities.HEROBRINE.get();
			// Remove any existing Herobrine around the spawn point before summoning a new one.
			double searchRadius = 512.0;
			// The box reaches 512 blocks from (0.5, 70, 0.5) on every axis, so y runs from -442 to
			// 582 and x and z from -511.5 to 512.5.
			AABB herobrineSearchBox = new AABB(x - searchRadius, herobrineSpawnY - searchRadius, z - searchRadius, x + searchRadius, herobrineSpawnY + searchRadius, z + searchRadius);
			// Matching compares entity types exactly, so only entities of the registered Herobrine
			// type are collected.
			List<Entity> existingHerobrines = summonLevel.m_6249_((Entity) null, herobrineSearchBox, e -> e != null && e.m_6095_() == type);
			if (!existingHerobrines.isEmpty()) {
				for (Entity e : existingHerobrines) {
					// Handling the old copies before creating the new one keeps repeated entries
					// from stacking several Herobrines near the centre.
					if (e != null)
						e.m_146870_();
				}
			}
			// The storm below is skipped unless the created entity really is a `HerobrineEntity`.
			Entity summoned = type.m_20615_(summonLevel);
			if (summoned instanceof HerobrineEntity hb) {
				// Placed at the block centre (0.5, 70, 0.5), with the player's m_146908_ value as
				// its first rotation and 0 as its second.
				hb.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0);
				summonLevel.m_7967_(hb);
				// Particle storm centered around the spawn point
				summonLevel.m_8767_(ParticleTypes.f_123755_, x, y, z, 420, 2.8, 1.8, 2.8, 0.01);
				summonLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 700, 3.2, 2.0, 3.2, 0.01);
				summonLevel.m_8767_(ParticleTypes.f_123746_, x, y + 0.2, z, 220, 2.2, 1.8, 2.2, 0.02);
				summonLevel.m_8767_(ParticleTypes.f_123744_, x, y - 0.2, z, 320, 2.6, 1.6, 2.6, 0.02);
				summonLevel.m_8767_(ParticleTypes.f_123760_, x, y, z, 260, 1.8, 1.4, 1.8, 0.25);
				DustParticleOptions lex2 = new DustParticleOptions(new org.joml.Vector3f(0.65f, 0.0f, 0.0f), 2.2f);
				summonLevel.m_8767_(lex2, x, y, z, 280, 2.0, 1.3, 2.0, 0.01);
			}
		});
	}

	/**
	 * Fires an immediate burst, then queues one task for each tick from 0 to `durationTicks`
	 * inclusive, which is 201 tasks for 200. Each task picks its effects by its own tick number.
	 */
	private static void doHellEntranceShow(ServerLevel level, double cx, double cy, double cz, int durationTicks) {
		DustParticleOptions lex = new DustParticleOptions(new org.joml.Vector3f(0.65f, 0.0f, 0.0f), 1.8f);
		DustParticleOptions lex3 = new DustParticleOptions(new org.joml.Vector3f(1.0f, 0.35f, 0.0f), 1.4f);
		DustParticleOptions lex5 = new DustParticleOptions(new org.joml.Vector3f(0.05f, 0f, 0.0f), 2.2f);
		// Base burst (instant)
		level.m_8767_(ParticleTypes.f_123755_, cx, cy + 0.6, cz, 240, 2.8, 1.4, 2.8, 0.01);
		level.m_8767_(ParticleTypes.f_123746_, cx, cy + 0.8, cz, 120, 2.2, 1.2, 2.2, 0.02);
		level.m_8767_(ParticleTypes.f_123744_, cx, cy + 0.2, cz, 200, 2.6, 1.4, 2.6, 0.02);
		level.m_8767_(lex5, cx, cy + 0.8, cz, 160, 2.0, 1.3, 2.0, 0.01);
		for (int t = 0; t <= durationTicks; t++) {
			int tick = t;
			SmansMod.queueServerWork(tick, () -> {
				// Slow rising dread sound
				if (tick % 20 == 0) {
					// Pitch climbs linearly from 0.55 at tick 0 to 0.70 at the last tick; at tick
					// 100 of 200 it is 0.625.
					float pitch = 0.55f + ((float) tick / (float) durationTicks) * 0.15f;
					play(level, cx, cy, cz, SoundEvents.f_12286_, 1.6f, pitch);
				}
				double progress = tick / (double) durationTicks;
				// SPIRAL 1: expanding ring
				if (tick % 4 == 0) {
					// Every fourth tick draws 260 evenly spaced points. The radius grows from 2 to
					// 18 blocks, for example 10 at tick 100 of 200.
					int points = 260;
					double maxR = 2.0 + (progress * 16.0);
					for (int i = 0; i < points; i++) {
						double ang = (Math.PI * 2.0) * (i / (double) points);
						double px = cx + Math.cos(ang) * maxR;
						double pz = cz + Math.sin(ang) * maxR;
						// The height wobbles by up to 0.35 around cy + 0.3, and the wave shifts
						// each tick.
						double py = cy + 0.3 + Math.sin(ang * 2.5 + tick * 0.18) * 0.35;
						level.m_8767_(ParticleTypes.f_123762_, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
						// Heavier particles mark every 8th point, and dust every 10th, so the ring
						// stays mostly light.
						if (i % 8 == 0)
							level.m_8767_(ParticleTypes.f_123755_, px, py + 0.1, pz, 1, 0.0, 0.0, 0.0, 0.0);
						if (i % 10 == 0)
							level.m_8767_(lex, px, py + 0.15, pz, 1, 0.0, 0.0, 0.0, 0.0);
					}
				}
				// SPIRAL 2 (taller + orbit bullets)
				{
					// A single orbiting point climbs from 0 to 14 blocks as the radius widens from
					// 1.6 to 5.2. At tick 100 of 200 this gives height 7 and radius 3.4, advancing
					// 0.55 radians each tick.
					double height = 0 + (progress * 14.0);
					double ang = tick * 0.55;
					double r = 1.6 + (progress * 3.6);
					double px = cx + Math.cos(ang) * r;
					double pz = cz + Math.sin(ang) * r;
					double py = cy + 0.4 + height;
					level.m_8767_(ParticleTypes.f_123760_, px, py, pz, 16, 0.35, 0.35, 0.35, 0.08);
					level.m_8767_(ParticleTypes.f_123755_, px, py, pz, 8, 0.22, 0.22, 0.22, 0.01);
					level.m_8767_(ParticleTypes.f_123746_, px, py, pz, 4, 0.18, 0.18, 0.18, 0.02);
					level.m_8767_(lex3, px, py, pz, 3, 0.15, 0.15, 0.15, 0.01);
				}
				// Wide wall bursts
				if (tick % 12 == 0) {
					level.m_8767_(ParticleTypes.f_123783_, cx, cy + 1.2, cz, 160, 6.0, 2.2, 6.0, 0.01);
					level.m_8767_(ParticleTypes.f_123777_, cx, cy + .6, cz, 60, 5.2, 1.8, 5.2, 0.02);
				}
				// Extra burst near the end + blood flood
				if (tick == durationTicks - 40) {
					play(level, cx, cy, cz, SoundEvents.f_11924_, 2.0f, 0.70f);
					level.m_8767_(ParticleTypes.f_123755_, cx, cy + 1.0, cz, 320, 3.2, 2.0, 3.2, 0.01);
					level.m_8767_(lex, cx, cy + 1.1, cz, 240, 2.4, 1.6, 2.4, 0.01);
				}
				// Final flash
				if (tick == durationTicks) {
					level.m_8767_(ParticleTypes.f_123755_, cx, cy + 1.0, cz, 520, 3.6, 2.2, 3.6, 0.01);
					level.m_8767_(ParticleTypes.f_123746_, cx, cy + 1.2, cz, 320, 3.0, 2.0, 3.0, 0.02);
					level.m_8767_(ParticleTypes.f_123744_, cx, cy + 0.8, cz, 420, 3.4, 2.0, 3.4, 0.02);
					level.m_8767_(lex5, cx, cy + 1.0, cz, 260, 3.0, 2.0, 3.0, 0.01);
				}
			});
		}
	}

	/**
	 * Queues one ambience task per tick from 0 to `durationTicks` inclusive. The layers fire on
	 * every 2nd, 6th and 20th tick, and ticks divisible by several moduli fire several layers.
	 */
	private static void doHellMonologueParticles(ServerLevel level, double cx, double cy, double cz, int durationTicks) {
		DustParticleOptions lex = new DustParticleOptions(new org.joml.Vector3f(0.65f, 0.0f, 0.0f), 2.0f);
		for (int t = 0; t <= durationTicks; t++) {
			int tick = t;
			SmansMod.queueServerWork(tick, () -> {
				// Repeating particle and sound ambience while the monologue runs
				if (tick % 2 == 0) {
					level.m_8767_(ParticleTypes.f_123762_, cx, cy + 1.0, cz, 40, 4.8, 2.2, 4.8, 0.01);
					level.m_8767_(ParticleTypes.f_123783_, cx, cy + 1.0, cz, 28, 5.4, 2.4, 5.4, 0.01);
				}
				if (tick % 6 == 0) {
					level.m_8767_(ParticleTypes.f_123746_, cx, cy + 1.2, cz, 18, 4.0, 2.0, 4.0, 0.02);
					level.m_8767_(lex, cx, cy + 0.8, cz, 14, 3.6, 1.8, 3.6, 0.01);
					play(level, cx, cy, cz, SoundEvents.f_12554_, 0.7f, 0.55f);
				}
				if (tick % 20 == 0) {
					play(level, cx, cy, cz, SoundEvents.f_12286_, 1.4f, 0.55f);
				}
			});
		}
	}

	private static void doHerobrineMonologue(ServerPlayer player, ServerLevel level, double cx, double cy, double cz, int durationTicks) {
		String[] lines = {"You shouldn't have come here...", "This world forgot me... but I never forgot it.", "Every haunting soul... watches in agony as I will end you", "There's no use of running unless you're accepting of death", "Now... face your true nightmares"};
		int step = Math.max(1, durationTicks / lines.length);
		for (int i = 0; i < lines.length; i++) {
			int idx = i;
			SmansMod.queueServerWork(idx * step, () -> {
				if (!player.m_6084_())
					return;
				// Section-sign formatting codes style the "Herobrine:" prefix differently from the
				// line text.
				player.m_213846_(Component.m_237113_("\u00A74\u00A7lHerobrine: \u00A7r\u00A7c" + lines[idx]));
				// Pitch deepens each line less, from 0.50 on the first to 0.70 on the fifth.
				play(level, cx, cy, cz, SoundEvents.f_12557_, 1.2f, 0.50f + (idx * 0.05f));
				play(level, cx, cy, cz, SoundEvents.f_11922_, 0.25f, 0.55f);
			});
		}
		// Ominous sounds every 2 seconds
		for (int t = 0; t <= durationTicks; t += 40) {
			int tt = t;
			SmansMod.queueServerWork(tt, () -> {
				if (!player.m_6084_())
					return;
				play(level, cx, cy, cz, SoundEvents.f_12404_, 1.1f, 0.55f);
				play(level, cx, cy, cz, SoundEvents.f_12396_, 0.9f, 0.50f);
			});
		}
	}

	private static void play(ServerLevel level, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
		// The coordinates become the containing block position, with no source player and the
		// AMBIENT sound category.
		level.m_5594_(null, BlockPos.m_274561_(x, y, z), sound, SoundSource.AMBIENT, volume, pitch);
	}
}
