/*
 * Scroll-value behaviour for the creative pump's multiplier, limited to 1..1000 and formatted as
 * ×N. Its value board has two rows of 100 columns. The first row picks the multiplier directly,
 * and the second picks ten times the column. setValueSettings turns a picked cell into a value,
 * and getValueSettings maps a value back to a cell. formatSettings labels the cells with the same
 * arithmetic as setValueSettings.
 */
package com.xr6662.additional.content.stress;

import com.google.common.collect.ImmutableList;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsFormatter;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class MultiplierScrollValueBehaviour extends ScrollValueBehaviour {

    /**
     * Columns per row. MILESTONE is both the board's milestone interval and the second row's
     * factor, so that row reaches 100 × 10 = 1000, the maximum.
     */
    public static final int BOARD_MAX = 100;
    public static final int MILESTONE = 10;

    public MultiplierScrollValueBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
        super(label, be, slot);
        between(CreativeStressPumpBlockEntity.MIN_MULTIPLIER,
                CreativeStressPumpBlockEntity.MAX_MULTIPLIER);
        withFormatter(v -> "×" + v);
    }

    @Override
    public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
        return new ValueSettingsBoard(
                label,
                BOARD_MAX,
                MILESTONE,
                ImmutableList.of(
                        Component.translatable("create_additional.creative_stress_pump.row.x1"),
                        Component.translatable("create_additional.creative_stress_pump.row.x10")),
                new ValueSettingsFormatter(this::formatSettings));
    }

    @Override
    public void setValueSettings(Player player, ValueSettingsBehaviour.ValueSettings valueSetting, boolean ctrlHeld) {
        // Column 0 is raised to 1 so no cell yields 0. For example, row 1 column 37 gives 370, and
        // row 0 column 0 gives 1.
        int column = Math.max(1, valueSetting.value());
        int mult = valueSetting.row() == 0 ? column : column * MILESTONE;
        mult = Mth.clamp(mult,
                CreativeStressPumpBlockEntity.MIN_MULTIPLIER,
                CreativeStressPumpBlockEntity.MAX_MULTIPLIER);
        // Checked before setValue, so the sound plays only when the picked cell differs from the
        // one the current value maps to.
        if (!valueSetting.equals(getValueSettings()))
            playFeedbackSound(this);
        setValue(mult);
    }

    @Override
    public ValueSettingsBehaviour.ValueSettings getValueSettings() {
        int v = Mth.clamp(value,
                CreativeStressPumpBlockEntity.MIN_MULTIPLIER,
                CreativeStressPumpBlockEntity.MAX_MULTIPLIER);
        // Values up to 100 use row 0. Larger ones use row 1 with integer division, so 255 shows as
        // column 25, and picking that cell sets 250.
        if (v <= BOARD_MAX)
            return new ValueSettingsBehaviour.ValueSettings(0, v);
        // Values beyond the first row are shown in the x10 row.
        return new ValueSettingsBehaviour.ValueSettings(1, Mth.clamp(v / MILESTONE, 1, BOARD_MAX));
    }

    public MutableComponent formatSettings(ValueSettingsBehaviour.ValueSettings settings) {
        // Must match setValueSettings exactly, or a cell's label would differ from the value it
        // applies.
        int column = Math.max(1, settings.value());
        int mult = settings.row() == 0 ? column : column * MILESTONE;
        mult = Mth.clamp(mult,
                CreativeStressPumpBlockEntity.MIN_MULTIPLIER,
                CreativeStressPumpBlockEntity.MAX_MULTIPLIER);
        return Component.literal("×" + mult);
    }

    @Override
    public String getClipboardKey() {
        return "StressMultiplier";
    }
}
