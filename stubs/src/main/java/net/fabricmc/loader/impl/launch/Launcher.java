// Stand-in of Fabric Loader: boots the real Mixin, loads the game and the mods through a class loader that applies
// the mods' mixins, and calls their entrypoints.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
	private static final Map<String, List<String>> ENTRYPOINTS = new HashMap<>();
	private static ClassLoader loader;

	private Launcher() {
	}

	/** {@code --gameDir DIR} starts the client; {@code --datagen DIR} runs the data generators instead. */
	public static void main(String[] args) throws Exception {
		MixinBootstrap.init();
		ClassLoader parent = Launcher.class.getClassLoader();
		for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
				if (mod.has("mixins")) {
					mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
				}
				mod.getAsJsonObject("entrypoints").entrySet().forEach(entry -> entry.getValue().getAsJsonArray().forEach(
						name -> ENTRYPOINTS.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(name.getAsString())));
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		StandInMixinService.enterDefaultPhase();
		loader = new TransformingClassLoader(parent, StandInMixinService.createTransformer());
		Thread.currentThread().setContextClassLoader(loader);

		int datagen = Arrays.asList(args).indexOf("--datagen");
		if (datagen >= 0) {
			invoke("main", "onInitialize");
			Object generator = loader.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator")
					.getConstructor(Path.class).newInstance(Path.of(args[datagen + 1]));
			invoke("fabric-datagen", "onInitializeDataGenerator", generator);
			generator.getClass().getMethod("run").invoke(generator);
		} else {
			loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
		}
	}

	/** Called by the game once the client exists: every mod's `main`, then `client` entrypoints. */
	public static void initClient() throws ReflectiveOperationException {
		invoke("main", "onInitialize");
		invoke("client", "onInitializeClient");
	}

	/** The class names that the mods list under this entrypoint key. */
	public static List<String> entrypoints(String key) {
		return ENTRYPOINTS.getOrDefault(key, List.of());
	}

	private static void invoke(String key, String methodName, Object... args) throws ReflectiveOperationException {
		for (String name : entrypoints(key)) {
			Class<?> type = loader.loadClass(name);
			Method method = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(methodName)).findFirst().orElseThrow();
			method.invoke(type.getConstructor().newInstance(), args);
		}
	}

	/** Defines the game's and the mods' classes itself, each passed through Mixin's transformer. */
	private static final class TransformingClassLoader extends ClassLoader {
		private static final String[] PARENT_PACKAGES = {"org.spongepowered.", "org.objectweb.asm.", Launcher.class.getPackageName() + "."};
		private final IMixinTransformer transformer;

		TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
			super(parent);
			this.transformer = transformer;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				URL url = getParent().getResource(name.replace('.', '/') + ".class");
				// The JDK's classes (java.*, javax.*) come from jrt: and stay with the parent.
				if (url == null || url.getProtocol().equals("jrt") || Arrays.stream(PARENT_PACKAGES).anyMatch(name::startsWith)) {
					return super.loadClass(name, resolve);
				}
				try (InputStream in = url.openStream()) {
					byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}
}
