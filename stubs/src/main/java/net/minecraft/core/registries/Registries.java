package net.minecraft.core.registries;

import java.util.function.Consumer;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.clock.WorldClock;

// Stand-in for the game's registry keys.
public final class Registries {
    public static final ResourceKey<WorldClock> WORLD_CLOCK = root("world_clock");
    public static final ResourceKey<Consumer<GameTestHelper>> TEST_FUNCTION = root("test_function");

    private static <T> ResourceKey<T> root(String path) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "root"), Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
