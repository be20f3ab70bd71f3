package net.minecraft.world.clock;

// Stand-in for the game's world clock: the day time stands still while it is paused.
public final class WorldClock {
    public boolean paused;
}
