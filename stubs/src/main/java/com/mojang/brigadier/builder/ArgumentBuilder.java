package com.mojang.brigadier.builder;

import com.mojang.brigadier.CommandDispatcher.Command;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

// Stand-in for brigadier's literal and argument builders: a node of the command tree (type is null for a literal).
public class ArgumentBuilder<S> {
    public final String name;
    public final DoubleArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public ArgumentBuilder(String name, DoubleArgumentType type) { this.name = name; this.type = type; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
}
