/*
 * Calls the crafting transfer handler that the mod registers with JEI as JEI's + button does, with
 * keys held through ExampleGame.hold. A plain click is expected to send the place-recipe packet,
 * and a check call to send nothing. The bulk-craft key opens the amount screen, and together with
 * shift the tree screen; either opens only on the next client tick and sends no packet, also once
 * the bulk-craft key is rebound.
 */
package com.zaltevan.zaltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.ExampleGame;

import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;

class ZalteVanTransferHandlerTest {
    /**
     * GLFW's code for the B key.
     */
    private static final int KEY_B = 66;

    private final ExampleGame game = new ExampleGame();

    /**
     * Key state is held statically, so a key left down would leak into later tests.
     */
    @AfterEach
    void releaseKeys() {
        for (int key : new int[] {ExampleGame.LEFT_CTRL, ExampleGame.LEFT_SHIFT, KEY_B}) ExampleGame.hold(key, false);
    }

    private void click(int... keys) {
        CraftingRecipe recipe = game.craftingRecipeFor(ExampleGame.item("stick"));
        for (int key : keys) ExampleGame.hold(key, true);
        // Null means the transfer raised no error; the slots view is passed as null here.
        assertNull(game.craftingHandler.transferRecipe(game.menu, recipe, null, game.player, false, true));
        releaseKeys();
    }

    @Test
    void plainClickSendsThePlaceRecipePacketAndACheckSendsNothing() {
        Play.run(game, "jei stick", "jei stick check");

        // Only the plain click's packet is expected, built from the menu, the stick recipe's id
        // and false as shift is not held.
        assertEquals(List.of(new ServerboundPlaceRecipePacket(game.menu.f_38840_, new ResourceLocation("minecraft", "stick"), false)),
                game.mc.m_91403_().getSent());
        assertNull(game.mc.getScreen());
    }

    @Test
    void ctrlOpensTheAmountScreenOnTheNextTickAndCtrlShiftTheTree() {
        click(ExampleGame.LEFT_CTRL);
        // The click alone opens nothing; the screen comes with the next tick.
        assertNull(game.mc.getScreen());
        game.tick();
        assertInstanceOf(ZalteVanAmountScreen.class, game.mc.getScreen());

        click(ExampleGame.LEFT_CTRL, ExampleGame.LEFT_SHIFT);
        game.tick();
        assertInstanceOf(RecipeTreeScreen.class, game.mc.getScreen());
        assertEquals(List.of(), game.mc.m_91403_().getSent());
    }

    @Test
    void reboundKeyMappingsWorkWithoutTheScreensCtrl() {
        ZalteVanKeybinds.BULK_CRAFT.setKey(KEY_B);

        // With the key mapping bound to B, B alone opens the amount screen, so the handler follows
        // the key mapping rather than the ctrl key.
        click(KEY_B);
        game.tick();
        assertInstanceOf(ZalteVanAmountScreen.class, game.mc.getScreen());

        click(KEY_B, ExampleGame.LEFT_SHIFT);
        game.tick();
        assertInstanceOf(RecipeTreeScreen.class, game.mc.getScreen());
    }
}
