// Stand-in for Ponder's Selection: a named set of scene positions, e.g. "0,1,2..5,1,2".
package net.createmod.ponder.api.scene;

public record Selection(String label) {
    @Override
    public String toString() {
        return label;
    }
}
