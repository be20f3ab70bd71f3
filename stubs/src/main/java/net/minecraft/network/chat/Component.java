package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

// Stand-in for the game's text: a literal, or a key filled in from its namespace's en_us lang file.
public record Component(String text, Object[] args, boolean translate) {
    private static final Map<String, Map<?, ?>> LANG = new HashMap<>();

    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }

    public static Component literal(String text) { return new Component(text, new Object[0], false); }

    /** Styles only colour the text on screen, which no stand-in draws. */
    public Component withStyle(ChatFormatting... formats) { return this; }

    public String getString() {
        if (!translate) return text;
        Map<?, ?> lang = LANG.computeIfAbsent(text.substring(0, Math.max(0, text.indexOf('.'))), namespace -> {
            var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        });
        // An unknown key shows as itself, as in the game.
        return String.format(String.valueOf(lang.containsKey(text) ? lang.get(text) : text), args);
    }

    @Override
    public String toString() { return getString(); }
}
