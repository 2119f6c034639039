// Stand-in for Flywheel's InstanceType: names a kind of instance; no layout.
package dev.engine_room.flywheel.api.instance;

public interface InstanceType<I extends Instance> {
}
