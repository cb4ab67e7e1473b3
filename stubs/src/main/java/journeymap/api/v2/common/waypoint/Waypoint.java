// Stand-in of JourneyMap's Waypoint.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record Waypoint(String modId, BlockPos pos, String name, ResourceKey<Level> dimension, boolean persistent) {
}
