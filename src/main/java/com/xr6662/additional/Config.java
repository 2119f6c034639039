/*
 * Builds the common config spec, which holds a single developer-mode flag, and offers two ways to
 * read that flag. isDeveloperMode goes through the loaded spec. peekDeveloperMode parses the TOML
 * file directly, for code that runs before the config has been loaded.
 */
package com.xr6662.additional;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue DEVELOPER_MODE = BUILDER
            .comment("Developer Mode: when true, creative inert shaft and cogwheels are loaded.",
                    "When false (default), they are not registered \u2014 creative tab and /give cannot access them.",
                    "Does not affect creative flexible inert shaft. Requires restart.")
            .define("Developer Mode", false);

    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Reads the Developer Mode value straight from the config file, so it can be used before
     * {@link net.neoforged.fml.ModContainer#registerConfig} has loaded the config.
     */
    public static boolean peekDeveloperMode()
    {
        // The path is resolved by hand because the spec has no values yet at this point. A missing
        // file means no saved choice, so the default false applies.
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("create_additional-common.toml");
        if (!Files.isRegularFile(configPath))
        {
            return false;
        }
        try
        {
            TomlParser parser = new TomlParser();
            CommentedConfig config = parser.parse(configPath, FileNotFoundAction.READ_NOTHING);
            // The key is the define name exactly as written, space included. A boolean stored as a
            // string is also accepted, and a missing key or any other type falls back to false.
            Object val = config.get("Developer Mode");
            if (val instanceof Boolean b)
            {
                return b;
            }
            if (val instanceof String s)
            {
                return Boolean.parseBoolean(s);
            }
            return false;
        }
        catch (Exception e)
        {
            Createadditional.LOGGER.warn("Failed to peek Developer Mode from {}; using default false", configPath, e);
            return false;
        }
    }

    /**
     * This reads through the spec, so it relies on the config having been loaded. Code that runs
     * earlier uses peekDeveloperMode instead.
     */
    public static boolean isDeveloperMode()
    {
        return DEVELOPER_MODE.get();
    }
}
