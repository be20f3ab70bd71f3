/*
 * Sets up the mod when the game constructs it. On the mod bus it registers the game tests,
 * networking and the common config. It installs the disaster gate, then adds three listeners to
 * the game event bus: one runs Doomsday.tick after every server tick, one registers the /lasthour
 * command, and one cancels any spawn that Doomsday.blocksSpawn rejects for the saved phase. The id
 * helper builds identifiers in the mod's namespace.
 */
package com.torlaria.lasthour;

import com.torlaria.api.FrontApi;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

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
        // The Post event fires after the server's own tick work, so each server tick adds one to
        // elapsed until FOREVER is reached.
        NeoForge.EVENT_BUS.addListener(
                ServerTickEvent.Post.class, event -> Doomsday.tick(event.getServer()));
        NeoForge.EVENT_BUS.addListener(
                RegisterCommandsEvent.class, event -> LastHourCommand.register(event.getDispatcher()));
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, event -> {
            // The phase is read again on every spawn, so a phase change applies to the next spawn.
            DoomData data = DoomData.get(event.getLevel().getServer());
            if (Doomsday.blocksSpawn(data.phase, event.getEntity(), event.getSpawnType())) {
                event.setCanceled(true);
            }
        });
    }

    /**
     * For example, id("phases") gives torlaria_lasthour:phases, the id the game tests use.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
