package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import com.mojang.brigadier.context.CommandContext;

// Stand-in for brigadier's double argument: a number within its range.
public record DoubleArgumentType(double min, double max) {
    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

    public static double getDouble(CommandContext<?> context, String name) { return (Double) context.arguments().get(name); }

    public Double parse(String word) throws CommandSyntaxException {
        try {
            double value = Double.parseDouble(word);
            if (value >= min && value <= max) return value;
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number, found " + word);
        }
        // Brigadier gives separate too-low and too-high messages; this stub gives one range
        // message.
        throw new CommandSyntaxException("The number must be from " + min + " to " + max + ", found " + word);
    }
}
