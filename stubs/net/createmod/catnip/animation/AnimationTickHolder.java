// Stand-in for Catnip's AnimationTickHolder: render time is always 0.
package net.createmod.catnip.animation;

import net.minecraft.world.level.LevelAccessor;

public class AnimationTickHolder {
    public static float getRenderTime(LevelAccessor level) {
        return 0;
    }
}
