package net.neoforged.neoforge.network.event;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;

// Stand-in for NeoForge's payload registration, which is its own registrar: the one local client's handlers.
public class RegisterPayloadHandlersEvent extends Event {
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> CLIENT = new HashMap<>();

    public RegisterPayloadHandlersEvent registrar(String version) { return this; }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, Object> handler) {
        CLIENT.put(type, payload -> {
            // Through the codec and back, as across a connection.
            ByteBuf buffer = Unpooled.buffer();
            codec.encoder().accept(buffer, (T) payload);
            // The context is null here, while NeoForge hands each handler an IPayloadContext.
            handler.accept(codec.decoder().apply(buffer), null);
        });
    }

    public static void deliver(CustomPacketPayload payload) { CLIENT.get(payload.type()).accept(payload); }
}
