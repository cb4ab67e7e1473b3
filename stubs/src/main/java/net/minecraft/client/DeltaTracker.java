// Stand-in of Minecraft's DeltaTracker: frame timing, unused here.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = new DeltaTracker() {
	};
}
