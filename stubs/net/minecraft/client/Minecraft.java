// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    /**
     * Made once at class load with every field null, whereas the game's instance is the running
     * client.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public Level level;
    public HitResult hitResult;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
