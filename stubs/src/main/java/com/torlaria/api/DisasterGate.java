package com.torlaria.api;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

// Stand-in for the front mod's gate: whether a disaster may start at a place.
public interface DisasterGate {
    boolean allows(ServerLevel level, DisasterKind kind, BlockPos pos);
}
