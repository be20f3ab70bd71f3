package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

// Stand-in for NeoForge's game bus; the host builds a fresh one for each server it starts.
public final class NeoForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
