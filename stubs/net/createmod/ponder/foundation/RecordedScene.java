// Stand-in for a played ponder scene: what the storyboard did, as text (nothing is drawn).
package net.createmod.ponder.foundation;

import java.util.List;

public record RecordedScene(String id, String title, List<String> texts, List<String> steps, boolean finished) {
}
