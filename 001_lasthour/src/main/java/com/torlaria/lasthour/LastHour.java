package com.torlaria.lasthour;

import com.torlaria.api.FrontApi;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(LastHour.MODID)
public final class LastHour {

    /**
     * Also the namespace for every id built by id(), and the prefix of the translation keys.
     */
    public static final String MODID = "torlaria_lasthour";

    public LastHour(IEventBus modBus, ModContainer container) {
        LastHourGameTests.FUNCTIONS.register(modBus);
        modBus.addListener(LastHourGameTests::registerTests);
        modBus.addListener(LastHourNetwork::register);
        container.registerConfig(ModConfig.Type.COMMON, LastHourConfig.SPEC);
        // Registered once, at construction. The gate reads the overworld phase each time it is
        // asked.
        FrontApi.registerGate(Doomsday.GATE);
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
