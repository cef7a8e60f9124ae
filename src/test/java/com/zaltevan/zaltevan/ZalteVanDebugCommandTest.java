/*
 * Runs /zaltevan through the server's command dispatcher. The command prints the resolver's plan
 * for an item and count in chat without changing the inventory, reports an unknown item and a
 * source with no player in red, and is not found at all for sources below permission level 2.
 */
package com.zaltevan.zaltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import example.ExampleGame;

import net.minecraft.server.level.ServerPlayer;

class ZalteVanDebugCommandTest {
    private final ExampleGame game = new ExampleGame();

    @Test
    void printsCraftsRawMaterialsAndRemainders() {
        Play.run(game, "give oak_log 1");

        // With 1 log held: the pickaxe needs 3 planks and 2 sticks; one stick craft turns 2 planks
        // into 4 sticks, so 5 planks take 2 plank crafts (8 planks) and 2 logs, one of them held.
        // That leaves 3 planks and 2 sticks over.
        assertEquals("""
                [chat] === crafts (レシピ x 回数) ===
                [chat]   minecraft:oak_planks x 2回
                [chat]   minecraft:stick x 1回
                [chat]   minecraft:wooden_pickaxe x 1回
                [chat] === rawMaterialsNeeded (集める必要がある素材) ===
                [chat]   minecraft:oak_log x 1
                [chat] === remainders (端数で余る分) ===
                [chat]   minecraft:oak_planks x 3
                [chat]   minecraft:stick x 2
                """, Play.run(game, "/zaltevan wooden_pickaxe 1"));
        // An id without a namespace is read as minecraft's, so both forms print the same plan.
        assertEquals(Play.run(game, "/zaltevan wooden_pickaxe 1"), Play.run(game, "/zaltevan minecraft:wooden_pickaxe 1"));
        assertEquals(1, Play.count(game, ExampleGame.OAK_LOG));
    }

    @Test
    void refusesUnknownItemsAndSourcesWithoutPlayer() {
        assertEquals("[chat] (red) 不明なアイテム: minecraft:gold_nugget\n", Play.run(game, "/zaltevan gold_nugget 1"));
        // The server's own source has no player, so the refusal goes to the server output rather
        // than chat.
        assertEquals("[server] (red) プレイヤーからのみ実行できます\n", Play.capture(() -> {
            try {
                game.server.getDispatcher().execute("zaltevan stick 1", game.server.createCommandSourceStack());
            } catch (CommandSyntaxException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    void isNoCommandBelowPermissionLevelTwo() {
        // At level 1 the command node is left out for this source, so the dispatcher finds no
        // command and throws.
        ServerPlayer guest = new ServerPlayer(game.server, 1);
        assertThrows(CommandSyntaxException.class,
                () -> game.server.getDispatcher().execute("zaltevan stick 1", guest.createCommandSourceStack()));
    }
}
