package com.xr6662.additional;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;

/** Starts the stand-in game with the mod loaded, in a fresh game directory, as the start does. */
final class TestGame {
    static Main game;

    /**
     * Each start gets a new temporary game directory, so no state is carried over between starts.
     */
    static Main start(String config) throws Exception {
        Path dir = Files.createTempDirectory("create_additional");
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            // A given config is written before the game starts in that directory.
            Files.writeString(dir.resolve("config/create_additional-common.toml"), config);
        }
        // Kept for run, which sends every command to the last game started.
        return game = Main.start(dir);
    }

    /** Runs the commands, one a line, and returns the last answer. */
    static String run(String commands) {
        // Each line's answer replaces the one before; only the last is returned.
        String last = "";
        for (String line : commands.split("\n"))
            last = game.run(line);
        return last;
    }

    @SuppressWarnings("unchecked")
    static <T extends KineticBlockEntity> T be(int x, int y, int z) {
        // The cast is unchecked: a wrong T fails with a ClassCastException at the caller, not
        // here.
        return (T) Minecraft.getInstance().level.getBlockEntity(new BlockPos(x, y, z));
    }

    static float speed(int x, int y, int z) {
        return be(x, y, z).getSpeed();
    }

    static float capacity(int x, int y, int z) {
        return be(x, y, z).getCapacity();
    }
}
