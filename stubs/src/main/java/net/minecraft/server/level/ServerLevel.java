package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

// Stand-in for the game's overworld: its times, its saved data (it is its own storage) and its sounds.
public class ServerLevel {
    private final MinecraftServer server;
    private final Path world;
    private final Map<SavedDataType<?>, SavedData> data = new HashMap<>();
    private long gameTime;
    private long dayTime;

    public ServerLevel(MinecraftServer server, Path world) { this.server = server; this.world = world; }

    public MinecraftServer getServer() { return server; }

    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public void tick(boolean clockRuns) {
        gameTime++;
        if (clockRuns) dayTime++;
    }

    public ServerLevel getDataStorage() { return this; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) data.computeIfAbsent(type, key -> {
            try {
                // Saved data is read as plain text through the codec here, while the game stores
                // it as NBT.
                return Files.exists(file(type)) ? type.codec().decoder().apply(Files.readString(file(type))) : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes the dirty data back through its codec. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() throws IOException {
        for (var entry : data.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            Files.createDirectories(file(entry.getKey()).getParent());
            Files.writeString(file(entry.getKey()), (String) ((SavedDataType) entry.getKey()).codec().encoder().apply(entry.getValue()));
        }
    }

    private Path file(SavedDataType<?> type) { return world.resolve("data").resolve(type.id().namespace()).resolve(type.id().path()); }

    /**
     * This only prints the sound. The excluded player, the position and the source go unused,
     * while the game sends the sound to nearby players.
     */
    public void playSound(Object except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " volume " + volume + " pitch " + pitch);
    }
}
