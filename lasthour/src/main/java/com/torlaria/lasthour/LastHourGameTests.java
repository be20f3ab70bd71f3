/*
 * Registers one game test that walks the doomsday through its phases by writing elapsed directly
 * and calling Doomsday.tick, instead of waiting for the real timer. The test function goes into a
 * deferred register of test functions under the name phases, and registerTests binds that same key
 * to an environment and a structure. The test shares the global saved state, so it starts and
 * finishes with Doomsday.reset.
 */
package com.torlaria.lasthour;

import com.torlaria.api.DisasterKind;
import com.torlaria.api.FrontApi;
import com.torlaria.nights.Moon;
import com.torlaria.nights.NightCycle;
import com.torlaria.nights.NightsApi;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Drives the whole doomsday by setting the clock instead of waiting real minutes. */
public final class LastHourGameTests {

    public static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, LastHour.MODID);

    private LastHourGameTests() {}

    static {
        // This id must match the key built in registerTests, because the test instance looks the
        // function up by that resource key.
        FUNCTIONS.register("phases", () -> LastHourGameTests::phases);
    }

    public static void registerTests(RegisterGameTestsEvent event) {
        var environment = event.registerEnvironment(LastHour.id("phases"));
        var data = new TestData<>(
                environment,
                Identifier.fromNamespaceAndPath("torlaria", "gametest/empty"),
                400,
                0,
                true,
                Rotation.NONE,
                false,
                1,
                1,
                true,
                40);
        // The function key is made from the same phases id that the static block registers.
        event.registerTest(
                LastHour.id("phases"),
                new FunctionGameTestInstance(
                        ResourceKey.create(Registries.TEST_FUNCTION, LastHour.id("phases")), data));
    }

    /** calm -> end -> forever, plus a clean return to a quiet hour. */
    private static void phases(GameTestHelper helper) {
        var level = helper.getLevel();
        MinecraftServer server = level.getServer();
        // Resetting first makes the test independent of whatever phase an earlier run or a live
        // world left behind.
        Doomsday.reset(server);

        DoomData data = DoomData.get(server);
        BlockPos at = helper.absolutePos(new BlockPos(1, 1, 1));

        // The quiet hour: no nights, no disasters, no natural hordes.
        Doomsday.tick(server);
        // One tick after a reset leaves elapsed at 1, still inside the calm, and that tick also
        // switches nights off.
        helper.assertValueEqual(data.phase, Phase.CALM, Component.literal("starting phase"));
        helper.assertFalse(
                NightsApi.enabled(server), Component.literal("nights running during the calm"));
        // Doomsday.GATE refuses disasters while the phase is CALM, and this checks that refusal
        // through FrontApi.allowed.
        helper.assertFalse(
                FrontApi.allowed(level, DisasterKind.EARTHQUAKE, at),
                Component.literal("disaster allowed during the calm"));

        // The mobs are only created, not added to the level, so they just feed blocksSpawn's type
        // check and are discarded at the end.
        Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
        Cow cow = EntityType.COW.create(level, EntitySpawnReason.NATURAL);
        helper.assertTrue(
                Doomsday.blocksSpawn(Phase.CALM, zombie, EntitySpawnReason.NATURAL),
                Component.literal("natural zombie allowed in the calm"));
        // A spawn is blocked only when the phase is CALM, the mob is an Enemy and the reason is in
        // CALM_BLOCKED. Each of the three false cases breaks one condition: SPAWNER as the reason,
        // a cow, and the END phase.
        helper.assertFalse(
                Doomsday.blocksSpawn(Phase.CALM, zombie, EntitySpawnReason.SPAWNER),
                Component.literal("spawner zombie blocked"));
        helper.assertFalse(
                Doomsday.blocksSpawn(Phase.CALM, cow, EntitySpawnReason.NATURAL),
                Component.literal("cow blocked"));
        helper.assertFalse(
                Doomsday.blocksSpawn(Phase.END, zombie, EntitySpawnReason.NATURAL),
                Component.literal("zombie blocked at the end"));

        // The clock decides.
        data.elapsed = LastHourConfig.calmTicks() - 1;
        // Starting one tick short of calmTicks means this single tick brings remaining to 0 and
        // calls beginEnd, the same path a live run takes.
        Doomsday.tick(server);
        helper.assertValueEqual(data.phase, Phase.END, Component.literal("phase after the calm"));
        helper.assertTrue(NightsApi.enabled(server), Component.literal("nights not running at the end"));
        // The forced night has the configured number and both moons.
        NightCycle.tick(server);
        // NightCycle is ticked once before these reads, after beginEnd has forced the night
        // numbered END_NIGHT.
        helper.assertValueEqual(
                NightsApi.currentNight(server),
                LastHourConfig.END_NIGHT.get(),
                Component.literal("end night number"));
        helper.assertTrue(
                Moon.blue(NightsApi.moons(server)) && Moon.red(NightsApi.moons(server)),
                Component.literal("both moons"));
        // The apocalypse was started by beginEnd's globalApocalypse call, and GATE now lets
        // disasters through since the phase is no longer CALM.
        helper.assertTrue(FrontApi.apocalypseActive(level), Component.literal("apocalypse not running"));
        helper.assertTrue(
                FrontApi.allowed(level, DisasterKind.EARTHQUAKE, at),
                Component.literal("disaster blocked at the end"));

        // Forever, by the calendar.
        data.elapsed = LastHourConfig.calmTicks() + LastHourConfig.endTicks() - 1;
        // Again one tick short, this time of calmTicks plus endTicks, so this tick reaches zero
        // remaining in END and runs beginForever.
        Doomsday.tick(server);
        helper.assertValueEqual(data.phase, Phase.FOREVER, Component.literal("phase after the end"));
        // beginForever stops the apocalypse and switches nights off, which these checks confirm.
        helper.assertFalse(FrontApi.apocalypseActive(level), Component.literal("apocalypse still running"));
        helper.assertFalse(
                NightsApi.enabled(server), Component.literal("nights still running forever"));
        // Disasters stay allowed in FOREVER because GATE refuses them only in CALM.
        helper.assertTrue(
                FrontApi.allowed(level, DisasterKind.EARTHQUAKE, at),
                Component.literal("disaster blocked forever"));

        // Forever means forever.
        long frozen = data.elapsed;
        // tick returns before incrementing when the phase is FOREVER, so elapsed must keep its
        // frozen value.
        Doomsday.tick(server);
        helper.assertValueEqual(data.elapsed, frozen, Component.literal("timer kept running forever"));

        // And the server can be taken back to the start without a restart.
        Doomsday.reset(server);

        // Discard the entities created for the checks.
        zombie.discard();
        cow.discard();
        // Reaching succeed means every assertion above held, since a failing assert throws and
        // ends the test first.
        helper.succeed();
    }
}
