// Stand-in for Ponder's Selection.
package net.createmod.ponder.api.scene;

/**
 * Holds only a label, unlike Ponder, where a selection holds block positions.
 */
public record Selection(String label) {
    @Override
    public String toString() {
        return label;
    }
}
