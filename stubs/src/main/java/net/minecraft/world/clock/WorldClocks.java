package net.minecraft.world.clock;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

// Stand-in for the game's clock keys.
public final class WorldClocks {
    public static final ResourceKey<WorldClock> OVERWORLD = ResourceKey.create(Registries.WORLD_CLOCK, Identifier.fromNamespaceAndPath("minecraft", "overworld"));
}
