package com.zaltevan.zaltevan;

import java.util.Optional;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;

import org.jetbrains.annotations.Nullable;

// Custom JEI transfer handler for CraftingMenu adding recipe tree (Ctrl+Shift) and bulk craft (Ctrl) actions
public class ZalteVanTransferHandler implements IRecipeTransferHandler<CraftingMenu, CraftingRecipe> {

    @Override
    public Class<CraftingMenu> getContainerClass() {
        return CraftingMenu.class;
    }

    @Override
    public Optional<MenuType<CraftingMenu>> getMenuType() {
        return Optional.of(MenuType.f_39968_);
    }

    @Override
    public RecipeType<CraftingRecipe> getRecipeType() {
        return RecipeTypes.CRAFTING;
    }

    /**
     * Precedence is recipe tree, then bulk craft, then the vanilla grid move. When doTransfer is
     * false the call is only a check, and null reports no error, so every branch reports success
     * then.
     */
    @Nullable
    @Override
    public IRecipeTransferError transferRecipe(CraftingMenu container, CraftingRecipe recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer) {
        // Recipe Tree: modifier OR regular keybind
        boolean keybindsPresent = (ZalteVanKeybinds.SHOW_TREE != null && ZalteVanKeybinds.BULK_CRAFT != null);
        // The null checks let this run when keybind fields are null; only the screen modifiers
        // count then.
        boolean recipeTreePressed = keybindsPresent && ZalteVanKeybinds.SHOW_TREE.m_90857_() && ZalteVanKeybinds.BULK_CRAFT.m_90857_();
        
        // Shift+Ctrl also opens the recipe tree
        boolean modifierTreePressed = Screen.m_96638_() && Screen.m_96637_();
        
        boolean showRecipeTree = recipeTreePressed || modifierTreePressed;
        // Every combination that opens the tree also sets bulkPressed, so the tree check must stay
        // first.
        boolean bulkPressed = (ZalteVanKeybinds.BULK_CRAFT != null && ZalteVanKeybinds.BULK_CRAFT.m_90857_()) || 
                              Screen.m_96637_();

        // Intercept and potentially cancel the normal crafting logic
        if (showRecipeTree) {
            // Show the GUI window instead of instantly crafting
            if (doTransfer) {
                // Open the recipe tree GUI window
                ZalteVanRequestHandler.onShowRecipeTree(player, recipe);
            }
            return null;
        } 

        if (bulkPressed) {
            // Handle the Bulk Craft request logic
            if (doTransfer) {
                ZalteVanRequestHandler.onBulkCraftRequested(player, recipe);
            }
            return null;
        } 

        // If no modifier, defer to normal crafting (move items to crafting grid)
        return moveItemsNormally(container, recipe, recipeSlots, player, maxTransfer, doTransfer);
    }

    /**
     * Sends the vanilla place-recipe packet with this menu's container id. Nothing is sent when
     * m_91403_ returns null, and null is returned either way.
     */
    @Nullable
    private IRecipeTransferError moveItemsNormally(CraftingMenu container, CraftingRecipe recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer) {
        // Manually send the vanilla place-recipe packet to the server to move items.
        
        if (doTransfer) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.m_91403_() != null) {
                mc.m_91403_().m_104955_(new ServerboundPlaceRecipePacket(container.f_38840_, recipe, maxTransfer));
            }
        }
        
        // Return null if the transfer was successful (or if we are only checking validity).
        return null;
    }
}
