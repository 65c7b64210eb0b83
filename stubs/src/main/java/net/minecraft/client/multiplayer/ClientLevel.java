// Stand-in for Minecraft 1.20.1 (SRG names): plain, not the real game.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** The client's view of the server level the player is in: the same entities, blocks and clock, read on the client side. */
public class ClientLevel extends Level {
	private final ServerLevel shown;

	public ClientLevel(ServerLevel shown) {
		super(shown.m_46472_(), true, shown.standinEntities(), shown.standinBlocks(), shown.m_141937_(), shown.m_151558_() - shown.m_141937_(), shown.standinLayers());
		this.shown = shown;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	@Override
	public long m_46467_() {
		return shown.m_46467_();
	}
}
