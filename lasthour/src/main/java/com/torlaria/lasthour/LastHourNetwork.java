/*
 * Registers a server-to-client payload holding the phase ordinal, the ticks left and the phase
 * length, and broadcasts one State to every player online. On the client, each received State goes
 * straight to LastHourHud.onState. syncAll builds the State from DoomData, Doomsday.remaining and
 * LastHourConfig.
 */
package com.torlaria.lasthour;

import com.torlaria.lasthour.client.LastHourHud;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Sends each client the phase and the time left, for the HUD. */
public final class LastHourNetwork {

    private LastHourNetwork() {}

    /** The phase ordinal, the ticks left in it and its whole length (0 in FOREVER). */
    public record State(int phase, long remaining, long total) implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(LastHour.id("state"));
        /**
         * Fields go on the wire as INT, LONG, LONG in this order and are read back the same way,
         * so reordering them changes the format at both ends.
         */
        public static final StreamCodec<ByteBuf, State> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.INT, State::phase,
                ByteBufCodecs.LONG, State::remaining,
                ByteBufCodecs.LONG, State::total,
                State::new);

        @Override
        public Type<State> type() {
            return TYPE;
        }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // A lambda, so a dedicated server never loads the client class.
        event.registrar("1").playToClient(
                State.TYPE, State.STREAM_CODEC, (state, context) -> LastHourHud.onState(state));
    }

    public static void syncAll(MinecraftServer server, DoomData data) {
        // A switch expression over an enum with no default must cover every constant, so a new
        // Phase will not compile here until it gets a case.
        long total = switch (data.phase) {
            case CALM -> LastHourConfig.calmTicks();
            case END -> LastHourConfig.endTicks();
            case FOREVER -> 0;
        };
        // One State serves all players; e.g. in CALM with the default 60 minutes, total is 60 ×
        // 1200 = 72000 ticks.
        State state = new State(data.phase.ordinal(), Doomsday.remaining(data), total);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Only players online at this call receive it; a player who joins later gets nothing
            // from this call.
            PacketDistributor.sendToPlayer(player, state);
        }
    }
}
