package com.norriren.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/** Data generation entrypoint; no data is generated. */
public class NorriRenDataGenerator implements DataGeneratorEntrypoint {
	/**
	 * Adds no providers, so a datagen run writes nothing.
	 */
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
