// Stand-in of Minecraft's Screenshot: names the file after the date and time and writes the frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Screenshot {
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");

	public static void grab(File gameDirectory, NativeImage frame) throws IOException {
		File directory = new File(gameDirectory, "screenshots");
		directory.mkdirs();
		File file = getFile(directory);
		frame.writeToFile(file);
		System.out.println("[chat] Saved screenshot as " + file.getName());
	}

	private static File getFile(File directory) {
		String name = LocalDateTime.now().format(DATE_FORMAT);
		for (int i = 1; ; i++) {
			File file = new File(directory, name + (i == 1 ? "" : "_" + i) + ".png");
			if (!file.exists()) {
				return file;
			}
		}
	}
}
