/*
 * Checks that building an ExampleGame starts the mod as Forge would. On the client the two key
 * mappings are registered in order with their default keys, and the language file names them and
 * their category. The /zaltevan command answers in chat, and an execute packet sent on the mod's
 * channel reaches the server's executor. A second test loads the mod under the dedicated-server
 * dist and expects a key-mapping registration posted on the mod bus to add nothing.
 */
package com.zaltevan.zaltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.ExampleGame;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

class ModStartTest {
    /**
     * FMLEnvironment.dist is static, so a server dist left behind would make every later
     * ExampleGame skip its key-mapping registration.
     */
    @AfterEach
    void backToClient() {
        FMLEnvironment.dist = Dist.CLIENT;
    }

    @Test
    void startRegistersMessageCommandAndKeyMappings() throws IOException {
        ExampleGame game = new ExampleGame();

        assertEquals(List.of(ZalteVanKeybinds.BULK_CRAFT, ZalteVanKeybinds.SHOW_TREE), game.controls);
        assertEquals(ExampleGame.LEFT_CTRL, ZalteVanKeybinds.BULK_CRAFT.getKey());
        assertEquals(ExampleGame.LEFT_SHIFT, ZalteVanKeybinds.SHOW_TREE.getKey());
        try (InputStream in = getClass().getResourceAsStream("/assets/zaltevan/lang/en_us.json")) {
            String lang = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String key : List.of("key.zaltevan.bulk_craft", "key.zaltevan.show_tree", "key.categories.zaltevan")) {
                // Each key is looked for inside quotes, so it must appear as a whole JSON string
                // and not only as part of a longer key.
                assertTrue(lang.contains('"' + key + '"'), key);
            }
        }

        assertTrue(Play.run(game, "/zaltevan stick 1").contains("[chat] === crafts"));
        // The inventory is empty, so the executor is expected to answer with its missing-materials
        // message in chat, which shows the packet reached the server side.
        String sent = Play.capture(() -> ZalteVanNetwork.CHANNEL.sendToServer(
                new ZalteVanExecutePacket(new ResourceLocation("minecraft", "stick"), 1)));
        assertTrue(sent.contains("[chat] 素材が足りません:"), sent);
    }

    @Test
    void dedicatedServerLeavesKeyMappingsAlone() {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        // The constructor skips the key-mapping event on this dist, so the test posts one by hand
        // to whatever the mod subscribed on the mod bus.
        new ExampleGame();

        List<KeyMapping> controls = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(controls));
        assertTrue(controls.isEmpty());
    }
}
