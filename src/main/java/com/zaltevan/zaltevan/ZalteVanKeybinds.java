/*
 * Holds the mod's two key mappings. Both fields stay null until register runs on the client
 * registration event, so code reading them must run after that.
 */
package com.zaltevan.zaltevan;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/**
 * キーバインドの定義クラス。
 *
 * BULK_CRAFT: まとめて作る（既定は左Ctrl）
 * SHOW_TREE:  ツリーを見る（既定は左Shift）
 */
public class ZalteVanKeybinds {

    public static KeyMapping BULK_CRAFT;
    public static KeyMapping SHOW_TREE;

    public static void register(RegisterKeyMappingsEvent event) {
        // 341 and 340 are the GLFW codes for left Ctrl and left Shift. Players can rebind both, so
        // code should read the mappings rather than these numbers.
        BULK_CRAFT = new KeyMapping(
            "key.zaltevan.bulk_craft",
            InputConstants.Type.KEYSYM,
            341,   // 左Ctrl
            "key.categories.zaltevan"
        );
        SHOW_TREE = new KeyMapping(
            "key.zaltevan.show_tree",
            InputConstants.Type.KEYSYM,
            340,   // 左Shift
            "key.categories.zaltevan"
        );
        event.register(BULK_CRAFT);
        event.register(SHOW_TREE);
    }
}
