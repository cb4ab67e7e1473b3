// Stand-in of Minecraft's ServerData: the server joined.
package net.minecraft.client.multiplayer;

public class ServerData {
	public final String name;
	public final String ip;

	public ServerData(String name, String ip) {
		this.name = name;
		this.ip = ip;
	}
}
