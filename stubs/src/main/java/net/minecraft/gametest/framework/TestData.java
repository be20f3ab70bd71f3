package net.minecraft.gametest.framework;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;

// Stand-in for the game's game test settings.
public record TestData<E>(E environment, Identifier structure, int maxTicks, int setupTicks, boolean required,
        Rotation rotation, boolean manualOnly, int maxAttempts, int requiredSuccesses, boolean skyAccess, int padding) {}
