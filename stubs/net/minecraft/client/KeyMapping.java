// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

/** A named control bound to a key; it is down while its key is held. */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private int key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
        ALL.put(name, this);
    }

    public boolean m_90857_() {
        return down;
    }

    /** Called by the keyboard: every mapping bound to the key goes down or up. */
    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key == keyCode) mapping.down = down;
        }
    }

    /** Binds the mapping to another key, as the Controls screen does. */
    public void setKey(int keyCode) {
        this.key = keyCode;
    }

    public int getKey() {
        return key;
    }

    @Override
    public String toString() {
        return name + " (" + category + ") key " + key;
    }
}
