/*
 * Plays bulk crafting end to end: a ctrl click on a + button opens the amount screen, a confirmed
 * number sends the execute packet, and the server crafts the whole chain. Results are read from
 * the printed chat, drop and screen lines and from inventory counts. The cases cover the number
 * counting crafts, missing materials, drops from a full inventory, containers given back, a stop
 * at a dropped input, and empty, zero or escape sending nothing.
 */
package com.zaltevan.zaltevan;

import static example.ExampleGame.GLASS_BOTTLE;
import static example.ExampleGame.HONEY_BOTTLE;
import static example.ExampleGame.OAK_LOG;
import static example.ExampleGame.OAK_PLANKS;
import static example.ExampleGame.STICK;
import static example.ExampleGame.SUGAR;
import static example.ExampleGame.WOODEN_PICKAXE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import example.ExampleGame;

/** Bulk craft: the amount screen, the execute packet and the server's executor. */
class ZalteVanExecutorTest {
    private final ExampleGame game = new ExampleGame();

    @Test
    void craftsTheWholeChainInputsFirst() {
        // the box takes digits only: x is dropped
        String out = Play.run(game, "give oak_log 2", "jei wooden_pickaxe ctrl", "key 259", "type x1", "key 257");

        // Key 259 is GLFW backspace and 257 enter. Two logs give 8 planks: 3 go to the pickaxe and
        // 2 to one stick craft of 4 sticks, 2 of which go to the pickaxe, leaving 3 planks and 2
        // sticks.
        assertTrue(out.contains("[chat] クラフト完了: minecraft:wooden_pickaxe x 1"), out);
        assertEquals(1, Play.count(game, WOODEN_PICKAXE));
        assertEquals(3, Play.count(game, OAK_PLANKS));
        assertEquals(2, Play.count(game, STICK));
        assertEquals(0, Play.count(game, OAK_LOG));
        assertNull(game.mc.getScreen());
    }

    @Test
    void theTypedNumberCountsCrafts() {
        // 2 crafts of 4 planks each, not 2 planks
        String out = Play.run(game, "give oak_log 3", "jei oak_planks ctrl", "key 259", "type 2", "key 257");

        assertTrue(out.contains("[chat] クラフト完了: minecraft:oak_planks x 8"), out);
        assertEquals(8, Play.count(game, OAK_PLANKS));
        assertEquals(1, Play.count(game, OAK_LOG));
    }

    @Test
    void listsWhatIsMissingAndTakesNothing() {
        // 作る button: 80 wide under the box, at the screen's centre
        String out = Play.run(game, "give oak_log 1", "jei wooden_pickaxe ctrl", "click 320 200");

        // One log yields only 4 of the 5 planks needed, so one more log is reported, and nothing
        // is crafted or taken.
        assertTrue(out.contains("[chat] 素材が足りません:\n[chat]   minecraft:oak_log x 1\n"), out);
        assertEquals(1, Play.count(game, OAK_LOG));
        assertEquals(0, Play.count(game, OAK_PLANKS));
    }

    @Test
    void overflowIsDropped() {
        // 2240 bamboo is 35 stacks of 64; with 64 logs the inventory is expected full. Key 335 is
        // keypad enter. 64 crafts make 256 planks: 64 fit in the slot the logs leave, and 192 drop
        // as three stacks of 64.
        String out = Play.run(game, "give bamboo 2240", "give oak_log 64", "jei oak_planks ctrl", "key 259", "type 64", "key 335");

        assertEquals(3, out.split("\\[dropped\\] 64 minecraft:oak_planks", -1).length - 1, out);
        assertEquals(64, Play.count(game, OAK_PLANKS));
    }

    @Test
    void givesBackTheContainersOfItsInputs() {
        Play.run(game, "give honey_bottle 2", "jei sugar ctrl", "key 259", "type 2", "key 257");

        // A honey bottle makes 3 sugar and gives its glass bottle back, so 2 crafts leave 6 sugar
        // and 2 bottles.
        assertEquals(6, Play.count(game, SUGAR));
        assertEquals(2, Play.count(game, GLASS_BOTTLE));
        assertEquals(0, Play.count(game, HONEY_BOTTLE));
    }

    @Test
    void stopsWhereADroppedInputIsMissing() {
        // the inventory is full, so the sticks made from bamboo are dropped before the pickaxe needs them
        String out = Play.run(game, "give oak_planks 3", "give bamboo 2240", "jei wooden_pickaxe ctrl", "key 259", "type 1", "key 257");

        // The 3 planks held all go to the pickaxe, so the sticks come from bamboo. The 2 sticks
        // made are dropped, after which the executor reports sticks missing and makes no pickaxe.
        assertTrue(out.contains("[dropped] 2 minecraft:stick\n[chat] 素材が足りません:\n[chat]   minecraft:stick\n"), out);
        assertFalse(out.contains("wooden_pickaxe"), out);
        assertEquals(0, Play.count(game, WOODEN_PICKAXE));
        // The planks are all still there, so nothing is taken for the pickaxe once it stops.
        assertEquals(3, Play.count(game, OAK_PLANKS));
    }

    @Test
    void sendsNothingForAnEmptyBoxZeroOrEsc() {
        // Three openings: enter on a cleared box, enter after typing 0, and escape (256). Each
        // closes the screen without sending a packet, and the log stays.
        String out = Play.run(game, "give oak_log 1",
                "jei oak_planks ctrl", "key 259", "key 257",
                "jei oak_planks ctrl", "key 259", "type 0", "key 257",
                "jei oak_planks ctrl", "key 256");

        assertFalse(out.contains("[packet to server]"), out);
        assertEquals(3, out.split("\\[screen\\] closed", -1).length - 1, out);
        assertEquals(1, Play.count(game, OAK_LOG));
    }
}
