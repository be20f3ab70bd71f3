package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

// Stand-in for the game's player on the server, standing at the world's spawn.
public class ServerPlayer {
    public final Connection connection = new Connection();
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    public ServerLevel level() { return level; }

    public BlockPos blockPosition() { return new BlockPos(0, 64, 0); }

    /** A local connection: payloads go to the client's handlers, other packets are printed. */
    public static final class Connection {
        public void send(Object packet) {
            if (packet instanceof CustomPacketPayload payload) RegisterPayloadHandlersEvent.deliver(payload);
            else System.out.println(packet);
        }
    }
}
