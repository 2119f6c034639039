// Stand-in for Ponder's SceneBuilder: records the scene's instructions as text steps.
package net.createmod.ponder.api.scene;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.foundation.RecordedScene;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    private final List<Object> steps = new ArrayList<>();
    private String id = "", title = "";
    private boolean finished;

    public void title(String sceneId, String title) {
        this.id = sceneId;
        this.title = title;
    }

    /**
     * Ignored here; in Ponder it sets the base plate from these values.
     */
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
    }

    public void idle(int ticks) {
        addStep("idle " + ticks);
    }

    public void markAsFinished() {
        finished = true;
        addStep("finished");
    }

    /** Adds a step; it is rendered with toString() when the scene is recorded, so it may still change. */
    public <S> S addStep(S step) {
        steps.add(step);
        return step;
    }

    public RecordedScene recorded() {
        return new RecordedScene(id, title,
                steps.stream().filter(s -> s instanceof TextElementBuilder).map(s -> ((TextElementBuilder) s).text).toList(),
                steps.stream().map(String::valueOf).toList(), finished);
    }

    public static class TextElementBuilder {
        private String text = "";
        private PonderPalette colour = PonderPalette.WHITE;
        private boolean keyFrame;

        public TextElementBuilder text(String text) {
            this.text = text;
            return this;
        }

        public TextElementBuilder colored(PonderPalette colour) {
            this.colour = colour;
            return this;
        }

        public TextElementBuilder attachKeyFrame() {
            keyFrame = true;
            return this;
        }

        /**
         * Ignored here; in Ponder it places the text box by its target.
         */
        public TextElementBuilder placeNearTarget() {
            return this;
        }

        /**
         * Ignored here; in Ponder the text box points at this spot.
         */
        public TextElementBuilder pointAt(Vec3 vec) {
            return this;
        }

        @Override
        public String toString() {
            return "text [" + colour + (keyFrame ? ", key frame] " : "] ") + text;
        }
    }
}
