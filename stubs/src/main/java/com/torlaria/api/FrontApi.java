package com.torlaria.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

// Stand-in for the front mod's API: the disaster gates, and the global apocalypse until its game time runs out.
public final class FrontApi {
    private static final List<DisasterGate> GATES = new ArrayList<>();
    private static final Map<ServerLevel, Long> APOCALYPSE_UNTIL = new HashMap<>();

    public static void registerGate(DisasterGate gate) { GATES.add(gate); }

    public static boolean allowed(ServerLevel level, DisasterKind kind, BlockPos pos) { return GATES.stream().allMatch(gate -> gate.allows(level, kind, pos)); }

    public static void globalApocalypse(ServerLevel level, int seconds) { APOCALYPSE_UNTIL.put(level, level.getGameTime() + seconds * 20L); }

    public static void stopApocalypse(ServerLevel level) { APOCALYPSE_UNTIL.remove(level); }

    public static boolean apocalypseActive(ServerLevel level) { return level.getGameTime() < APOCALYPSE_UNTIL.getOrDefault(level, 0L); }
}
