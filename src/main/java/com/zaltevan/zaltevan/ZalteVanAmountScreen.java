/*
 * Asks the player how many times to run one crafting recipe, then sends the server the total
 * number of result items to craft. The digits-only text box, the button and the Enter keys all
 * lead to confirm(). confirm() parses the box, multiplies the count by the recipe's output stack
 * size and sends a ZalteVanExecutePacket over ZalteVanNetwork.CHANNEL. The screen closes whether
 * or not anything was sent.
 */
package com.zaltevan.zaltevan;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 「何回作る？」入力画面。
 * 数値を確定したらCraftDemandExecutePacketをサーバーに送信する。
 */
public class ZalteVanAmountScreen extends Screen {

    private final CraftingRecipe recipe;
    private EditBox amountBox;

    public ZalteVanAmountScreen(CraftingRecipe recipe) {
        super(Component.m_237113_("number of crafts"));
        this.recipe = recipe;
    }

    @Override
    protected void m_7856_() {
        int boxWidth = 80;
        int centerX  = this.f_96543_ / 2;
        int centerY  = this.f_96544_ / 2;

        // テキスト入力欄
        amountBox = new EditBox(this.f_96547_,
                centerX - boxWidth / 2, centerY - 10,
                boxWidth, 20,
                Component.m_237113_("個数"));
        amountBox.m_94144_("1");
        // The filter allows an empty string so the player can clear the box, but an empty box
        // parses to nothing, leaves amount at 0 and sends no packet.
        amountBox.m_94153_(s -> s.isEmpty() || s.matches("[0-9]+"));
        this.m_142416_(amountBox);
        this.m_264313_(amountBox);

        // 実行ボタン
        this.m_142416_(
            Button.m_253074_(Component.m_237113_("作る"), b -> confirm())
                  .m_252987_(centerX - boxWidth / 2, centerY + 16, boxWidth, 20)
                  .m_253136_()
        );
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        // Enter / テンキーEnterで確定
        if (key == 257 || key == 335) {
            confirm();
            return true;
        }
        // Esc でキャンセル
        if (key == 256) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(key, scan, modifiers);
    }

    private void confirm() {
        int amount = 0;
        try {
            // Digits-only input can still be too long for an int; Integer.parseInt then throws,
            // amount stays 0 and the screen just closes.
            amount = Integer.parseInt(amountBox.m_94155_());
        } catch (NumberFormatException ignored) {}

        // Zero or failed input skips sending entirely, so the server never receives a non-positive
        // amount from this screen.
        if (amount > 0) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) {
                // The result is taken from the client level's registry access, so nothing is sent
                // when no level is loaded.
                ItemStack resultStack = recipe.m_8043_(mc.f_91073_.m_9598_());
                if (!resultStack.m_41619_()) {
                    ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(resultStack.m_41720_());
                    if (itemId != null) {
                        // サーバーに実行パケットを送る（回数 × 完成個数 = 作るアイテムの個数）
                        ZalteVanNetwork.CHANNEL.sendToServer(
                            new ZalteVanExecutePacket(itemId, amount * resultStack.m_41613_())
                        );
                    }
                }
            }
        }
        // Runs on every path, so a rejected or empty entry closes the screen with nothing sent.
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // タイトル
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_,
                this.f_96543_ / 2, this.f_96544_ / 2 - 30, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() { return false; }
}
