/*
 * Returns a voided scythe to a player after death by handling three events in turn. On death, the
 * curse flag and damage are copied from persistent data into respawn keys. If the curse is on and
 * a scythe is found on the player, a restore marker string and a damage string are also recorded
 * in the set from m_19880_. On drops, every voided scythe item entity is taken out of the drop
 * list so the weapon is not left on the ground. On respawn, the marker leads to a fresh scythe
 * being given with the saved damage, and then both marker strings are cleared.
 */
package net.mcreator.smans.procedures;

import java.util.Iterator;

import net.mcreator.smans.init.SmansModItems;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "smans")
public class VoidedscythedeathbackupProcedure {

    /**
     * Marker strings kept in the m_19880_ set; the damage marker has the number appended, e.g.
     * "voided_scythe_respawn_dmg=37".
     */
    private static final String TAG_SCYTHE_RESTORE = "voided_scythe_restore_tag";
    private static final String TAG_SCYTHE_RESPAWN_DMG_PREFIX = "voided_scythe_respawn_dmg=";

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event == null)
            return;

        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().m_5776_())
                return;

            // Read current curse state before it can be wiped by death/respawn
            boolean active = player.getPersistentData().m_128471_("voided_scythe_curse_active");
            int dmg = player.getPersistentData().m_128451_("voided_scythe_damage");

            // Store the state for respawn
            player.getPersistentData().m_128379_("respawn_voided_scythe_curse_active", active);
            // These respawn keys are written on every death, even with the curse off, so earlier
            // values are overwritten by a false flag and the current damage.
            player.getPersistentData().m_128405_("respawn_voided_scythe_damage", dmg);

            // Also keep a marker that the curse was on at death
            if (active) {
                player.getPersistentData().m_128379_("voided_scythe_restore_after_respawn", true);
            }

            // Only a scythe the player dies with is given back, not one stored away
            if (!(active || player.m_19880_().contains("voided_scythe_curse")) || !hasScytheAnywhere(player))
                return;

            // Older damage markers are removed first, because readIntTag parses only the first
            // match it meets and would otherwise pick an arbitrary stale value.
            player.m_19880_().removeIf(t -> t.startsWith(TAG_SCYTHE_RESPAWN_DMG_PREFIX));
            player.m_20049_(TAG_SCYTHE_RESTORE);
            player.m_20049_(TAG_SCYTHE_RESPAWN_DMG_PREFIX + dmg);
            return;
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event == null)
            return;
        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().m_5776_())
                return;
            boolean active = player.getPersistentData().m_128471_("voided_scythe_curse_active");
            // Either the persistent flag or the voided_scythe_curse string enables the removal;
            // otherwise the drop list is left untouched.
            if (!(active || player.m_19880_().contains("voided_scythe_curse")))
                return;
            Iterator<ItemEntity> it = event.getDrops().iterator();
            while (it.hasNext()) {
                ItemEntity ent = it.next();
                if (ent == null)
                    continue;
                ItemStack stack = ent.m_32055_();
                if (!stack.m_41619_() && stack.m_41720_() == SmansModItems.VOIDED_SCYTHE.get()) {
                    // Removing through the iterator changes the event's drop list in place without
                    // a concurrent modification error.
                    it.remove();
                    ent.m_146870_();
                }
            }
            return;
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {

        Player player = event.getEntity();
        if (player == null)
            return;
        if (player.m_9236_().m_5776_())
            return;
        // Only players marked by onLivingDeath reach the restore step.
        if (!player.m_19880_().contains(TAG_SCYTHE_RESTORE))
            return;
        // If a scythe is already on the player, no second copy is given, but the markers are still
        // cleared so a later respawn cannot restore one.
        if (hasScytheAnywhere(player)) {
            clearRestoreTags(player);
            return;
        }

        // Falls back to 0 when no damage string exists or its suffix fails to parse.
        int dmg = readIntTag(player, TAG_SCYTHE_RESPAWN_DMG_PREFIX, 0);

        ItemStack restored = new ItemStack(SmansModItems.VOIDED_SCYTHE.get());
        restored.m_41784_().m_128379_("binding_applied", true);
        int max = restored.m_41776_();

        // Damage is clamped to the range 0 to max-1, so a saved 300 with max 250 becomes 249. When
        // max is 0 or less, only the lower bound applies.
        if (dmg < 0)
            dmg = 0;
        if (max > 0 && dmg > max - 1)
            dmg = max - 1;
        restored.m_41721_(dmg);
        ItemHandlerHelper.giveItemToPlayer(player, restored);
        clearRestoreTags(player);
    }

    private static void clearRestoreTags(Player player) {
        player.m_20137_(TAG_SCYTHE_RESTORE);
        player.m_19880_().removeIf(t -> t.startsWith(TAG_SCYTHE_RESPAWN_DMG_PREFIX));
    }

    /**
     * Scans the strings for the first one with the prefix and parses the remainder. A bad suffix,
     * e.g. "voided_scythe_respawn_dmg=abc", returns def without looking at later matches.
     */
    private static int readIntTag(Player player, String prefix, int def) {
        for (String t : player.m_19880_()) {
            if (t.startsWith(prefix)) {
                try {
                    return Integer.parseInt(t.substring(prefix.length()));
                } catch (Exception ignored) {
                    return def;
                }
            }
        }
        return def;
    }

    /**
     * Checks the stacks from m_21205_ and m_21206_, the stack from f_36096_, and then each slot of
     * m_150109_. Returns true at the first non-empty stack whose item is the voided scythe.
     */
    private static boolean hasScytheAnywhere(Player player) {
        if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == SmansModItems.VOIDED_SCYTHE.get())
            return true;
        if (!player.m_21206_().m_41619_() && player.m_21206_().m_41720_() == SmansModItems.VOIDED_SCYTHE.get())
            return true;
        ItemStack carried = player.f_36096_.m_142621_();
        if (!carried.m_41619_() && carried.m_41720_() == SmansModItems.VOIDED_SCYTHE.get())
            return true;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (!s.m_41619_() && s.m_41720_() == SmansModItems.VOIDED_SCYTHE.get())
                return true;
        }
        return false;
    }

    public static void execute() {
    }
}
