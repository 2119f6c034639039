// Stand-in for Catnip's AnimationTickHolder.
package net.createmod.catnip.animation;

import net.minecraft.world.level.LevelAccessor;

public class AnimationTickHolder {
    public static float getRenderTime(LevelAccessor level) {
        // Always 0 here, unlike Catnip, which returns the animation ticks plus partial ticks.
        return 0;
    }
}
