package net.minecraft.network.protocol.game;

// Stand-in for the game's packet of the same name.
public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {}
