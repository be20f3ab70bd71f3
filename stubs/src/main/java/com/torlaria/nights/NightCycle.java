package com.torlaria.nights;

import com.torlaria.nights.client.NightsClient;
import net.minecraft.server.MinecraftServer;

// Stand-in for the nights mod's cycle: forced nights and the overworld's time of day.
public final class NightCycle {
    public static void tick(MinecraftServer server) {
        NightsApi.Run run = NightsApi.run(server);
        if (run.askedTicks > 0) {
            run.forcedNight = run.askedNight;
            run.moons = run.askedMoons;
            run.ticksLeft = run.askedTicks;
            run.askedTicks = 0;
        } else if (run.ticksLeft > 0) {
            run.ticksLeft--;
        }
        // The client's copy, as the nights mod syncs it; no death ends a run here.
        NightsClient.sync(new NightsClient.State(run.enabled, false));
    }

    public static void setTimeOfDay(MinecraftServer server, long time) { server.overworld().setDayTime(time); }
}
