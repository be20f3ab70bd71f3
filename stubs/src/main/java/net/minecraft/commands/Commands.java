package net.minecraft.commands;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import java.util.function.Predicate;

// Stand-in for the game's command helpers.
public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }

    /**
     * Takes only a double type here; the game's version accepts any ArgumentType.
     */
    public static ArgumentBuilder<CommandSourceStack> argument(String name, DoubleArgumentType type) { return new ArgumentBuilder<>(name, type); }

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.permission() >= level; }
}
