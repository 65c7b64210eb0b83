/*
 * Handles a boss kill by spawning items from the smans:drop loot table at the dead entity, then
 * playing a timed chat monologue to the killing player. The monologue runs in a throwaway listener
 * on the Forge event bus that counts server ticks. A persistent boolean on the player allows only
 * one monologue at a time: it is set before the listener registers and cleared when the listener
 * unregisters. After the last line, finish resyncs unlock progress through UnlockerProcedure and
 * completes smans:creator. It then teleports the player to their respawn point or world spawn. On
 * that first completion it also queues delayed Herobrine lines, guarded by a second tag.
 */
package net.mcreator.smans.procedures;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.mcreator.smans.SmansMod;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class NotchKillProcedure {
	// Length of the final monologue in server ticks.
	private static final int TOTAL_TICKS = 100;
	/**
	 * Persistent-data flag that blocks a second monologue for the same player; set in execute and
	 * cleared in stop.
	 */
	private static final String TAG_RUNNING = "smans_notchkill_running";
	/**
	 * Persistent flag so the Herobrine lines are queued at most once per player, even if creator
	 * is completed again later.
	 */
	private static final String TAG_HEROBRINE_DONE = "smans_herobrine_all_unlocks_mock_done";

	/** Overload without a player; does nothing. */
	public static void execute() {
	}

	/** Forwards to the main entry point when the source entity is a server player. */
	public static void execute(Entity sourceentity) {
		if (sourceentity instanceof ServerPlayer player) {
			execute(player, null, null);
		}
	}

	/** Forwards to the main entry point for the given player. */
	public static void execute(ServerPlayer player) {
		execute(player, null, null);
	}

	/** Main entry point: drops Notch's loot and starts the final monologue for the killer. */
	public static void execute(ServerPlayer player, Entity deadEntity, DamageSource damageSource) {
		// Loot placement needs the dead entity's position and level; without it nothing happens,
		// including the monologue.
		if (deadEntity == null)
			return;
		// Loot tables and the server only exist server-side, so client-side calls end here.
		if (!(deadEntity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// 1) Drop loot
		DamageSource src = damageSource != null ? damageSource : deadEntity.m_269291_().m_287172_();
		dropNotchLoot(serverLevel, deadEntity, player, src);

		// 2) Start the monologue once per player; the flag is cleared when it stops.
		if (player == null)
			return;
		// A second kill during a running monologue still drops loot but does not register another
		// listener.
		if (player.getPersistentData().m_128471_(TAG_RUNNING))
			return;
		// The flag is set before registering, so a repeated call in the same tick is already
		// blocked.
		player.getPersistentData().m_128379_(TAG_RUNNING, true);
		startFinalMonologue(player);
	}

	private static final ResourceLocation NOTCH_DROP_TABLE = new ResourceLocation("smans", "drop");

	private static void dropNotchLoot(ServerLevel level, Entity dead, ServerPlayer killer, DamageSource source) {
		// Looked up by id on each kill; an unknown id yields the empty table, so nothing drops.
		LootTable table = level.m_7654_().m_278653_().m_278676_(NOTCH_DROP_TABLE);

		LootParams.Builder builder = new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, dead).m_287286_(LootContextParams.f_81460_, dead.m_20182_())
				.m_287286_(LootContextParams.f_81457_, source);

		// Killer parameters are optional in the ENTITY set; filling both lets player-conditioned
		// loot entries pass.
		if (killer != null) {
			builder.m_287289_(LootContextParams.f_81458_, killer);
			builder.m_287289_(LootContextParams.f_81459_, killer);
		}

		// Use ENTITY param set so THIS_ENTITY is valid.
		ObjectArrayList<ItemStack> stacks = table.m_287195_(builder.m_287235_(LootContextParamSets.f_81415_));
		for (ItemStack stack : stacks) {
			if (stack == null || stack.m_41619_())
				continue;
			// Each copied stack spawns half a block above the dead entity's position, so the
			// returned list is not placed into the world.
			ItemEntity item = new ItemEntity(level, dead.m_20185_(), dead.m_20186_() + 0.5, dead.m_20189_(), stack.m_41777_());
			// A pickup delay of 10 ticks is half a second at 20 ticks per second.
			item.m_32010_(10);
			level.m_7967_(item);
		}
	}

	private static void startFinalMonologue(ServerPlayer player) {
		// Each monologue gets its own listener instance holding its own counter, and
		// unregister(this) removes exactly that instance.
		MinecraftForge.EVENT_BUS.register(new Object() {
			int ticks = 0;

			// Unregisters first so no further ticks reach this instance, then clears the flag so a
			// later kill can start again.
			private void stop() {
				MinecraftForge.EVENT_BUS.unregister(this);
				if (player != null) {
					player.getPersistentData().m_128379_(TAG_RUNNING, false);
				}
			}

			@SubscribeEvent
			public void onServerTick(TickEvent.ServerTickEvent event) {
				// Server ticks fire in both START and END phases; counting only END gives one
				// increment per tick.
				if (event.phase != TickEvent.Phase.END)
					return;
				// If the player dies or leaves mid-speech, the monologue is dropped without
				// calling finish, so there is no award and no teleport.
				if (player == null || !player.m_6084_()) {
					stop();
					return;
				}
				if (!(player.m_9236_() instanceof ServerLevel)) {
					stop();
					return;
				}

				// Lines fall on ticks 1, 25, 50 and 75, about 1.25 seconds apart at 20 ticks per
				// second.
				ticks++;

				if (ticks == 1)
					player.m_213846_(Component.m_237113_("Notch: So... this is how it ends."));

				if (ticks == 25)
					player.m_213846_(Component.m_237113_("Notch: I shaped infinite worlds with a few lines of code."));

				if (ticks == 50)
					player.m_213846_(Component.m_237113_("Notch: And you were the variable I couldn't control."));

				if (ticks == 75)
					player.m_213846_(Component.m_237113_("Notch: Remember this win. It's how creation has always been."));

				// At tick 100 (five seconds), stop runs before finish, so the flag is cleared even
				// when finish returns early.
				if (ticks >= TOTAL_TICKS) {
					stop();
					finish(player);
				}
			}
		});
	}

	private static void finish(ServerPlayer player) {
		if (player == null)
			return;
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;

		// 1) Resync progress, then complete the creator advancement if it isn't done yet.
		UnlockerProcedure.resyncProgressFromAdvancements(player);
		ResourceLocation creator = new ResourceLocation("smans", "creator");
		Advancement creatorAdv = level.m_7654_().m_129889_().m_136041_(creator);
		boolean creatorJustCompleted = false;
		if (creatorAdv != null) {
			AdvancementProgress before = player.m_8960_().m_135996_(creatorAdv);
			boolean beforeDone = before.m_8193_();
			// Awarding every remaining criterion completes the advancement; one that is already
			// done is left untouched.
			if (!before.m_8193_()) {
				for (String criterion : before.m_8219_()) {
					player.m_8960_().m_135988_(creatorAdv, criterion);
				}
			}
			AdvancementProgress after = player.m_8960_().m_135996_(creatorAdv);
			// Only a not-done to done change in this call counts, so later kills add no progress.
			if (!beforeDone && after.m_8193_()) {
				creatorJustCompleted = true;
				UnlockerProcedure.addProgress(player, 1);
				int have = UnlockerProcedure.getProgress(player);
				int need = UnlockerProcedure.getRequiredUnlocks();
				// The true argument shows this in the action bar, for example "Achievement
				// progress: 6/6".
				player.m_5661_(net.minecraft.network.chat.Component.m_237113_("Achievement progress: " + have + "/" + need), true);
			}
		}

		// 2) Teleport back to the player's current spawn location.
		ServerLevel overworld = level.m_7654_().m_129880_(Level.f_46428_);
		// Without the overworld there is no fallback, so the method returns before teleporting and
		// before the Herobrine lines.
		if (overworld == null)
			return;

		BlockPos spawnPos = player.m_8961_();
		float spawnAngle = player.m_8962_();
		ServerLevel spawnLevel = level.m_7654_().m_129880_(player.m_8963_());
		// With no set respawn point the position is null, so the player goes to the overworld
		// shared spawn instead.
		if (spawnPos != null && spawnLevel != null) {
			// The +0.5 offsets centre the player on the block; yaw comes from the saved respawn
			// angle and pitch is kept.
			player.m_8999_(spawnLevel, spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, spawnAngle, player.m_146909_());
		} else {
			BlockPos worldSpawn = overworld.m_220360_();
			player.m_8999_(overworld, worldSpawn.m_123341_() + 0.5, worldSpawn.m_123342_(), worldSpawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
		}

		// 3) Herobrine lines, only on the first completion of creator.
		if (creatorJustCompleted && !player.getPersistentData().m_128471_(TAG_HEROBRINE_DONE)) {
			player.getPersistentData().m_128379_(TAG_HEROBRINE_DONE, true);

			// Sent only to this player, staggered over several seconds.
			SmansMod.queueServerWork(10, () -> {
				if (player.m_6084_())
					player.m_213846_(net.minecraft.network.chat.Component.m_237113_("Herobrine: You finally did it."));
			});
			SmansMod.queueServerWork(30, () -> {
				if (player.m_6084_())
					player.m_213846_(net.minecraft.network.chat.Component.m_237113_("Herobrine: Six victories... and you still understand nothing."));
			});
			SmansMod.queueServerWork(50, () -> {
				if (player.m_6084_())
					player.m_213846_(net.minecraft.network.chat.Component.m_237113_("Herobrine: The Sky was a test. Notch was a gate."));
			});
			SmansMod.queueServerWork(70, () -> {
				if (player.m_6084_())
					player.m_213846_(net.minecraft.network.chat.Component.m_237113_("Herobrine: Now you get to see what waits underneath."));
			});
			SmansMod.queueServerWork(90, () -> {
				if (player.m_6084_())
					player.m_213846_(net.minecraft.network.chat.Component.m_237113_("Herobrine: Use the negative mushroom. I\u2019ll be waiting."));
			});
		}
	}

}
