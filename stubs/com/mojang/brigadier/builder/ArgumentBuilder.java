// Stand-in for Brigadier here (see README): only what the mod and the example call.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

/** Here the builder is its own command node. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected abstract T getThis();

    protected abstract String getName();

    /** Reads one word into the context; false when this node does not take it. */
    protected abstract boolean accept(String word, CommandContext<S> context);

    public T then(ArgumentBuilder<S, ?> child) {
        children.removeIf(c -> c.getName().equals(child.getName()));
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** The command at the end of words[index..], or null when they lead to none. */
    public Command<S> find(String[] words, int index, CommandContext<S> context) {
        if (index == words.length) return command;
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(context.getSource()) && child.accept(words[index], context)) {
                Command<S> found = child.find(words, index + 1, context);
                if (found != null) return found;
            }
        }
        return null;
    }
}
