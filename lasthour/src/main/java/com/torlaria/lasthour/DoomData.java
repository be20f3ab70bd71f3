/*
 * Keeps the doomsday clock as saved data on the overworld. get either finds the stored copy or
 * creates an empty one in CALM at zero ticks. The codec built from save and load turns it into a
 * tag holding the elapsed tick count and the phase name, and back again.
 */
package com.torlaria.lasthour;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Overworld-saved state: the current phase and the ticks elapsed. */
public final class DoomData extends SavedData {

    /**
     * The constructor supplies the fresh instance, and save/load map it to a CompoundTag.
     */
    public static final SavedDataType<DoomData> TYPE = new SavedDataType<>(
            LastHour.id("doomsday"),
            DoomData::new,
            CompoundTag.CODEC.xmap(DoomData::load, DoomData::save));

    /** Ticks that have passed since the run started. */
    public long elapsed;
    public Phase phase = Phase.CALM;

    public static DoomData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    private CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putLong("elapsed", elapsed);
        tag.putString("phase", phase.name());
        return tag;
    }

    private static DoomData load(CompoundTag tag) {
        DoomData data = new DoomData();
        data.elapsed = tag.getLongOr("elapsed", 0L);
        try {
            // A missing phase key falls back to CALM. An unknown name makes valueOf throw, and the
            // catch falls back to CALM too, so a bad save restarts the quiet hour but keeps its
            // elapsed count.
            data.phase = Phase.valueOf(tag.getStringOr("phase", Phase.CALM.name()));
        } catch (IllegalArgumentException bad) {
            data.phase = Phase.CALM;
        }
        return data;
    }
}
