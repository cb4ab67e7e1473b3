// Stand-in of JourneyMap's IClientPlugin.
package journeymap.api.v2.client;

public interface IClientPlugin {
	String getModId();

	void initialize(IClientAPI jm);
}
