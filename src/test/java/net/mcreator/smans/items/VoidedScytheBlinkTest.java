/*
 * Checks the voided scythe the same way as the void scythe, plus void marks left by hits on a
 * spawned warden. Each attack adds a mark; the third bursts, resetting the count to zero and
 * applying Slowness II. Every test gets a fresh host and a new scythe in the main hand.
 */
package net.mcreator.smans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.smans.init.SmansModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import standin.Host;

class VoidedScytheBlinkTest {
	private Host host;

	@BeforeEach
	void holdVoidedScythe() {
		host = Host.boot();
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SmansModItems.VOIDED_SCYTHE.get()));
	}

	private GameType mode() {
		return host.player.f_8941_.m_9290_();
	}

	@Test
	void voidedScytheBlinkAndVoidMarks() {
		ServerLevel level = host.server.m_129783_();
		// The warden is positioned and added to the level before any attack, so hits land on an
		// entity in the world.
		Warden target = EntityType.f_217015_.m_20615_(level);
		target.m_6034_(0.5, 64, 2.5);
		level.m_7967_(target);
		// Each hit waits 20 ticks first; after hit n the stored count must read n, so two marks
		// build up with no slowness yet.
		for (int hit = 1; hit <= 2; hit++) {
			host.tick(20);
			host.attack(target);
			assertEquals(hit, target.getPersistentData().m_128451_("smans_void_marks"));
		}
		assertFalse(target.m_21023_(MobEffects.f_19597_));
		host.tick(20);
		host.attack(target);
		assertEquals(0, target.getPersistentData().m_128451_("smans_void_marks"), "the third mark bursts");
		// Amplifier 1 is the second level, hence Slowness II.
		assertEquals(1, target.m_21124_(MobEffects.f_19597_).m_19564_(), "Slowness II");
		// By now 60 ticks have run, so the curse tag is expected on the player.
		assertTrue(host.player.m_19880_().contains("voided_scythe_curse"));

		host.useItem(InteractionHand.MAIN_HAND);
		host.tick(1);
		assertEquals(GameType.SPECTATOR, mode());
		// 1 + 198 = 199 ticks in, still spectator; 201 ticks in, survival again.
		host.tick(198);
		assertEquals(GameType.SPECTATOR, mode(), "the blink lasts 200 ticks");
		host.tick(2);
		assertEquals(GameType.SURVIVAL, mode());
	}

	@Test
	void voidedScytheBlinkOnCooldown() {
		host.useItem(InteractionHand.MAIN_HAND);
		host.tick(1);
		host.useItem(InteractionHand.MAIN_HAND);
		List<String> bar = host.client.standinActionBar().stream().map(Component::getString).toList();
		// One tick after use, 3599 ticks remain, just under 180 seconds, shown as 2:59.
		assertTrue(bar.contains("Blink cooldown: 2:59"), bar.toString());
	}

	@Test
	void voidedScytheCurseKeepsOneScythe() {
		host.tick(1);
		ItemStack held = host.player.m_21205_();
		// The same object goes to the offhand, so assertSame proves the lone copy is left alone.
		host.player.m_21008_(InteractionHand.OFF_HAND, held);
		host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host.tick(20);
		assertSame(held, host.player.m_21206_(), "a lone cursed scythe in the offhand stays");
		host.player.m_21008_(InteractionHand.MAIN_HAND, held);
		host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		host.player.m_150109_().m_6836_(5, new ItemStack(SmansModItems.VOIDED_SCYTHE.get()));
		host.tick(20);
		assertSame(held, host.player.m_21205_());
		assertTrue(host.player.m_150109_().m_8020_(5).m_41619_(), "the extra copy is purged");
	}

	@Test
	void voidedScytheStoredAwayIsNotGivenBackAfterDeath() {
		host.tick(1);
		// The scythe leaves the hand, with a tick to register that, before death; after respawn
		// the main hand must be empty.
		host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host.tick(1);
		host.player.m_6074_();
		host.respawn();
		host.tick(1);
		assertTrue(host.player.m_21205_().m_41619_(), "only a scythe the player dies with comes back");
	}
}
