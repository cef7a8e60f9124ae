// Stand-in for Brigadier here (see README): only what the mod and the example call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses the line word by word from the root, leaving out nodes the source may not use, and runs the command it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = root.find(input.split(" ", -1), 0, context);
        if (command != null) return command.run(context);
        if (context.getError() != null) throw context.getError();
        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
