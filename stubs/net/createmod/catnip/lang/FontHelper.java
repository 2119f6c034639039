// Stand-in for Catnip's FontHelper: tooltip palettes (tooltips are not drawn here).
package net.createmod.catnip.lang;

public class FontHelper {
    public enum Palette {
        STANDARD_CREATE
    }
}
