/*
 * Delays opening a screen until the end of the next client tick. Each request registers a one-shot
 * listener on the Forge bus, and the listener removes itself the first time it sees the END phase.
 * The amount opener only opens ZalteVanAmountScreen. The tree opener sums the player's inventory,
 * plans one crafting of the recipe's result and opens RecipeTreeScreen with that plan.
 */
package com.zaltevan.zaltevan;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 画面を開く要求を受け取り、次のクライアントティック終了時に一度だけ画面を開く。
 */
public class ZalteVanRequestHandler {

    // 次のティックで個数入力画面を開く
    public static void onBulkCraftRequested(Player player, CraftingRecipe recipe) {
        MinecraftForge.EVENT_BUS.register(new OneShotAmountOpener(player, recipe));
    }

    // 次のティックでレシピツリー画面を開く
    public static void onShowRecipeTree(Player player, CraftingRecipe recipe) {
        MinecraftForge.EVENT_BUS.register(new OneShotTreeOpener(player, recipe));
    }

    private static class OneShotAmountOpener {
        private final Player player;
        private final CraftingRecipe recipe;

        OneShotAmountOpener(Player player, CraftingRecipe recipe) {
            this.player = player;
            this.recipe = recipe;
        }

        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            // The START phase is ignored and the listener stays registered, so the screen opens at
            // END of the same tick.
            if (event.phase != TickEvent.Phase.END) return;
            // Unregistering before opening the screen makes the listener fire only once, even if
            // opening fails.
            MinecraftForge.EVENT_BUS.unregister(this);
            Minecraft.m_91087_().m_91152_(new ZalteVanAmountScreen(recipe));
        }
    }

    private static class OneShotTreeOpener {
        private final Player player;
        private final CraftingRecipe recipe;

        OneShotTreeOpener(Player player, CraftingRecipe recipe) {
            this.player = player;
            this.recipe = recipe;
        }

        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            MinecraftForge.EVENT_BUS.unregister(this);

            Minecraft mc = Minecraft.m_91087_();
            // With no client level the request is dropped, because the listener is already
            // unregistered.
            if (mc.f_91073_ == null) return;

            // 手持ちインベントリを素材ストックとしてPlanを立てる
            ZalteVanResolver resolver = new ZalteVanResolver(
                    mc.f_91073_.m_7465_(), mc.f_91073_.m_9598_());

            Map<Item, Long> inventory = new HashMap<>();
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (!stack.m_41619_()) {
                    inventory.merge(stack.m_41720_(), (long) stack.m_41613_(), Long::sum);
                }
            }

            // recipeのresultItemからtargetを取り、amount=1で初期Planを立てる
            ItemStack resultStack =
                    recipe.m_8043_(mc.f_91073_.m_9598_());
            // A recipe with an empty result opens no screen.
            if (resultStack.m_41619_()) return;
            Item target = resultStack.m_41720_();
            long amount = 1L;
            // The resolver gets a copy, so the inventory map given to the screen keeps the counts
            // exactly as taken, whatever resolve does to its argument.
            ZalteVanResolver.Plan plan = resolver.resolve(target, amount, new HashMap<>(inventory));

            mc.m_91152_(new RecipeTreeScreen(resolver, recipe, amount, inventory, plan));
        }
    }
}
