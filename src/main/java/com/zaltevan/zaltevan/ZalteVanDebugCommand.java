/*
 * Registers a chat command that takes an item id and a count of at least 1 and prints a crafting
 * plan for it without changing anything. Only sources that pass the level-2 check can run it, and
 * only a player can run it. run() looks up the item, sums the player's inventory per item, hands
 * both to ZalteVanResolver and prints three sections: recipe run counts, raw materials still
 * needed, and leftover remainders. Unlike ZalteVanExecutor, it leaves copies of the target item in
 * the snapshot.
 */
package com.zaltevan.zaltevan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * /zaltevan <アイテム名> <個数> でプランをチャットに出力するデバッグコマンド。
 */
public class ZalteVanDebugCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("zaltevan")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("item", ResourceLocationArgument.m_106984_())
                    .then(Commands.m_82129_("count", IntegerArgumentType.integer(1))
                        .executes(ctx -> run(
                            ctx.getSource(),
                            ResourceLocationArgument.m_107011_(ctx, "item"),
                            IntegerArgumentType.getInteger(ctx, "count")
                        ))
                    )
                )
        );
    }

    private static int run(CommandSourceStack source, ResourceLocation itemId, int count) {
        ServerPlayer player;
        try {
            // Throws when the command comes from a non-player source such as the console. The
            // catch turns that into an error message and a failed result of 0.
            player = source.m_81375_();
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("プレイヤーからのみ実行できます"));
            return 0;
        }

        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        if (item == null) {
            source.m_81352_(Component.m_237113_("不明なアイテム: " + itemId));
            return 0;
        }

        // Built from the server's recipe data and the level's registry access, the same inputs
        // ZalteVanExecutor uses.
        ZalteVanResolver resolver = new ZalteVanResolver(
                source.m_81377_().m_129894_(),
                source.m_81372_().m_9598_()
        );

        Map<Item, Long> inventory = snapshotInventory(player);
        ZalteVanResolver.Plan plan = resolver.resolve(item, count, inventory);

        source.m_288197_(() -> Component.m_237113_("=== crafts (レシピ x 回数) ==="), false);
        plan.craftCounts().forEach((recipe, n) -> {
            // Each recipe is printed by its result item, so two recipes with the same output show
            // up as two lines naming that same item.
            ItemStack result = recipe.m_8043_(source.m_81372_().m_9598_());
            source.m_288197_(
                    () -> Component.m_237113_("  " + result.m_41720_() + " x " + n + "回"), false);
        });

        source.m_288197_(() -> Component.m_237113_("=== rawMaterialsNeeded (集める必要がある素材) ==="), false);
        plan.rawMaterialsNeeded().forEach((rawItem, n) -> source.m_288197_(
                () -> Component.m_237113_("  " + rawItem + " x " + n), false));

        source.m_288197_(() -> Component.m_237113_("=== remainders (端数で余る分) ==="), false);
        plan.remainders().forEach((remItem, n) -> source.m_288197_(
                () -> Component.m_237113_("  " + remItem + " x " + n), false));

        // Returns 1 for success, while the early exits above return 0.
        return 1;
    }

    private static Map<Item, Long> snapshotInventory(ServerPlayer player) {
        // Counts are merged per item across slots. For example, stacks of 64 and 10 of the same
        // item give 74.
        Map<Item, Long> inventory = new HashMap<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) {
                inventory.merge(stack.m_41720_(), (long) stack.m_41613_(), Long::sum);
            }
        }
        return inventory;
    }
}
