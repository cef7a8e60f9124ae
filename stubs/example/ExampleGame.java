// Stand-in for the game and JEI here (see README): a small world that loads the mod and its JEI
// plug-in as Forge and JEI do, then plays one player action a line from standard input.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltevan.zaltevan.ZalteVanJeiPlugin;
import com.zaltevan.zaltevan.ZalteVanMod;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleGame {
    static {
        // The game's log: log4j-api's simple logger at INFO, on standard output
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");
    }

    public static final int LEFT_SHIFT = 340;
    public static final int LEFT_CTRL = 341;

    public static final Item OAK_LOG = item("oak_log", 64);
    public static final Item OAK_PLANKS = item("oak_planks", 64);
    public static final Item STICK = item("stick", 64);
    public static final Item BAMBOO = item("bamboo", 64);
    public static final Item WOODEN_PICKAXE = item("wooden_pickaxe", 1);
    public static final Item CRAFTING_TABLE = item("crafting_table", 64);
    public static final Item COAL = item("coal", 64);
    public static final Item CHARCOAL = item("charcoal", 64);
    public static final Item TORCH = item("torch", 64);
    public static final Item GLASS_BOTTLE = item("glass_bottle", 64);
    public static final Item HONEY_BOTTLE = item("honey_bottle", new Item(16, GLASS_BOTTLE));
    public static final Item SUGAR = item("sugar", 64);

    /**
     * The pickaxe, crafting table and torch are shaped in the game but shapeless here, so only the
     * counts of their inputs matter.
     */
    public static final List<Recipe<?>> RECIPES = List.of(
            crafting("oak_planks", OAK_PLANKS, 4, OAK_LOG),
            crafting("stick", STICK, 4, OAK_PLANKS, OAK_PLANKS),
            crafting("stick_from_bamboo", STICK, 1, BAMBOO, BAMBOO),
            crafting("wooden_pickaxe", WOODEN_PICKAXE, 1, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, STICK, STICK),
            crafting("crafting_table", CRAFTING_TABLE, 1, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS),
            new ShapelessRecipe(id("torch"), new ItemStack(TORCH, 4),
                    List.of(Ingredient.m_43929_(COAL, CHARCOAL), Ingredient.m_43929_(STICK))),
            new SmeltingRecipe(id("charcoal"), Ingredient.m_43929_(OAK_LOG), new ItemStack(CHARCOAL, 1)),
            crafting("sugar_from_honey_bottle", SUGAR, 3, HONEY_BOTTLE));

    public final MinecraftServer server = new MinecraftServer(new RecipeManager(RECIPES), new RegistryAccess());
    /** A single-player world with cheats on: permission level 2, an empty inventory, a crafting table open. */
    public final ServerPlayer player = new ServerPlayer(server, 2);
    public final CraftingMenu menu = new CraftingMenu(1, player.m_150109_());
    public final Minecraft mc = new Minecraft(
            new ClientLevel(server.m_129894_(), server.overworld().m_9598_()), new ClientPacketListener(player));
    private static ZalteVanMod loadedMod;
    /** The game's Controls. */
    public final List<KeyMapping> controls = new ArrayList<>();
    /** The handler JEI calls for a crafting recipe's + button. */
    public IRecipeTransferHandler<CraftingMenu, CraftingRecipe> craftingHandler;

    public ExampleGame() {
        // Forge: constructs the @Mod class of the id in mods.toml, then posts the client's key
        // mapping registration on the mod bus and the server's command registration
        String modId = readModId();
        // Forge finds @Mod classes by scanning the mod's classes; here only ZalteVanMod's
        // annotation is compared with the id read from mods.toml.
        if (!ZalteVanMod.class.getAnnotation(Mod.class).value().equals(modId)) {
            throw new IllegalStateException("No @Mod class for " + modId);
        }
        FMLJavaModLoadingContext.beginLoading();
        // The game loads the mod once; here the mod of an earlier game leaves the Forge bus
        if (loadedMod != null) MinecraftForge.EVENT_BUS.unregister(loadedMod);
        loadedMod = new ZalteVanMod();
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(controls));
            controls.forEach(mapping -> System.out.println("[controls] " + mapping));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getDispatcher()));

        // JEI: creates the plug-in and keeps the handler it registers for crafting recipes
        new ZalteVanJeiPlugin().registerRecipeTransferHandlers(new IRecipeTransferRegistration() {
            @Override
            @SuppressWarnings("unchecked")
            public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
                // Handlers for other recipe types are dropped here, where JEI keeps one for each
                // type.
                if (recipeType == RecipeTypes.CRAFTING) craftingHandler = (IRecipeTransferHandler<CraftingMenu, CraftingRecipe>) handler;
            }
        });
    }

    public static void main(String[] args) throws IOException {
        ExampleGame game = new ExampleGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Plays one action and prints what comes of it. */
    public void run(String line) {
        String[] words = line.split("\\s+");
        Screen before = mc.getScreen();
        Screen screen = before;
        if (screen == null && List.of("type", "key", "click", "drag", "scroll", "render").contains(words[0])) {
            System.out.println("no screen is open");
            return;
        }
        switch (words[0]) {
            case "give" -> player.m_150109_().m_36054_(new ItemStack(item(words[1]), Integer.parseInt(words[2])));
            case "inv" -> player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_())
                    .forEach(s -> System.out.println("[inventory] " + s));
            case "jei" -> jei(words[1], Arrays.asList(words));
            case "type" -> line.substring(5).chars().forEach(c -> screen.m_5534_((char) c, 0));
            case "key" -> screen.m_7933_(Integer.parseInt(words[1]), 0, 0);
            case "click" -> {
                screen.m_6375_(number(words[1]), number(words[2]), 0);
                screen.m_6348_(number(words[1]), number(words[2]), 0);
            }
            case "drag" -> {
                double x1 = number(words[1]), y1 = number(words[2]), x2 = number(words[3]), y2 = number(words[4]);
                screen.m_6375_(x1, y1, 0);
                // The whole drag arrives as one mouseDragged call with the full delta, where the
                // game calls it on each cursor move.
                screen.m_7979_(x2, y2, 0, x2 - x1, y2 - y1);
                screen.m_6348_(x2, y2, 0);
            }
            case "scroll" -> screen.m_6050_(number(words[1]), number(words[2]), number(words[3]));
            case "render" -> render(screen);
            default -> command(line);
        }
        if (mc.getScreen() != before) {
            System.out.println("[screen] " + (mc.getScreen() == null ? "closed" : mc.getScreen().getClass().getSimpleName()));
        }
    }

    private void command(String line) {
        if (!line.startsWith("/")) {
            System.out.println("unknown action: " + line);
            return;
        }
        try {
            server.getDispatcher().execute(line.substring(1), player.createCommandSourceStack());
        } catch (CommandSyntaxException e) {
            System.out.println("[chat] (red) " + e.getMessage());
        }
    }

    /** A click on the + button of the item's first crafting recipe, with the named keys held. */
    private void jei(String itemName, List<String> options) {
        CraftingRecipe recipe = craftingRecipeFor(item(itemName));
        if (recipe == null) {
            System.out.println("no crafting recipe for " + itemName);
            return;
        }
        if (options.contains("ctrl")) hold(LEFT_CTRL, true);
        if (options.contains("shift")) hold(LEFT_SHIFT, true);
        // The slots view is an empty anonymous one, where JEI passes the view of the recipe's
        // slots.
        Object error = craftingHandler.transferRecipe(menu, recipe, new IRecipeSlotsView() {}, player,
                Screen.m_96638_(), !options.contains("check"));
        System.out.println("[jei] transferRecipe returned " + error);
        hold(LEFT_CTRL, false);
        hold(LEFT_SHIFT, false);
        tick();
    }

    /** The first crafting recipe that makes the item, as JEI lists them. */
    public CraftingRecipe craftingRecipeFor(Item output) {
        return server.m_129894_().m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44107_).stream()
                .filter(r -> r.m_8043_(server.overworld().m_9598_()).m_41720_() == output)
                .findFirst().orElse(null);
    }

    /** The keyboard: a key goes down or up, and with it every key mapping bound to it. */
    public static void hold(int key, boolean down) {
        InputConstants.setKeyDown(key, down);
        KeyMapping.set(key, down);
    }

    public void tick() {
        // Nothing runs between the start and end events, unlike a game client tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws the screen and prints its texts, and its items with the colour behind each. */
    private static void render(Screen screen) {
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0f);
        g.texts.forEach(t -> System.out.println("[text] " + t.what() + " at " + t.x() + "," + t.y()));
        g.items.forEach(i -> System.out.printf("[item] %s at %d,%d on %08X%n", i.what(), i.x(), i.y(), i.color()));
    }

    public static Item item(String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("minecraft", path);
    }

    private static Item item(String path, int maxStackSize) {
        return item(path, new Item(maxStackSize));
    }

    private static Item item(String path, Item item) {
        ForgeRegistries.ITEMS.register(id(path), item);
        return item;
    }

    private static Recipe<?> crafting(String path, Item result, int count, Item... inputs) {
        return new ShapelessRecipe(id(path), new ItemStack(result, count),
                Arrays.stream(inputs).map(Ingredient::m_43929_).toList());
    }

    private static String readModId() {
        try (InputStream in = ExampleGame.class.getResourceAsStream("/META-INF/mods.toml")) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no mod");
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
