package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

// Stand-in for the game's packet of the same name.
public record ClientboundSetSubtitleTextPacket(Component text) {}
