package com.norriren;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common-side entrypoint for NorriRen.
 *
 * <p>All feature work lives in the client entrypoint, see
 * {@link com.norriren.client.NorriRenClient}.</p>
 */
public class NorriRen implements ModInitializer {
	/**
	 * Namespace for every identifier the mod registers, the logger name, and the mod id given to
	 * JourneyMap.
	 */
	public static final String MOD_ID = "pin-screenshots";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * The common side does nothing. All setup is in the client entrypoint.
	 */
	@Override
	public void onInitialize() {
	}

	/**
	 * Puts a path under the mod's namespace, so id("keys") becomes "pin-screenshots:keys".
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
