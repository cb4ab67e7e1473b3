// Stand-in of Minecraft's client: the state that the stand-in client's commands set, and its tick.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public LocalPlayer player;
	public ClientLevel level;
	public IntegratedServer singleplayerServer;
	public ServerData currentServer;
	private final TextureManager textureManager = new TextureManager();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public IntegratedServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public ServerData getCurrentServer() {
		return currentServer;
	}

	/** Runs the task on the client thread at the next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Only runs the queued tasks and the end-of-tick listeners; the game's tick also advances the
	 * world, the player, input and the open screen.
	 */
	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
		ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}
}
