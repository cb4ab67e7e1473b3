// Stand-in of Fabric API's FabricDataGenerator: no provider can be added here, so a run only makes the output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricDataGenerator {
	private final Path outputFolder;

	public FabricDataGenerator(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	public void run() throws IOException {
		Files.createDirectories(outputFolder);
	}
}
