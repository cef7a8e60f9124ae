// Stand-in for Brigadier here (see README): only what the mod and the example call.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();
    private CommandSyntaxException error;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "'");
        return type.cast(arguments.get(name));
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    /** The last argument that did not parse, told when no command matches. */
    public CommandSyntaxException getError() {
        return error;
    }

    public void setError(CommandSyntaxException error) {
        this.error = error;
    }
}
