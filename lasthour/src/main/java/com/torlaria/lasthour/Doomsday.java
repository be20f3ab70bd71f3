package com.torlaria.lasthour;

import com.torlaria.api.DisasterGate;
import com.torlaria.api.FrontApi;
import com.torlaria.nights.NightCycle;
import com.torlaria.nights.NightsApi;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

/** The three phases: the quiet hour, the end hours, and what follows. */
public final class Doomsday {

    /** Spawn reasons blocked for monsters during the quiet hour. SPAWNER is not among them. */
    private static final Set<EntitySpawnReason> CALM_BLOCKED = EnumSet.of(
            EntitySpawnReason.NATURAL,
            EntitySpawnReason.CHUNK_GENERATION,
            EntitySpawnReason.STRUCTURE,
            EntitySpawnReason.PATROL,
            EntitySpawnReason.REINFORCEMENT,
            EntitySpawnReason.JOCKEY);

    /** Ticks remaining when warnings fire: 5 min, 60 s, 10 s. */
    private static final long[] WARNINGS = { 5 * 60 * 20, 60 * 20, 10 * 20 };

    /** Disasters are only allowed once the quiet hour is over. */
    public static final DisasterGate GATE =
            (level, kind, pos) -> DoomData.get(level.getServer()).phase != Phase.CALM;

    /** Whether a spawn is blocked in the given phase. */
    public static boolean blocksSpawn(Phase phase, Mob mob, EntitySpawnReason reason) {
        // Only hostile mobs (Enemy) with a listed reason are blocked, and only in CALM. Spawner
        // mobs and animals always pass.
        return phase == Phase.CALM
                && mob instanceof Enemy
                && CALM_BLOCKED.contains(reason);
    }

    /** Ticks left in the current phase. FOREVER has none. */
    public static long remaining(DoomData data) {
        return switch (data.phase) {
            // Clamped at zero, so an elapsed past the boundary reads 0, not a negative number.
            // With, say, 72000 calm ticks and 71000 elapsed, 1000 remain.
            case CALM -> Math.max(0, LastHourConfig.calmTicks() - data.elapsed);
            // END counts toward calmTicks + endTicks, because elapsed runs from the start of the
            // whole run.
            case END -> Math.max(
                    0, LastHourConfig.calmTicks() + LastHourConfig.endTicks() - data.elapsed);
            case FOREVER -> 0;
        };
    }

    /** Every tick: warn in the calm, keep the nights off until the end, and run out the clock. */
    public static void tick(MinecraftServer server) {
        DoomData data = DoomData.get(server);
        // Returning before the increment keeps elapsed frozen once FOREVER is reached.
        if (data.phase == Phase.FOREVER) {
            return;
        }
        // The increment comes before the checks, so the tick on which elapsed reaches calmTicks
        // also switches the phase.
        data.elapsed++;
        data.setDirty();

        if (data.phase == Phase.CALM) {
            // Checked every tick, so nights switched on from elsewhere are turned off again during
            // the calm.
            if (NightsApi.enabled(server)) {
                NightsApi.setEnabled(server, false);
            }
            long left = remaining(data);
            for (long watch : WARNINGS) {
                // Exact match: each warning fires on one tick only, and a jump in elapsed past a
                // mark skips that warning.
                if (left == watch) {
                    announce(
                            server,
                            Component.translatable("torlaria_lasthour.warning.title", clock(left))
                                    .withStyle(ChatFormatting.RED),
                            Component.translatable("torlaria_lasthour.warning.subtitle")
                                    .withStyle(ChatFormatting.GRAY),
                            SoundEvents.BELL_BLOCK,
                            0.5f);
                }
            }
            if (left <= 0) {
                beginEnd(server, data);
            }
        } else if (data.phase == Phase.END && remaining(data) <= 0) {
            beginForever(server, data);
        }

        // Regular sync once a second of game time. Phase changes sync on their own.
        if (server.overworld().getGameTime() % 20 == 0) {
            LastHourNetwork.syncAll(server, data);
        }
    }

    /**
     * The overworld clock, looked up on each call; throws if the registry lacks it.
     */
    private static Holder<WorldClock> overworldClock(MinecraftServer server) {
        return server.registryAccess().lookupOrThrow(Registries.WORLD_CLOCK)
                .getOrThrow(WorldClocks.OVERWORLD);
    }

    /** Phase two: nights are forced and endless, time is frozen, apocalypse is on. */
    public static void beginEnd(MinecraftServer server, DoomData data) {
        data.phase = Phase.END;
        // Skipping in early still leaves a full endTicks to run, because remaining counts from
        // calmTicks.
        data.elapsed = Math.max(data.elapsed, LastHourConfig.calmTicks());
        data.setDirty();

        long ticks = remaining(data);
        NightsApi.setEnabled(server, true);
        // A fresh run, not a resumed one.
        NightsApi.restartRun(server);
        // Deaths during the end phase don't end the run.
        NightsApi.setDeathEndsRun(server, false);
        // The night lasts the phase length plus 40 ticks. The int cast assumes the phase fits in
        // an int.
        NightsApi.forceNight(
                server, LastHourConfig.END_NIGHT.get(), 6, (int) ticks + 40);
        // Set the time to midnight.
        NightCycle.setTimeOfDay(server, 18_000);
        // Freeze the overworld clock.
        server.clockManager().setPaused(overworldClock(server), true);
        // Whole seconds, rounded down, plus two: 72000 ticks give 3602.
        FrontApi.globalApocalypse(server.overworld(), (int) (ticks / 20) + 2);

        announce(
                server,
                Component.translatable("torlaria_lasthour.end.title")
                        .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                Component.translatable("torlaria_lasthour.end.subtitle", clock(ticks))
                        .withStyle(ChatFormatting.RED),
                SoundEvents.WITHER_SPAWN,
                0.5f);
        LastHourNetwork.syncAll(server, data);
    }

    /** Phase three: the doomsday ends, the mod steps aside for good. */
    public static void beginForever(MinecraftServer server, DoomData data) {
        // elapsed is left as it is. remaining reports 0 for FOREVER whatever its value.
        data.phase = Phase.FOREVER;
        data.setDirty();

        // Stop the disasters and hand the world back its rules.
        FrontApi.stopApocalypse(server.overworld());
        // Undoes each change beginEnd made: apocalypse, forced night, death rule, nights and the
        // paused clock.
        NightsApi.clearForcedNight(server);
        NightsApi.resetDeathRule(server);
        NightsApi.setEnabled(server, false);
        server.clockManager().setPaused(overworldClock(server), false);
        NightCycle.setTimeOfDay(server, 0);

        announce(
                server,
                Component.translatable("torlaria_lasthour.forever.title")
                        .withStyle(ChatFormatting.GOLD),
                Component.translatable("torlaria_lasthour.forever.subtitle")
                        .withStyle(ChatFormatting.YELLOW),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                1f);
        LastHourNetwork.syncAll(server, data);
    }

    /** Back to a fresh quiet hour, whatever happened before. */
    public static void reset(MinecraftServer server) {
        DoomData data = DoomData.get(server);
        // Only END has live side effects. beginForever already undid them, and CALM never set
        // them.
        if (data.phase == Phase.END) {
            FrontApi.stopApocalypse(server.overworld());
            NightsApi.clearForcedNight(server);
            NightsApi.resetDeathRule(server);
            server.clockManager().setPaused(overworldClock(server), false);
        }
        data.phase = Phase.CALM;
        data.elapsed = 0;
        data.setDirty();
        NightsApi.setEnabled(server, false);
        LastHourNetwork.syncAll(server, data);
    }

    static void announce(
            MinecraftServer server, Component title, Component subtitle, SoundEvent sound, float pitch) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Fade in 10 ticks, hold 80 and fade out 20: half a second, four seconds and one
            // second.
            player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 80, 20));
            player.connection.send(new ClientboundSetTitleTextPacket(title));
            player.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
            player.level()
                    .playSound(null, player.blockPosition(), sound, SoundSource.MASTER, 1f, pitch);
        }
    }

    /** A tick count as a clock: 14400 becomes "12:00". */
    public static String clock(long ticks) {
        // Rounds up to whole seconds, so any time left shows at least 0:01: 21 ticks give 0:02.
        // Negative input shows 0:00.
        long seconds = Math.max(0, (ticks + 19) / 20);
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    private Doomsday() {}
}
