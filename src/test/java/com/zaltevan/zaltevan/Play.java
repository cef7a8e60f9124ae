/*
 * Test helpers around ExampleGame. run feeds action lines to a game and capture returns all that
 * standard output received meanwhile, which is how tests read chat, packet, screen and drop lines.
 * count totals one item across the player's inventory list.
 */
package com.zaltevan.zaltevan;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import example.ExampleGame;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Plays lines as the example does and returns what the game printed meanwhile. */
final class Play {
    private Play() {}

    static String run(ExampleGame game, String... lines) {
        return capture(() -> {
            for (String line : lines) game.run(line);
        });
    }

    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restores the real output even when the action throws, so a failed assertion inside
            // does not swallow the output of later tests.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static int count(ExampleGame game, Item item) {
        // Adds up every matching stack, so separate stacks of 1 and 2 planks count as 3.
        return game.player.m_150109_().f_35974_.stream()
                .filter(s -> !s.m_41619_() && s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }
}
