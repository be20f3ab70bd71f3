package com.torlaria.lasthour;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The COMMON config: the phase lengths in minutes and the night forced at the end. */
public final class LastHourConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** The same range as the left command: 0.05 to 600 minutes. */
    private static final ModConfigSpec.DoubleValue CALM_MINUTES =
            BUILDER.defineInRange("calmMinutes", 60.0, 0.05, 600.0);
    private static final ModConfigSpec.DoubleValue END_MINUTES =
            BUILDER.defineInRange("endMinutes", 60.0, 0.05, 600.0);

    /** The night number the nights mod is forced to in the end phase. */
    public static final ModConfigSpec.IntValue END_NIGHT =
            BUILDER.defineInRange("endNight", 13, 1, 1000);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private LastHourConfig() {}

    /** 1200 ticks a minute: the default hour is 72000 ticks. */
    public static long calmTicks() {
        return Math.round(CALM_MINUTES.get() * 1200);
    }

    public static long endTicks() {
        return Math.round(END_MINUTES.get() * 1200);
    }
}
