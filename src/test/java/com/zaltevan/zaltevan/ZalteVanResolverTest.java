package com.zaltevan.zaltevan;

import static example.ExampleGame.BAMBOO;
import static example.ExampleGame.CHARCOAL;
import static example.ExampleGame.OAK_PLANKS;
import static example.ExampleGame.STICK;
import static example.ExampleGame.WOODEN_PICKAXE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import example.ExampleGame;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;

class ZalteVanResolverTest {
    private final ExampleGame game = new ExampleGame();
    private final ZalteVanResolver resolver = new ZalteVanResolver(game.server.m_129894_(), game.server.overworld().m_9598_());
    private final CraftingRecipe fromPlanks = (CraftingRecipe) ExampleGame.RECIPES.get(1);
    private final CraftingRecipe fromBamboo = (CraftingRecipe) ExampleGame.RECIPES.get(2);

    @Test
    void bookmarkOverridesTheChoiceUntilCleared() {
        assertEquals(fromPlanks, resolver.chooseRecipeForItem(STICK, new HashMap<>()));

        resolver.setBookmarkedRecipe(STICK, fromBamboo);
        assertEquals(fromBamboo, resolver.chooseRecipeForItem(STICK, new HashMap<>()));
        assertEquals(fromBamboo, resolver.chooseDisplayRecipeForItem(STICK, Map.of(), Set.of()));
        assertEquals(Map.of(BAMBOO, 2L), resolver.resolve(STICK, 1, new HashMap<>()).rawMaterialsNeeded());

        resolver.clearBookmarkedRecipe(STICK);
        assertEquals(fromPlanks, resolver.chooseRecipeForItem(STICK, new HashMap<>()));
    }

    @Test
    void answersFromTheIndexedRecipes() {
        List<Recipe<?>> charcoal = resolver.getDisplayCandidates(CHARCOAL);
        assertEquals(List.of(ExampleGame.RECIPES.get(6)), charcoal);
        assertEquals(charcoal.get(0), resolver.chooseDisplayRecipeForItem(CHARCOAL, Map.of(), Set.of()));
        assertFalse(resolver.isAutoCraftable(charcoal.get(0)));
        assertTrue(resolver.isAutoCraftable(fromPlanks));
        assertEquals(Map.of(OAK_PLANKS, 3L, STICK, 2L), resolver.countIngredientsGroupingPublic(
                (CraftingRecipe) ExampleGame.RECIPES.get(3), new HashMap<>(), Set.of()));
        assertEquals(List.of(), resolver.getDisplayCandidates(ExampleGame.OAK_LOG));
    }

    @Test
    void resolveTakesStockBeforeCrafting() {
        Map<net.minecraft.world.item.Item, Long> stock = new HashMap<>(Map.of(STICK, 1L));
        ZalteVanResolver.Plan plan = resolver.resolve(WOODEN_PICKAXE, 1, stock);

        assertEquals(Map.of(ExampleGame.OAK_LOG, 2L), plan.rawMaterialsNeeded());
        assertEquals(List.of(2L, 1L, 1L), List.copyOf(plan.craftCounts().values()));
        assertEquals(0L, stock.get(STICK));
    }
}
