// Stand-in of Minecraft's I18n: English from every assets/*/lang/en_us.json on the classpath; an unknown key shows as itself.
package net.minecraft.client.resources.language;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public final class I18n {
	private static Map<String, String> language;

	private I18n() {
	}

	public static String get(String key, Object... args) {
		Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		// A bad format pattern throws here, whereas Minecraft's I18n catches it and returns
		// "Format error: " followed by the text.
		return String.format(language().getOrDefault(key, key), shown);
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			try {
				for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets"))) {
					URI uri = url.toURI();
					if (uri.getScheme().equals("jar")) {
						try {
							FileSystems.newFileSystem(uri, Map.of());
						} catch (FileSystemAlreadyExistsException e) {
							// opened for an earlier lookup
						}
					}
					List<Path> files;
					try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
						files = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
					}
					for (Path file : files) {
						JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
								.forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Could not read the language files", e);
			}
		}
		return language;
	}
}
