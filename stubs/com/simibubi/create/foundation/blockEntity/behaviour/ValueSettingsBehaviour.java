// Stand-in for Create's ValueSettingsBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public interface ValueSettingsBehaviour {
    ValueBoxTransform getSlotPositioning();

    boolean isActive();

    ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult);

    void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlHeld);

    ValueSettings getValueSettings();

    /**
     * Plays no sound here; Create's default plays feedback at the block.
     */
    default void playFeedbackSound(BlockEntityBehaviour origin) {
    }

    record ValueSettings(int row, int value) {
    }
}
