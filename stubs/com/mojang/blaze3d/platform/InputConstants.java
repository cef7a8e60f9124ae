// Stand-in for Minecraft here (see README): only what the mod and the example call.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Holds which keys of the keyboard are down, by GLFW key code. */
public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }

    private static final Set<Integer> DOWN = new HashSet<>();

    public static boolean isKeyDown(int key) {
        return DOWN.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }
}
