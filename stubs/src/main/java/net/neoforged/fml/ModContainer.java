package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

// Stand-in for the loader's mod container: loads the mod's configs from the config folder.
public record ModContainer(String modId, Path configDir) {
    /** Reads config/<modid>-<type>.toml, when it exists, as plain key = value lines. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml");
        Map<String, String> values = new HashMap<>();
        try {
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                String[] pair = line.split("=", 2);
                if (pair.length == 2 && !line.startsWith("#")) values.put(pair[0].trim(), pair[1].trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.load(values);
    }
}
