/*
 * Checks the void scythe by driving a booted host with ticks, item uses, deaths and respawns, and
 * reading the player's tags, game mode, stored data, action bar and inventory. Each test starts
 * from a fresh host with a new scythe in the main hand, so the tests share no state. Most tests
 * tick once before asserting or moving items, since the first test expects the curse tags after
 * one tick.
 */
package net.mcreator.smans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.smans.init.SmansModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import standin.Host;

class VoidScytheBlinkTest {
	/**
	 * Rebuilt before every test; scythe keeps the exact stack placed in the main hand, so later
	 * checks and damage changes act on that object.
	 */
	private Host host;
	private ItemStack scythe;

	@BeforeEach
	void holdVoidScythe() {
		host = Host.boot();
		scythe = new ItemStack(SmansModItems.VOID_SCYTHE.get());
		host.player.m_21008_(InteractionHand.MAIN_HAND, scythe);
	}

	private GameType mode() {
		return host.player.f_8941_.m_9290_();
	}

	@Test
	void voidScytheBlinkAndCurse() {
		host.tick(1);
		assertTrue(host.player.m_19880_().containsAll(List.of("void_scythe_curse", "void_scythe_damage=0")), host.player.m_19880_().toString());
		// Read off the original stack, so the curse, at level 10, must be applied to that same
		// object and not to a replacement.
		assertEquals(10, EnchantmentHelper.m_44831_(scythe).get(Enchantments.f_44975_), "Curse of Binding X");
		host.useItem(InteractionHand.MAIN_HAND);
		// The cooldown is set at use, before any tick: 3600 ticks, three minutes at 20 ticks a
		// second.
		assertEquals(3600, host.player.getPersistentData().m_128451_("smans_blink_cd"));
		host.tick(1);
		assertEquals(GameType.SPECTATOR, mode());
		// 1 + 198 = 199 ticks into the blink the mode must still be spectator; two more, 201 in
		// total, must have ended it.
		host.tick(198);
		assertEquals(GameType.SPECTATOR, mode(), "the blink lasts 200 ticks");
		host.tick(2);
		assertEquals(GameType.SURVIVAL, mode());
		// Each of those 201 ticks takes one off the cooldown: 3600 - 201 = 3399.
		assertEquals(3600 - 201, host.player.getPersistentData().m_128451_("smans_blink_cd"), "the cooldown counts once a tick");
	}

	@Test
	void voidScytheBlinkOnCooldown() {
		host.useItem(InteractionHand.MAIN_HAND);
		host.tick(1);
		host.useItem(InteractionHand.MAIN_HAND);
		List<String> bar = host.client.standinActionBar().stream().map(Component::getString).toList();
		// One tick after use, 3599 ticks remain, just under 180 seconds, so the expected text
		// reads 2:59 and not 3:00.
		assertTrue(bar.contains("Blink cooldown: 2:59"), bar.toString());
	}

	@Test
	void voidScytheCurseKeepsOneScythe() {
		host.tick(1);
		ItemStack held = host.player.m_21205_();
		// The same stack object moves to the offhand, so assertSame checks that a single cursed
		// copy stays where it is rather than being replaced or removed.
		host.player.m_21008_(InteractionHand.OFF_HAND, held);
		host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host.tick(20);
		assertSame(held, host.player.m_21206_(), "a lone cursed scythe in the offhand stays");
		host.player.m_21008_(InteractionHand.MAIN_HAND, held);
		host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		// A fresh second scythe in slot 5 beside the held one is the duplicate case; the held
		// stack must be kept and the new one cleared.
		host.player.m_150109_().m_6836_(5, new ItemStack(SmansModItems.VOID_SCYTHE.get()));
		host.tick(20);
		assertSame(held, host.player.m_21205_());
		assertTrue(host.player.m_150109_().m_8020_(5).m_41619_(), "the extra copy is purged");
	}

	@Test
	void voidScytheComesBackAfterDeathAndIsNotLeftInTheWorld() {
		host.tick(1);
		// Damage 7 marks the carried stack, so after respawn the check can tell the returned
		// scythe kept its damage.
		scythe.m_41721_(7);
		host.player.m_150109_().m_6836_(3, new ItemStack(Items.f_42415_, 5));
		host.tick(1);
		host.player.m_6074_();
		// Only item entities inside this 16-block box are counted; exactly one means the five-item
		// stack dropped and the scythe did not.
		List<ItemStack> dropped = host.server.m_129783_().m_45976_(ItemEntity.class, new AABB(-8, 56, -8, 8, 72, 8)).stream().map(ItemEntity::m_32055_).toList();
		assertEquals(1, dropped.size(), "the rest of the inventory drops, the scythe does not");
		assertSame(Items.f_42415_, dropped.get(0).m_41720_());
		assertTrue(host.player.m_150109_().m_8020_(3).m_41619_());
		host.respawn();
		host.tick(1);
		assertSame(SmansModItems.VOID_SCYTHE.get(), host.player.m_150109_().m_8020_(0).m_41720_());
		assertEquals(7, host.player.m_150109_().m_8020_(0).m_41773_(), "with the damage it had");
		assertTrue(host.player.m_150109_().m_8020_(1).m_41619_(), "one scythe only");
		// Clearing slot 0 before the next death is the stored-away case: the scythe is no longer
		// carried, so nothing may come back.
		host.player.m_150109_().m_6836_(0, ItemStack.f_41583_);
		host.tick(1);
		host.player.m_6074_();
		host.respawn();
		host.tick(1);
		assertTrue(host.player.m_150109_().m_8020_(0).m_41619_(), "a scythe stored away before dying is not given back");
	}
}
