package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

// Stand-in for the game's client; its level is the local server's overworld, whose game time it shares.
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ServerLevel level;
    public final Options options = new Options();
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    public static final class Options {
        public boolean hideGui;
    }

    /** Six pixels a character. */
    public static final class Font {
        public int width(Component text) { return text.getString().length() * 6; }
    }
}
