package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

// Stand-in for the game's fixed-width number codecs.
public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Long> LONG = new StreamCodec<>(ByteBuf::writeLong, ByteBuf::readLong);
}
