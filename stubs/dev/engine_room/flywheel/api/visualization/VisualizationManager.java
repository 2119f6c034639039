// Stand-in for Flywheel's VisualizationManager: visualization is never supported here.
package dev.engine_room.flywheel.api.visualization;

import net.minecraft.world.level.LevelAccessor;

public interface VisualizationManager {
    static boolean supportsVisualization(LevelAccessor level) {
        return false;
    }
}
