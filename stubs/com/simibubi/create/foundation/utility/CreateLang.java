// Stand-in for Create's CreateLang.
package com.simibubi.create.foundation.utility;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class CreateLang {
    public static MutableComponent translateDirect(String key, Object... args) {
        return Component.translatable("create." + key, args);
    }

    public static LangBuilder builder() {
        return new LangBuilder();
    }

    public static LangBuilder number(double value) {
        // Uses US grouping whatever the game language, unlike Create.
        return builder().add(Component.literal(NumberFormat.getNumberInstance(Locale.US).format(value)));
    }

    public static class LangBuilder {
        private final MutableComponent component = Component.literal("");

        public LangBuilder add(Component part) {
            component.append(part);
            return this;
        }

        public LangBuilder translate(String key, Object... args) {
            return add(translateDirect(key, args));
        }

        public LangBuilder space() {
            return add(Component.literal(" "));
        }

        /**
         * Ignores the formatting; Create's builder applies it.
         */
        public LangBuilder style(ChatFormatting style) {
            return this;
        }

        public void forGoggles(List<? super MutableComponent> tooltip) {
            tooltip.add(Component.literal("    ").append(component));
        }
    }
}
