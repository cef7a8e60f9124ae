// Stand-in for Brigadier here (see README): only what the mod and the example call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Here an argument is one space-separated word. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
