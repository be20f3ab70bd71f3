/*
 * Drives the mod through the Host's text lines and checks what it prints: the permission gate on
 * commands, the five-minute warning, the end phase's effects and their reset, persistence across a
 * restart, spawn filtering, the HUD and the config file. Each test starts a fresh Host on its own
 * temp directory, with LastHour as the mod class and LastHourHud as a subscriber. The run helper
 * captures standard output while the lines execute.
 */
package com.torlaria.lasthour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlaria.lasthour.client.LastHourHud;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the mod as the example host loads it, with the host's own lines. */
class LastHourTest {

    /**
     * The Host keeps run/world and run/config here, so calling start() again on the same directory
     * reads back what the previous server saved.
     */
    @TempDir
    Path run;
    private Host host;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Calling this again mid-test replaces the host; its constructor also replaces the static
        // NeoForge.EVENT_BUS, so the old host's subscribers stop receiving events.
        host = new Host(run, LastHour.class.getName(), LastHourHud.class.getName());
    }

    /** What the host prints for these lines. */
    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is global, so the finally block puts the old stream back even when a line
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) {
                host.run(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void gameTestPasses() {
        // reduce keeps the later line each time, so only the last printed line is compared.
        assertEquals("torlaria_lasthour:phases passed", run("/test runall").lines().reduce((a, b) -> b).get());
    }

    @Test
    void commandsNeedPermissionToSteerThePhases() {
        assertEquals("Quiet hour: 60:00 left\nQuiet hour: 60:00 left\n", run("/lasthour", "/lasthour status"));
        // Splitting on the error text gives one more piece than there are matches, hence the -1:
        // all three steering commands must fail without op.
        assertEquals(3, run("/lasthour skip", "/lasthour reset", "/lasthour left 1").split("error: Unknown").length - 1);
        // 2.5 minutes is 150 seconds, printed as 2:30.
        assertEquals("Quiet hour: 2:30 left\n", run("op", "/lasthour left 2.5"));
        assertTrue(run("/lasthour skip").endsWith("The end: 60:00 left\n"));
        // In END, left never reaches back before the start of the end.
        assertEquals("The end: 60:00 left\n", run("/lasthour left 600"));
        assertTrue(run("/lasthour skip").endsWith("Forever: the clock stopped at 0:00\n"));
        assertEquals("error: The last hour is already over\n", run("/lasthour skip"));
        // 0.01 is below the argument's minimum of 0.05, so parsing fails before the command runs.
        assertTrue(run("/lasthour left 0.01").startsWith("error: The number must be from 0.05"));
    }

    @Test
    void warnsOnceAtFiveMinutes() {
        // 5.05 minutes is 6060 ticks, so the 6000-tick mark is crossed after 60 of the 120 ticks.
        run("op", "/lasthour left 5.05");
        String printed = run("tick 120");
        // Two pieces mean the title appears exactly once, since more output follows it.
        assertEquals(2, printed.split("ClientboundSetTitleTextPacket\\[text=5:00 left]").length);
        assertTrue(printed.contains("SubtitleTextPacket[text=The last hour is running out]\nsound block.bell.use"));
    }

    @Test
    void theEndTurnsOnAndResetUndoesIt() {
        // 0.05 minutes is 60 ticks, the shortest calm allowed. The 61st tick lets NightCycle.tick,
        // which the host runs before the game-bus tick, apply a night forced during the previous
        // tick.
        run("op", "/lasthour left 0.05");
        assertTrue(run("tick 61").endsWith(
                "day time 18000, clock paused true, nights true, night 13, moons 6, apocalypse true\n"));
        assertTrue(run("/lasthour reset", "tick 1").endsWith(
                "clock paused false, nights false, night 1, moons 0, apocalypse false\n"));
    }

    @Test
    void stateSurvivesARestart() throws Exception {
        // 20 ticks is one second, so 150 s minus 1 s shows 2:29 after the restart.
        run("op", "/lasthour left 2.5", "tick 20");
        host.server.stop();
        start();
        assertEquals("Quiet hour: 2:29 left\n", run("/lasthour"));
        // An unknown phase name: the reload falls back to the calm phase but keeps elapsed, 100
        // ticks being 5 s, hence 59:55.
        Files.writeString(run.resolve("world/data/torlaria_lasthour/doomsday"), "{\"elapsed\":100,\"phase\":\"NOON\"}");
        start();
        assertEquals("Quiet hour: 59:55 left\n", run("/lasthour"));
    }

    @Test
    void onlyNaturalMonstersAreKeptOutOfTheCalm() {
        // Only the natural zombie is stopped: the cow is not a monster and the spawner reason is
        // not natural.
        assertEquals("zombie cancelled\ncow spawned\nzombie spawned\n",
                run("spawn zombie natural", "spawn cow natural", "spawn zombie spawner"));
        run("op", "/lasthour skip");
        assertEquals("zombie spawned\n", run("spawn zombie natural"));
    }

    @Test
    void hudDrawsWhatTheServerSent() {
        run("op", "/lasthour left 2.5");
        assertTrue(run("hud").contains("text 'Calm 2:30'"));
        run("/lasthour skip");
        assertTrue(run("hud").contains("text 'THE END 60:00'"));
        run("/lasthour skip");
        // In FOREVER the HUD draws nothing.
        assertEquals("", run("hud"));
        run("/lasthour reset", "logout");
        // After logout nothing is drawn, even though reset put the phase back to the calm one.
        assertEquals("", run("hud"));
    }

    @Test
    void configSetsTheCalmLength() throws Exception {
        Files.createDirectories(run.resolve("config"));
        // The file is written before start() so the new Host loads it; 2 minutes is 2400 ticks,
        // shown as 2:00.
        Files.writeString(run.resolve("config/torlaria_lasthour-common.toml"), "calmMinutes = 2\n");
        start();
        assertEquals("Quiet hour: 2:00 left\n", run("/lasthour"));
    }
}
