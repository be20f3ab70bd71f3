package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;

// Stand-in for the game's server: one overworld with its clock, and its players. It is its own
// player list, registry access and clock manager.
public class MinecraftServer {
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Holder<WorldClock> clock = new Holder<>(new WorldClock());

    public MinecraftServer(Path world) { overworld = new ServerLevel(this, world); }

    public ServerLevel overworld() { return overworld; }

    public MinecraftServer getPlayerList() { return this; }

    public List<ServerPlayer> getPlayers() { return players; }

    public MinecraftServer registryAccess() { return this; }

    public MinecraftServer lookupOrThrow(ResourceKey<?> registry) { return this; }

    @SuppressWarnings("unchecked")
    public <T> Holder<T> getOrThrow(ResourceKey<T> key) {
        if (!key.equals(WorldClocks.OVERWORLD)) throw new IllegalStateException("Missing key " + key);
        return (Holder<T>) clock;
    }

    public MinecraftServer clockManager() { return this; }

    public void setPaused(Holder<WorldClock> clock, boolean paused) { clock.value().paused = paused; }

    /** The server's own tick: game time always, day time while the overworld clock runs. */
    public void tickServer() { overworld.tick(!clock.value().paused); }

    public void stop() throws IOException { overworld.save(); }
}
