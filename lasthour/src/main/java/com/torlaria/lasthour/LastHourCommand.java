/*
 * Registers the lasthour command tree and runs its actions against the saved doomsday state. The
 * bare command and status report the phase with the time left. skip, reset and left need
 * gamemaster permission, change the state through Doomsday or by moving the elapsed count, and
 * then end by showing status.
 */
package com.torlaria.lasthour;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** {@code /lasthour} — status for players, skipping and retiming for operators. */
public final class LastHourCommand {

    private LastHourCommand() {}

    /**
     * Permission is checked per subcommand, so players without it can still run the bare command
     * and status.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("lasthour")
                        .executes(LastHourCommand::status)
                        .then(Commands.literal("status").executes(LastHourCommand::status))
                        .then(Commands.literal("skip")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(LastHourCommand::skip))
                        .then(Commands.literal("reset")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(LastHourCommand::reset))
                        .then(Commands.literal("left")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.argument(
                                                "minutes", DoubleArgumentType.doubleArg(0.05, 600))
                                        .executes(LastHourCommand::left))));
    }

    /**
     * The translation key comes from the lowercased phase name, e.g. command.status.end, with the
     * remaining time passed as a clock string. Because remaining is 0 in FOREVER, that phase
     * always shows 0:00.
     */
    private static int status(CommandContext<CommandSourceStack> ctx) {
        DoomData data = DoomData.get(ctx.getSource().getServer());
        ctx.getSource()
                .sendSuccess(
                        () -> Component.translatable(
                                "torlaria_lasthour.command.status."
                                        + data.phase.name().toLowerCase(Locale.ROOT),
                                Doomsday.clock(Doomsday.remaining(data))),
                        false);
        return 1;
    }

    private static int skip(CommandContext<CommandSourceStack> ctx) {
        var server = ctx.getSource().getServer();
        DoomData data = DoomData.get(server);
        switch (data.phase) {
            // beginEnd raises elapsed to at least calmTicks itself, so no preset is needed when
            // skipping out of CALM.
            case CALM -> Doomsday.beginEnd(server, data);
            case END -> {
                // Moves elapsed to the end of both phases, so the saved count matches a finished
                // run before beginForever sets FOREVER and tick stops changing it.
                data.elapsed = LastHourConfig.calmTicks() + LastHourConfig.endTicks();
                Doomsday.beginForever(server, data);
            }
            case FOREVER -> {
                ctx.getSource()
                        .sendFailure(Component.translatable("torlaria_lasthour.command.over"));
                // Nothing is changed in FOREVER, and 0 reports the command as failed.
                return 0;
            }
        }
        // Status is shown only after the change, so a successful skip returns its 1.
        return status(ctx);
    }

    /**
     * Reset works from any phase, FOREVER included, and then reports a fresh quiet hour.
     */
    private static int reset(CommandContext<CommandSourceStack> ctx) {
        Doomsday.reset(ctx.getSource().getServer());
        return status(ctx);
    }

    private static int left(CommandContext<CommandSourceStack> ctx) {
        var server = ctx.getSource().getServer();
        DoomData data = DoomData.get(server);
        // Minutes convert at 1200 ticks each (20 per second). The allowed range of 0.05 to 600
        // gives 60 to 720000 ticks; for example, 2.5 minutes becomes 3000.
        long ticks = Math.round(DoubleArgumentType.getDouble(ctx, "minutes") * 1200);
        if (data.phase == Phase.CALM) {
            // Elapsed is set so that remaining returns the requested ticks. If calmTicks were
            // 72000, a request for 3000 gives elapsed 69000. A request longer than the calm clamps
            // to 0, which leaves the full calm.
            data.elapsed = Math.max(0, LastHourConfig.calmTicks() - ticks);
        } else if (data.phase == Phase.END) {
            // Never move the elapsed time back before the start of the end phase.
            data.elapsed = Math.max(
                    LastHourConfig.calmTicks(),
                    LastHourConfig.calmTicks() + LastHourConfig.endTicks() - ticks);
        }
        // In FOREVER neither branch changes anything, but the state is still marked dirty and sent
        // to players.
        data.setDirty();
        LastHourNetwork.syncAll(server, data);
        return status(ctx);
    }
}
