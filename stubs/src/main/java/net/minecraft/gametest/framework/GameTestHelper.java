package net.minecraft.gametest.framework;

import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

// Stand-in for the game's game test helper, for a test placed at the world's origin.
public final class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }

    public BlockPos absolutePos(BlockPos relative) { return relative; }

    public <N> void assertValueEqual(N actual, N expected, Component name) {
        assertTrue(Objects.equals(actual, expected), Component.literal("Expected " + name.getString() + " to be " + expected + ", but was " + actual));
    }

    public void assertTrue(boolean condition, Component message) {
        // The game throws GameTestAssertException here, not IllegalStateException.
        if (!condition) throw new IllegalStateException(message.getString());
    }

    public void assertFalse(boolean condition, Component message) { assertTrue(!condition, message); }

    public void succeed() { succeeded = true; }

    public boolean succeeded() { return succeeded; }
}
