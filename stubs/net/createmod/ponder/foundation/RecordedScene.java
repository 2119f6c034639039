// Stand-in for a played ponder scene.
package net.createmod.ponder.foundation;

import java.util.List;

public record RecordedScene(String id, String title, List<String> texts, List<String> steps, boolean finished) {
}
