package com.torlaria.nights;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.server.MinecraftServer;

// Stand-in for the nights mod's API: whether nights run, the run's night, and a forced night that
// NightCycle.tick puts in effect (asked) and runs down (ticksLeft).
public final class NightsApi {
    private static final Map<MinecraftServer, Run> RUNS = new WeakHashMap<>();

    static final class Run {
        boolean enabled, deathEndsRun = true;
        int night = 1, askedNight, askedMoons, askedTicks, forcedNight, moons, ticksLeft;
    }

    static Run run(MinecraftServer server) { return RUNS.computeIfAbsent(server, key -> new Run()); }

    public static boolean enabled(MinecraftServer server) { return run(server).enabled; }

    public static void setEnabled(MinecraftServer server, boolean enabled) { run(server).enabled = enabled; }

    public static void restartRun(MinecraftServer server) { run(server).night = 1; }

    public static void setDeathEndsRun(MinecraftServer server, boolean ends) { run(server).deathEndsRun = ends; }

    public static void resetDeathRule(MinecraftServer server) { run(server).deathEndsRun = true; }

    public static void forceNight(MinecraftServer server, int night, int moons, int ticks) {
        Run run = run(server);
        run.askedNight = night;
        run.askedMoons = moons;
        run.askedTicks = ticks;
    }

    public static void clearForcedNight(MinecraftServer server) { run(server).askedTicks = run(server).ticksLeft = 0; }

    public static int currentNight(MinecraftServer server) { return run(server).ticksLeft > 0 ? run(server).forcedNight : run(server).night; }

    public static int moons(MinecraftServer server) { return run(server).ticksLeft > 0 ? run(server).moons : 0; }
}
