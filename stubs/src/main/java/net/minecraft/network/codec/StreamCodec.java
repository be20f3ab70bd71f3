package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

// Stand-in for the game's stream codec: writes a value to a buffer and reads it back.
public record StreamCodec<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    public static <B, V, T1, T2, T3> StreamCodec<B, V> composite(
            StreamCodec<? super B, T1> codec1, Function<V, T1> getter1, StreamCodec<? super B, T2> codec2,
            Function<V, T2> getter2, StreamCodec<? super B, T3> codec3, Function<V, T3> getter3,
            Function3<T1, T2, T3, V> factory) {
        return new StreamCodec<>((buffer, value) -> {
            codec1.encoder.accept(buffer, getter1.apply(value));
            codec2.encoder.accept(buffer, getter2.apply(value));
            codec3.encoder.accept(buffer, getter3.apply(value));
        }, buffer -> factory.apply(codec1.decoder.apply(buffer), codec2.decoder.apply(buffer), codec3.decoder.apply(buffer)));
    }

    /**
     * This interface is nested here, while the game's composite takes
     * com.mojang.datafixers.util.Function3.
     */
    public interface Function3<T1, T2, T3, R> { R apply(T1 first, T2 second, T3 third); }
}
