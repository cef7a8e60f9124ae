/*
 * Drives the recipe tree screen that a ctrl+shift click on the torch's + button opens, with one
 * charcoal in the inventory. Each draw renders the open screen into a fresh GuiGraphics and reads
 * back the recorded items and texts, with their positions and the colour behind each item. The
 * tests check node order and recipe-type colours, cycling a node that has two recipes, panning,
 * zooming around the cursor within its limits, and closing.
 */
package com.zaltevan.zaltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.ExampleGame;

import net.minecraft.client.gui.GuiGraphics;

class RecipeTreeScreenTest {
    /**
     * Background colours expected behind crafting and smelting nodes, compared as hex strings
     * built from the drawn items.
     */
    private static final int CRAFTING = 0xFF333333;
    private static final int SMELTING = 0xFF4A3319;

    /**
     * JUnit makes a new instance for each test, so every test starts from its own game, inventory
     * and screen.
     */
    private final ExampleGame game = new ExampleGame();

    @BeforeEach
    void openTorchTree() {
        Play.run(game, "give charcoal 1", "jei torch ctrl shift");
    }

    private GuiGraphics draw() {
        GuiGraphics g = new GuiGraphics();
        game.mc.getScreen().m_88315_(g, 0, 0, 0f);
        return g;
    }

    private List<String> items() {
        return draw().items.stream().map(i -> i.what() + " " + Integer.toHexString(i.color())).toList();
    }

    @Test
    void showsTheChainAcrossRecipeTypes() {
        // Items come row by row: the torch; then charcoal on the smelting colour and the stick;
        // then the log the charcoal is smelted from and the 2 planks for the stick; then the log
        // for the planks. Leaf logs are expected on the crafting colour.
        assertEquals(List.of(
                "1 minecraft:torch " + Integer.toHexString(CRAFTING),
                "1 minecraft:charcoal " + Integer.toHexString(SMELTING),
                "1 minecraft:stick " + Integer.toHexString(CRAFTING),
                "1 minecraft:oak_log " + Integer.toHexString(CRAFTING),
                "2 minecraft:oak_planks " + Integer.toHexString(CRAFTING),
                "1 minecraft:oak_log " + Integer.toHexString(CRAFTING)), items());
        // The stick has two crafting recipes, and its node shows that the first of them is in use.
        assertTrue(draw().texts.stream().anyMatch(t -> t.what().equals("1/2")));
    }

    @Test
    void clickOnANodeWithTwoRecipesCyclesItAndRebuildsItsChildren() {
        // the stick node's centre: one row below the root, right of the charcoal node
        Play.run(game, "click 346 114");

        // Cycled to the bamboo recipe, the stick needs 2 bamboo, which has no recipe, so the
        // planks and their log leave the tree.
        assertEquals(List.of("1 minecraft:torch", "1 minecraft:charcoal", "1 minecraft:stick",
                        "1 minecraft:oak_log", "2 minecraft:bamboo"),
                draw().items.stream().map(GuiGraphics.Drawn::what).toList());
        assertTrue(draw().texts.stream().anyMatch(t -> t.what().equals("2/2")));
    }

    @Test
    void dragPansAndTheWheelZoomsAroundTheCursorWithinBounds() {
        // Item 0 is the root torch node.
        GuiGraphics.Drawn root = draw().items.get(0);
        Play.run(game, "drag 100 300 150 320");
        GuiGraphics.Drawn moved = draw().items.get(0);
        // A drag moves every node by exactly its delta, here 50 right and 20 down.
        assertEquals(List.of(root.x() + 50, root.y() + 20), List.of(moved.x(), moved.y()));

        // the root node's centre stays under the cursor while zooming in
        int centreX = moved.x() + 8;
        // Twenty wheel steps reach the 250% limit; the next step is expected to return false, as
        // it changes nothing.
        for (int i = 0; i < 20; i++) game.mc.getScreen().m_6050_(centreX, 200, 1);
        assertFalse(game.mc.getScreen().m_6050_(centreX, 200, 1));
        assertTrue(draw().texts.stream().anyMatch(t -> t.what().equals("Zoom: 250%")));
        // At 100% the item's centre is x+8 (half of 16 pixels); at 250% it is x+20, so the root's
        // centre must stay within 1 pixel of the cursor.
        assertEquals(centreX, draw().items.get(0).x() + 20, 1);

        // Forty steps down are more than enough to reach the 40% lower limit.
        for (int i = 0; i < 40; i++) game.mc.getScreen().m_6050_(centreX, 200, -1);
        assertTrue(draw().texts.stream().anyMatch(t -> t.what().equals("Zoom: 40%")));

        // 256 is GLFW's escape key.
        Play.run(game, "key 256");
        assertNull(game.mc.getScreen());
    }

    @Test
    void closeButtonCloses() {
        Play.run(game, "click 620 18");
        assertNull(game.mc.getScreen());
    }
}
