// Stand-in for Brigadier here (see README): only what the mod and the example call.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

/**
 * A word matches only when it equals the literal exactly; in Brigadier a node built from the
 * builder does this matching, not the builder itself.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    protected String getName() {
        return literal;
    }

    @Override
    protected boolean accept(String word, CommandContext<S> context) {
        return word.equals(literal);
    }
}
