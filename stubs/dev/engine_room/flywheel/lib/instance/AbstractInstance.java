// Stand-in for Flywheel's AbstractInstance.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.instance.Instance;

/**
 * No-ops here, unlike Flywheel.
 */
public abstract class AbstractInstance implements Instance {
    public void setChanged() {
    }

    public void setVisible(boolean visible) {
    }

    public void delete() {
    }
}
