// Stand-in of Minecraft's client: `--gameDir DIR`, then the commands listed in README.md from standard input, one a
// line, each followed by one client tick. It prints what the game would show.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import journeymap.client.StandInJourneyMap;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Main {
	private static final int WINDOW_WIDTH = 854;
	private static final int WINDOW_HEIGHT = 480;

	private Main() {
	}

	/**
	 * Unlike the game's main, which opens a window and runs its render loop, this reads commands
	 * from standard input until end of input or a quit line.
	 */
	public static void main(String[] args) throws Exception {
		int gameDir = Arrays.asList(args).indexOf("--gameDir");
		Minecraft mc = new Minecraft(new File(gameDir >= 0 ? args[gameDir + 1] : "run"));
		Launcher.initClient();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.strip().split("\\s+");
			if (words[0].equals("quit")) {
				break;
			}
			int ticks = 1;
			try {
				ticks += command(mc, words, line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			for (int i = 0; i < ticks; i++) {
				mc.tick();
			}
		}
	}

	/** Carries out one command; gives the number of extra ticks it asks for. */
	private static int command(Minecraft mc, String[] words, String line) throws Exception {
		switch (words[0]) {
			case "" -> {
			}
			case "join" -> {
				String name = words.length > 3 ? String.join(" ", Arrays.copyOfRange(words, 3, words.length)) : words[2];
				mc.singleplayerServer = words[1].equals("world")
						? new IntegratedServer(mc.gameDirectory.toPath().resolve("saves").resolve(words[2]), name) : null;
				mc.currentServer = words[1].equals("server") ? new ServerData(name, words[2]) : null;
				mc.level = new ClientLevel();
				mc.player = new LocalPlayer();
			}
			case "leave" -> {
				// Listeners get null where Fabric passes the connection's packet listener, so a
				// listener that uses its first argument fails here.
				ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(null, mc));
				mc.level = null;
				mc.player = null;
				mc.singleplayerServer = null;
				mc.currentServer = null;
			}
			case "tp" -> {
				mc.player.x = Double.parseDouble(words[1]);
				mc.player.y = Double.parseDouble(words[2]);
				mc.player.z = Double.parseDouble(words[3]);
			}
			case "look" -> {
				mc.player.yRot = Float.parseFloat(words[1]);
				mc.player.xRot = Float.parseFloat(words[2]);
			}
			case "dimension" -> mc.level.dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse(words[1]));
			case "biome" -> mc.level.biome = words[1];
			case "time" -> mc.level.clockTime = Long.parseLong(words[1]);
			case "screenshot" -> {
				if (words.length > 1) {
					try (InputStream frame = new FileInputStream(words[1])) {
						Screenshot.grab(mc.gameDirectory, NativeImage.read(frame));
					}
				} else {
					Screenshot.grab(mc.gameDirectory, new NativeImage(WINDOW_WIDTH, WINDOW_HEIGHT, false));
				}
			}
			case "key" -> {
				int key = switch (words[1]) {
					case "escape" -> 256;
					case "right" -> 262;
					case "left" -> 263;
					default -> Integer.parseInt(words[1]);
				};
				if (mc.gui.screen() != null) {
					mc.gui.screen().keyPressed(new KeyEvent(key));
				} else {
					KeyMappingHelper.press(key);
				}
			}
			case "click" -> mc.gui.screen().mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
			case "type" -> mc.gui.screen().charTyped(line.substring(line.indexOf("type") + 5));
			case "resize" -> mc.gui.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			case "tick" -> {
				return words.length > 1 ? Integer.parseInt(words[1]) : 1;
			}
			case "render" -> mc.gui.render();
			case "map" -> StandInJourneyMap.instance().command(words);
			default -> System.out.println("unknown command: " + words[0]);
		}
		return 0;
	}
}
