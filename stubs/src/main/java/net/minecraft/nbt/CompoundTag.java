package net.minecraft.nbt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

// Stand-in for the game's NBT compound: named longs and strings, written as JSON.
public record CompoundTag(JsonObject json) {
    public static final Codec<CompoundTag> CODEC =
            new Codec<>(tag -> tag.json.toString(), text -> new CompoundTag(JsonParser.parseString(text).getAsJsonObject()));

    public CompoundTag() { this(new JsonObject()); }

    public void putLong(String key, long value) { json.addProperty(key, value); }

    public void putString(String key, String value) { json.addProperty(key, value); }

    /**
     * The game gives the fallback for a non-numeric tag; here a non-numeric string throws.
     */
    public long getLongOr(String key, long fallback) { return json.has(key) ? json.get(key).getAsLong() : fallback; }

    public String getStringOr(String key, String fallback) { return json.has(key) ? json.get(key).getAsString() : fallback; }
}
