// Stand-in for Minecraft 1.20.1 (SRG names): plain, not the real game.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Host;

/**
 * The client of the integrated game: its LocalPlayer follows the server player, its ClientLevel shows that player's
 * level. Chat and action-bar lines that reach it are kept in order; nothing is drawn.
 */
public class Minecraft {
	public static final int GUI_WIDTH = 427;
	public static final int GUI_HEIGHT = 240;
	private static Minecraft instance;
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final File f_91069_;
	public final Font f_91062_ = new Font();
	public final GameRenderer f_91063_ = new GameRenderer();
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
	private final TextureManager textureManager = new TextureManager();
	private MinecraftServer singleplayerServer;
	private ServerPlayer followed;
	private final List<Component> chat = new ArrayList<>();
	private final List<Component> actionBar = new ArrayList<>();
	private ViewportEvent.ComputeFogColor lastFogColor;
	private ViewportEvent.RenderFog lastFog;

	public Minecraft(File gameDirectory) {
		this.f_91069_ = gameDirectory;
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	/** Joins the integrated server as the given player. */
	public void standinJoin(MinecraftServer server, ServerPlayer player) {
		singleplayerServer = server;
		followed = player;
		f_91073_ = new ClientLevel(player.m_284548_());
		f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
		follow();
	}

	private void follow() {
		if (followed == null)
			return;
		if (f_91073_.m_46472_() != followed.m_9236_().m_46472_()) {
			f_91073_ = new ClientLevel((ServerLevel) followed.m_9236_());
			f_91074_.standinSetLevel(f_91073_);
		}
		f_91074_.m_7678_(followed.m_20185_(), followed.m_20186_(), followed.m_20189_(), followed.m_146908_(), followed.m_146909_());
		f_91074_.m_20256_(followed.m_20184_());
		f_91074_.m_21153_(followed.m_21223_());
	}

	/** A system message from the server: ClientChatReceivedEvent, then chat or the action bar unless a handler canceled it. */
	public void standinReceiveSystemChat(ServerPlayer to, Component message, boolean overlay) {
		if (to != followed)
			return;
		ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(message, overlay);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		(overlay ? actionBar : chat).add(event.getMessage());
	}

	public ServerPlayer standinServerPlayer() {
		return followed;
	}

	public List<Component> standinChat() {
		return chat;
	}

	public List<Component> standinActionBar() {
		return actionBar;
	}

	/** One client tick: ClientTickEvent START, the player follows the server, the screen ticks, the client player ticks, ClientTickEvent END. */
	public void m_91398_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		follow();
		if (f_91080_ != null) {
			f_91080_.m_86600_();
			if (f_91080_ != null)
				f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0);
		}
		if (f_91074_ != null)
			f_91074_.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		renderFrame();
	}

	/**
	 * One frame: the fog and level-stage render events reach their handlers (what they set is kept), and each entity of
	 * the level is handed to its registered renderer; nothing is drawn.
	 */
	private void renderFrame() {
		if (f_91073_ == null)
			return;
		lastFogColor = new ViewportEvent.ComputeFogColor();
		MinecraftForge.EVENT_BUS.post(lastFogColor);
		lastFog = new ViewportEvent.RenderFog();
		MinecraftForge.EVENT_BUS.post(lastFog);
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, 0));
		for (Entity entity : new ArrayList<>(f_91073_.standinEntities())) {
			@SuppressWarnings("unchecked")
			EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) Host.ENTITY_RENDERERS.get(entity.m_6095_());
			if (renderer != null && !entity.m_213877_())
				renderer.m_7392_(entity, entity.m_146908_(), 1, new PoseStack(), type -> VertexConsumer.NONE, 0xF000F0);
		}
	}

	public ViewportEvent.ComputeFogColor standinLastFogColor() {
		return lastFogColor;
	}

	public ViewportEvent.RenderFog standinLastFog() {
		return lastFog;
	}

	public void m_91152_(Screen screen) {
		if (f_91080_ != null)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public boolean m_91104_() {
		return false;
	}

	public RenderTarget m_91385_() {
		return mainRenderTarget;
	}

	public TextureManager m_91097_() {
		return textureManager;
	}

	public boolean m_91091_() {
		return singleplayerServer != null;
	}

	public MinecraftServer m_91092_() {
		return singleplayerServer;
	}

	public ServerData m_91089_() {
		return null;
	}
}
