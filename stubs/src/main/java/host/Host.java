package host;

import com.mojang.brigadier.CommandDispatcher;
import com.torlaria.api.DisasterKind;
import com.torlaria.api.FrontApi;
import com.torlaria.nights.NightCycle;
import com.torlaria.nights.NightsApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

// Example host: does the loader's and the game's part over the stand-ins, so a mod can be run by hand.
public final class Host {
    public final MinecraftServer server;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<Identifier, FunctionGameTestInstance> tests;
    private final ServerPlayer player;
    private int permission;

    /** A server on run/world and run/config with the @Mod class (first), its subscribers (the rest) and one player. */
    public Host(Path run, String... classes) throws ReflectiveOperationException {
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        server = new MinecraftServer(run.resolve("world"));
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> mod = Class.forName(classes[0]);
        mod.getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(modBus, new ModContainer(mod.getAnnotation(Mod.class).value(), run.resolve("config")));
        for (int i = 1; i < classes.length; i++) NeoForge.EVENT_BUS.register(Class.forName(classes[i]));
        modBus.post(new RegisterPayloadHandlersEvent());
        tests = modBus.post(new RegisterGameTestsEvent()).tests;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        server.getPlayers().add(player = new ServerPlayer(server.overworld()));
        Minecraft.getInstance().level = server.overworld();
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(Path.of("run"), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) host.run(line.trim());
        }
        host.server.stop();
    }

    /** One line of the README's list. */
    public void run(String line) {
        String[] words = line.split(" +");
        var level = server.overworld();
        switch (line.equals("/test runall") ? "test" : words[0]) {
            // Each test function runs once, synchronously, with no ticks between; the game keeps a
            // test running tick by tick until it succeeds or maxTicks runs out.
            case "test" -> tests.forEach((id, test) -> {
                GameTestHelper helper = new GameTestHelper(level);
                try {
                    test.run(helper);
                    System.out.println(id + (helper.succeeded() ? " passed" : " failed: it never succeeded"));
                } catch (RuntimeException e) {
                    System.out.println(id + " failed: " + e.getMessage());
                }
            });
            // The game's op command grants op-permission-level, 4 by default; here op gives only
            // level 2.
            case "op", "deop" -> permission = words[0].equals("op") ? Commands.LEVEL_GAMEMASTERS : 0;
            case "tick" -> {
                // The host's own tick, the nights mod's, then the game bus's.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tickServer();
                    NightCycle.tick(server);
                    // Only the Post event is posted; NeoForge also posts ServerTickEvent.Pre
                    // before each server tick.
                    NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
                }
                System.out.printf("game time %d, day time %d, clock paused %s, nights %s, night %d, moons %d, apocalypse %s%n",
                        level.getGameTime(), level.getDayTime(), server.getOrThrow(WorldClocks.OVERWORLD).value().paused,
                        NightsApi.enabled(server), NightsApi.currentNight(server), NightsApi.moons(server), FrontApi.apocalypseActive(level));
            }
            case "spawn" -> {
                var reason = EntitySpawnReason.valueOf(words[2].toUpperCase());
                var mob = Map.of("zombie", EntityType.ZOMBIE, "cow", EntityType.COW).get(words[1]).create(level, reason);
                boolean cancelled = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, reason)).isCanceled();
                System.out.println(words[1] + (cancelled ? " cancelled" : " spawned"));
            }
            case "disaster" -> System.out.println(
                    FrontApi.allowed(level, DisasterKind.valueOf(words[1].toUpperCase()), player.blockPosition()) ? "allowed" : "blocked");
            case "hud" -> NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphicsExtractor(320)));
            case "logout" -> {
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                server.getPlayers().remove(player);
                Minecraft.getInstance().level = null;
            }
            default -> {
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(server, permission));
                } catch (CommandDispatcher.CommandSyntaxException e) {
                    System.out.println("error: " + e.getMessage());
                }
            }
        }
    }
}
