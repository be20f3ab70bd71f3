package com.mojang.serialization;

import java.util.function.Function;

// Stand-in for the codec library's Codec: a value to text and back.
public record Codec<A>(Function<A, String> encoder, Function<String, A> decoder) {
    public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return new Codec<>(from.andThen(encoder), decoder.andThen(to));
    }
}
