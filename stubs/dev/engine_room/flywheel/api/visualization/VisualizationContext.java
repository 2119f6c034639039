// Stand-in for Flywheel's VisualizationContext: what a visual is built in.
package dev.engine_room.flywheel.api.visualization;

public interface VisualizationContext {
    InstancerProvider instancerProvider();
}
