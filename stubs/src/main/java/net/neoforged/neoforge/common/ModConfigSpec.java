package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

// Stand-in for NeoForge's config spec: each value loads from its key, or takes its default when the
// key is missing or out of range.
public record ModConfigSpec(Map<String, ConfigValue<?>> values) {
    public void load(Map<String, String> file) { values.forEach((key, value) -> value.load(file.get(key))); }

    public static class ConfigValue<T extends Comparable<T>> {
        private final T fallback, min, max;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(T fallback, T min, T max, Function<String, T> parser) {
            this.fallback = this.value = fallback;
            this.min = min;
            this.max = max;
            this.parser = parser;
        }

        public T get() { return value; }

        void load(String text) {
            // Text that does not parse as a number throws here, while NeoForge corrects the value
            // to its default.
            T parsed = text == null ? fallback : parser.apply(text);
            value = parsed.compareTo(min) < 0 || parsed.compareTo(max) > 0 ? fallback : parsed;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int fallback, int min, int max) { super(fallback, min, max, Integer::valueOf); }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double fallback, double min, double max) { super(fallback, min, max, Double::valueOf); }
    }

    public static final class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public IntValue defineInRange(String key, int fallback, int min, int max) { return define(key, new IntValue(fallback, min, max)); }

        public DoubleValue defineInRange(String key, double fallback, double min, double max) { return define(key, new DoubleValue(fallback, min, max)); }

        private <V extends ConfigValue<?>> V define(String key, V value) {
            values.put(key, value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
}
