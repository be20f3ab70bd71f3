package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

// Stand-in for the game's custom payload: a mod's packet, known by its type.
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
