package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

// Stand-in for the game's command source: a player on the server, with a permission level.
public record CommandSourceStack(MinecraftServer getServer, int permission) {
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { System.out.println(message.get().getString()); }

    public void sendFailure(Component message) { System.out.println("error: " + message.getString()); }
}
