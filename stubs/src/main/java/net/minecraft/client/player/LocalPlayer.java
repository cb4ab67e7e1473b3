// Stand-in of Minecraft's LocalPlayer: position and rotation set by the client's commands.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
	public double x;
	public double y = 64;
	public double z;
	public float yRot;
	public float xRot;

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void sendOverlayMessage(Component message) {
		System.out.println("[overlay] " + message.getString());
	}
}
