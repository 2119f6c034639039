// Stand-in for Flywheel's Model: a drawable model; a marker here.
package dev.engine_room.flywheel.api.model;

public interface Model {
}
