/*
 * Builds and draws an interactive tree of the ingredients behind one crafting recipe, with each
 * node showing an item, a count and the recipe chosen for it. buildTreeModel expands recipes
 * breadth-first through the resolver into linked Node objects, which are also kept in the flat
 * allNodes list. layoutTree then computes subtree widths bottom-up and assigns positions top-down,
 * and drawing, hit-testing and zoom all measure those positions from the same origin (half the
 * width plus the pan offset, PADDING + 30 plus the pan offset). Layout is in scaled units, so it
 * must be rerun whenever the scale or the tree changes. Clicking a node with several candidate
 * recipes cycles the choice and rebuilds only that node's subtree.
 */
package com.zaltevan.zaltevan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;

public class RecipeTreeScreen extends Screen {
    private final ZalteVanResolver resolver;
    private final CraftingRecipe rootRecipe;
    private final long rootAmount;
    /**
     * Never null after construction; every resolver call gets a fresh HashMap copy of it, so
     * nothing the resolver does to its map carries over to the next call.
     */
    private final Map<Item, Long> inventorySnapshot;
    private final ZalteVanResolver.Plan plan;

    // Visual constants (base, since scale can change)
    private static final int NODE_W_BASE = 40;
    /**
     * Base sizes are multiplied by scale and rounded wherever they are used, e.g. at scale 0.4 a
     * node is 16 pixels wide and the horizontal gap is 5.
     */
    private static final int NODE_H_BASE = 40;
    private static final int H_GAP_BASE = 12;
    private static final int V_GAP_BASE = 28;
    private static final int PADDING = 16;

    private final ItemRenderer itemRenderer;
    private final Minecraft mc;

    // --- Zoom / scaling state ---
    private double scale = 1.0;               // current zoom multiplier
    /**
     * Bounds applied to every zoom step in the scroll handler; a step that would pass them is
     * clamped to the bound.
     */
    private final double SCALE_MIN = 0.4;
    private final double SCALE_MAX = 2.5;

    // Panning (draggable) state
    private int worldOffsetX = 0;
    /**
     * Pan offsets are plain screen pixels added to the origin; they are not multiplied by scale.
     */
    private int worldOffsetY = 0;
    /**
     * Set by a left press that does not cycle a node and cleared by any left release; dragStartX/Y
     * hold the last seen mouse position, so each drag event adds only the movement since the
     * previous one.
     */
    private boolean dragging = false;
    private int dragStartX, dragStartY;

    // Node model
    private static class Node {
        final ItemStack stack;
        /**
         * Always candidates.get(candidateIndex) when there are candidates, otherwise null, which
         * marks a leaf that is never expanded.
         */
        Recipe<?> recipe; // resolved recipe (or null if raw)
        final List<Recipe<?>> candidates;
        int candidateIndex = 0;
        /**
         * Keeps the resolver's unclamped long count; the stack's own count is clamped to between 1
         * and Integer.MAX_VALUE.
         */
        final long countPerThis;
        final List<Node> children = new ArrayList<>();
        Node parent = null;
        // layout
        int x, y; // node center position (in scaled layout coordinates)
        /**
         * Horizontal span reserved for this node and all its descendants, refreshed by
         * layoutTreeRecursive before positions are assigned.
         */
        int subtreeWidth; // computed during layout (in scaled layout units)
        Node(ItemStack stack, List<Recipe<?>> candidates, long countPerThis) {
            this.stack = stack;
            this.candidates = candidates != null ? candidates : Collections.emptyList();
            this.countPerThis = countPerThis;
            if (!this.candidates.isEmpty()) this.recipe = this.candidates.get(0);
            else this.recipe = null;
        }
        boolean hasMultipleCandidates() { return candidates.size() > 1; }
        void cycleCandidate() {
            if (candidates.isEmpty()) return;
            // Wraps around, e.g. with 3 candidates index 2 goes back to 0; callers must rebuild
            // the subtree afterwards, since the children still belong to the old recipe.
            candidateIndex = (candidateIndex + 1) % candidates.size();
            this.recipe = candidates.get(candidateIndex);
        }
        Item getItem() { return stack.m_41720_(); }
    }

    /**
     * Flat list in insertion order, root first, used for drawing and hit-testing; it must hold
     * exactly the nodes reachable from rootNode, which is why rebuildSubtree removes old
     * descendants before adding new ones.
     */
    private final List<Node> allNodes = new ArrayList<>();
    private Node rootNode;

    public RecipeTreeScreen(ZalteVanResolver resolver,
                            CraftingRecipe rootRecipe,
                            long amount,
                            Map<Item, Long> inventorySnapshot,
                            ZalteVanResolver.Plan plan) {
        super(Component.m_237113_("Recipe Tree"));
        this.resolver = resolver;
        this.rootRecipe = rootRecipe;
        this.rootAmount = amount;
        this.inventorySnapshot = inventorySnapshot != null ? inventorySnapshot : Collections.emptyMap();
        this.plan = plan;
        this.mc = Minecraft.m_91087_();
        this.itemRenderer = mc.m_91291_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The model is rebuilt on each call and allNodes is cleared first, so repeated calls do
        // not duplicate nodes; the close button added next sits at width − 52 with width 44,
        // leaving 8 pixels to the right edge.
        buildTreeModel();
        layoutTree();
        // add a close button at top-right
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("Close"), btn -> this.m_7379_())
                        .m_252987_(this.f_96543_ - 60 + 8, 8, 44, 20)
                        .m_253136_()
        );
    }

    // Left click cycles a node's recipe candidates, otherwise starts panning
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // forward to widgets first
        if (super.m_6375_(mouseX, mouseY, button)) return true;

        if (button == 0) {
            // The origin is width/2 plus the pan offset, and PADDING + 30 plus the offset. It must
            // match the formula used in scrolling and drawing, or clicks will hit nodes other than
            // the ones drawn.
            int originX = this.f_96543_ / 2 + worldOffsetX;
            int originY = PADDING + worldOffsetY + 30;
            // Returns the first node in allNodes order whose box holds the point, so where boxes
            // overlap the node added earlier wins.
            Node clicked = getNodeAt((int) mouseX, (int) mouseY, originX, originY);
            // A click on a node with zero or one candidate falls through to panning, just like a
            // click on empty space.
            if (clicked != null && clicked.hasMultipleCandidates()) {
                clicked.cycleCandidate();
                // rebuild this node's subtree for the newly selected recipe
                rebuildSubtree(clicked);
                layoutTree();
                return true;
            } else {
                // start drag-to-pan
                dragging = true;
                dragStartX = (int) mouseX;
                dragStartY = (int) mouseY;
                return true;
            }
        }
        return false;
    }

    // Pan the view while dragging
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        if (dragging) {
            int nx = (int) mouseX;
            int ny = (int) mouseY;
            // Example: a press at x 100 followed by a drag to 107 adds 7 to the offset and moves
            // the start to 107, so the next event counts only from there.
            worldOffsetX += nx - dragStartX;
            worldOffsetY += ny - dragStartY;
            dragStartX = nx;
            dragStartY = ny;
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dx, dy);
    }

    // Stop panning when the left button is released
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Widgets see the release first; a left release always ends dragging and reports the event
        // as handled, whatever the widgets returned.
        boolean handled = super.m_6348_(mouseX, mouseY, button);
        if (button == 0) {
            dragging = false;
            return true;
        }
        return handled;
    }

    // Mouse scroll wheel to zoom
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        double oldScale = this.scale;
        // The factors are not exact inverses (1.12 × 0.88 = 0.9856), so one step in and one step
        // out does not restore the previous scale exactly.
        double zoomFactor = delta > 0 ? 1.12 : 0.88; // zoom in / out
        double newScale = Math.max(SCALE_MIN, Math.min(SCALE_MAX, oldScale * zoomFactor));
        // At a limit the clamped scale equals the old one, so nothing moves and false is returned.
        if (Math.abs(newScale - oldScale) < 1e-6) return false;

        // origin of world coordinates on screen (center top + offsets + small top padding)
        double originX = this.f_96543_ / 2.0 + worldOffsetX;
        double originY = PADDING + worldOffsetY + 30.0;

        // compute world coords under mouse using oldScale
        double worldX = (mouseX - originX) / oldScale;
        double worldY = (mouseY - originY) / oldScale;

        // compute new origin so that the same world coordinate maps to the cursor after scaling
        double newOriginX = mouseX - worldX * newScale;
        double newOriginY = mouseY - worldY * newScale;

        // convert new origins back into offset values (relative to center and top pad)
        this.worldOffsetX = (int) Math.round(newOriginX - (this.f_96543_ / 2.0));
        this.worldOffsetY = (int) Math.round(newOriginY - PADDING - 30.0);

        this.scale = newScale;
        // re-layout to update node widths/positions
        layoutTree();
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // background
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010);

        // origin (top center) plus global offsets
        int originX = this.f_96543_ / 2 + worldOffsetX;
        int originY = PADDING + worldOffsetY + 30;

        // draw edges first (between cell centers)
        for (Node n : allNodes) {
            for (Node c : n.children) {
                int x1 = originX + n.x;
                int y1 = originY + n.y;
                int x2 = originX + c.x;
                int y2 = originY + c.y;
                drawLine(g, x1, y1, x2, y2);
            }
        }

        // draw nodes (on top)
        for (Node n : allNodes) {
            int cx = originX + n.x;
            int cy = originY + n.y;
            drawNode(g, cx, cy, n);
        }

        // header
        g.m_280653_(this.f_96547_, Component.m_237113_("Recipe Tree"), this.f_96543_ / 2, 8, 0xFFFFFF);
        // tip
        g.m_280614_(this.f_96547_, Component.m_237113_("Drag to pan, Esc to close"), 10, this.f_96544_ - 18, 0xAAAAAA, false);

        // legend and zoom indicator
        drawLegendAndZoom(g);

        // widgets (close button)
        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    private void drawLegendAndZoom(GuiGraphics g) {
        // The legend is anchored 180 pixels left of the right edge, and its two swatch colours are
        // the same background colours drawNode uses.
        int x = this.f_96543_ - 180;
        int y = 8;
        int box = 10;

        // crafting
        int craftBg = 0xFF333333;
        g.m_280509_(x, y, x + box, y + box, craftBg);
        g.m_280614_(this.f_96547_, Component.m_237113_("Crafting (auto)"), x + box + 6, y, 0xFFFFFF, false);

        // smelting
        int cookBg = 0xFF4A3319;
        y += box + 6;
        g.m_280509_(x, y, x + box, y + box, cookBg);
        g.m_280614_(this.f_96547_, Component.m_237113_("Smelting (display only)"), x + box + 6, y, 0xFFFFFF, false);

        // zoom indicator under legend
        String zoomText = "Zoom: " + (int)Math.round(scale * 100) + "%";
        g.m_280614_(this.f_96547_, Component.m_237113_(zoomText), x, y + box + 8, 0xFFFFFF, false);
    }

    private void drawLine(GuiGraphics g, int x1, int y1, int x2, int y2) {
        int color = 0xFFCCCCCC;
        // Draws 20 evenly spaced 2×2 squares from the first point to the second, both ends
        // included, so long edges look dotted: a 190-pixel edge leaves about 10 pixels between
        // dots.
        int steps = 20;
        for (int i = 0; i < steps; i++) {
            float t = i / (float) (steps - 1);
            int x = (int)(x1 + (x2 - x1) * t);
            int y = (int)(y1 + (y2 - y1) * t);
            g.m_280509_(x - 1, y - 1, x + 1, y + 1, color);
        }
    }

    private void drawNode(GuiGraphics g, int centerX, int centerY, Node n) {
        // A node without a recipe counts as auto-craftable, so raw leaves get the crafting
        // colours.
        boolean autoCraftable = (n.recipe == null) ? true : resolver.isAutoCraftable(n.recipe);
        int bgColor = autoCraftable ? 0xFF333333 : 0xFF4A3319;
        int borderColor = autoCraftable ? 0xFFFFFFFF : 0xFFE08A3C;

        // scaled node size
        int nodeW = (int)Math.round(NODE_W_BASE * scale);
        int nodeH = (int)Math.round(NODE_H_BASE * scale);

        int left = centerX - nodeW / 2;
        int top = centerY - nodeH / 2;
        int right = left + nodeW;
        int bottom = top + nodeH;

        // background + top bar
        g.m_280509_(left, top, right, bottom, bgColor);
        g.m_280509_(left + 1, top + 1, right - 1, top + 2, borderColor);

        // draw item icon at a scaled offset
        try {
            // Offsets are scaled from a 16-pixel icon, centred horizontally; any failure while
            // drawing the icon is swallowed and leaves the rectangle alone.
            int itemX = centerX - (int)Math.round(8 * scale); // 8 is half of 16
            int itemY = top + (int)Math.round(6 * scale);
            g.m_280480_(n.stack, itemX, itemY);
        } catch (Throwable ignored) {
            // fallback: nothing - keep rectangle only
        }

        // count text
        String countText = String.valueOf(n.stack.m_41613_());
        g.m_280653_(this.f_96547_, Component.m_237113_(countText), centerX, top + nodeH - (int)Math.round(10 * scale), 0xFFFFFF);

        // multi-candidate marker
        if (n.hasMultipleCandidates()) {
            // One-based position among the candidates, e.g. "2/3" after one click on a node with
            // three.
            String idx = (n.candidateIndex + 1) + "/" + n.candidates.size();
            int sx = right - (int)Math.round(18 * scale);
            int sy = top + (int)Math.round(4 * scale);
            g.m_280614_(this.f_96547_, Component.m_237113_(idx), sx, sy, 0xFFFFFF, false);
        }
    }

    // --- Layout / model logic (positions are computed in scaled units) ---

    private void buildTreeModel() {
        allNodes.clear();
        // Without a level or a root recipe the method returns after clearing, leaving allNodes
        // empty.
        if (mc.f_91073_ == null || rootRecipe == null) return;

        // Root stack
        ItemStack rootStack = rootRecipe.m_8043_(mc.f_91073_.m_9598_()).m_41777_();
        // Clamped into int range with a floor of 1, e.g. an amount of 0 gives a stack of 1.
        rootStack.m_41764_((int)Math.max(1L, Math.min(Integer.MAX_VALUE, rootAmount)));
        List<Recipe<?>> rootCandidates = resolver.getDisplayCandidates(rootStack.m_41720_());
        rootNode = new Node(rootStack, rootCandidates, rootAmount);
        allNodes.add(rootNode);

        // BFS-like queue for children expansion
        final int MAX_DEPTH = 6;
        Deque<QueueEntry> q = new ArrayDeque<>();
        // Items on the route from the root to a node; each queue entry owns its own set, so
        // sibling branches never see each other's items.
        Set<Item> rootPath = new HashSet<>();
        rootPath.add(rootStack.m_41720_());
        q.add(new QueueEntry(rootNode, 0, rootPath));

        while (!q.isEmpty()) {
            QueueEntry entry = q.poll();
            Node cur = entry.node;
            int depth = entry.depth;
            Set<Item> path = entry.path;
            if (depth >= MAX_DEPTH) continue;

            Recipe<?> recipeForDisplay = cur.recipe;
            if (recipeForDisplay == null) continue;

            Map<Item, Long> perCraft;
            try {
                // The resolver gets copies of the snapshot and the path; an exception is treated
                // like an empty result, which makes the node a leaf.
                perCraft = resolver.countIngredientsForDisplay(recipeForDisplay, new HashMap<>(inventorySnapshot), new HashSet<>(path));
            } catch (Exception ex) {
                perCraft = Collections.emptyMap();
            }
            if (perCraft == null || perCraft.isEmpty()) continue;

            for (Map.Entry<Item, Long> ing : perCraft.entrySet()) {
                Item item = ing.getKey();
                long cnt = ing.getValue();
                ItemStack stack = new ItemStack(item, (int)Math.max(1, Math.min(Integer.MAX_VALUE, cnt)));
                List<Recipe<?>> childCandidates = resolver.getDisplayCandidates(item);

                // Keep only candidates that yield ingredients for the extended path
                List<Recipe<?>> validCandidates = new ArrayList<>();
                Set<Item> childPathBase = new HashSet<>(path);
                childPathBase.add(item);
                for (Recipe<?> cand : childCandidates) {
                    Map<Item,Long> cPer;
                    try {
                        cPer = resolver.countIngredientsForDisplay(cand, new HashMap<>(inventorySnapshot), new HashSet<>(childPathBase));
                    } catch (Exception ex) {
                        cPer = Collections.emptyMap();
                    }
                    if (cPer != null && !cPer.isEmpty()) validCandidates.add(cand);
                }

                Node child = new Node(stack, validCandidates, cnt);
                child.parent = cur;
                cur.children.add(child);
                allNodes.add(child);

                // Only children with a recipe are queued, which together with the depth check
                // bounds the expansion.
                if (child.recipe != null) {
                    Set<Item> childPath = new HashSet<>(path);
                    childPath.add(item);
                    q.add(new QueueEntry(child, depth + 1, childPath));
                }
            }
        }
    }

    /**
     * Work item for the breadth-first expansion: a node, its depth counted from where the
     * expansion started, and its own set of path items.
     */
    private static class QueueEntry {
        final Node node;
        final int depth;
        final Set<Item> path;
        QueueEntry(Node node, int depth, Set<Item> path) { this.node = node; this.depth = depth; this.path = path; }
    }

    // layout: assign x positions via simple tidy algorithm (leaf placement, subtree width accumulation)
    private int layoutTreeRecursive(Node node) {
        int nodeW = (int)Math.round(NODE_W_BASE * scale);
        int hGap = (int)Math.round(H_GAP_BASE * scale);
        if (node.children.isEmpty()) {
            node.subtreeWidth = nodeW;
            return node.subtreeWidth;
        } else {
            int total = 0;
            for (Node c : node.children) {
                total += layoutTreeRecursive(c) + hGap;
            }
            // remove last gap and clamp minimum to own width
            total -= hGap;
            node.subtreeWidth = Math.max(nodeW, total);
            return node.subtreeWidth;
        }
    }

    private void assignPositions(Node node, int left, int top) {
        int nodeW = (int)Math.round(NODE_W_BASE * scale);
        int nodeH = (int)Math.round(NODE_H_BASE * scale);
        int vGap = (int)Math.round(V_GAP_BASE * scale);
        int hGap = (int)Math.round(H_GAP_BASE * scale);
        // Each node is centred over its own span; children start at the parent's left edge and are
        // placed left to right, each one advancing by its span plus a gap. Each level sits nodeH +
        // vGap lower, so at scale 1 the second level is at y 68.
        int cx = left + node.subtreeWidth / 2;
        node.x = cx;
        node.y = top;
        if (!node.children.isEmpty()) {
            int cur = left;
            for (Node c : node.children) {
                assignPositions(c, cur, top + nodeH + vGap);
                cur += c.subtreeWidth + hGap;
            }
        }
    }

    private void layoutTree() {
        if (rootNode == null) return;
        layoutTreeRecursive(rootNode);
        int totalWidth = rootNode.subtreeWidth;
        // Centres the root's span on x 0, e.g. a span of 92 starts at −46 and puts the root at 0,
        // which the origin at half the screen width then centres.
        int startLeft = -totalWidth / 2;
        assignPositions(rootNode, startLeft, 0);
    }

    /**
     * Edges are inclusive, and the box size comes from the current scale, matching what drawNode
     * draws.
     */
    private Node getNodeAt(int mouseX, int mouseY, int originX, int originY) {
        // iterate nodes and check node bounds (scaled)
        for (Node n : allNodes) {
            int nodeW = (int)Math.round(NODE_W_BASE * scale);
            int nodeH = (int)Math.round(NODE_H_BASE * scale);
            int left = originX + n.x - nodeW / 2;
            int top = originY + n.y - nodeH / 2;
            int right = left + nodeW;
            int bottom = top + nodeH;
            if (mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom) {
                return n;
            }
        }
        return null;
    }

    // rebuild child subtree after candidate change for node n
    private void rebuildSubtree(Node node) {
        // remove existing descendants from allNodes and children lists
        List<Node> descendants = new ArrayList<>();
        collectDescendants(node, descendants);
        // Node does not override equals, so removeAll drops exactly these descendant objects.
        allNodes.removeAll(descendants);
        node.children.clear();

        // rebuild BFS from this node
        Set<Item> path = new HashSet<>();
        // ensure ancestors included for cycle detection
        List<Node> lineage = new ArrayList<>();
        Node p = node;
        while (p != null) { lineage.add(p); p = p.parent; }
        // Items from this node up to the root; since this is a set, the order they are added in
        // has no effect.
        for (int i = lineage.size() - 1; i >= 0; i--) path.add(lineage.get(i).stack.m_41720_());

        final int MAX_DEPTH = 6;
        // compute remaining depth from this node (approx simplistic)
        int depthFromRoot = lineage.size() - 1;
        int remainingDepth = Math.max(0, MAX_DEPTH - depthFromRoot);

        Deque<QueueEntry> q = new ArrayDeque<>();
        // Depth restarts at 0 for this node, and the same expansion and candidate filtering as in
        // buildTreeModel follows.
        q.add(new QueueEntry(node, 0, new HashSet<>(path)));
        while (!q.isEmpty()) {
            QueueEntry entry = q.poll();
            Node cur = entry.node;
            int depth = entry.depth;
            Set<Item> curPath = entry.path;
            if (depth >= remainingDepth) continue;
            Recipe<?> recipeForDisplay = cur.recipe;
            if (recipeForDisplay == null) continue;
            Map<Item, Long> perCraft;
            try {
                perCraft = resolver.countIngredientsForDisplay(recipeForDisplay, new HashMap<>(inventorySnapshot), new HashSet<>(curPath));
            } catch (Exception ex) { perCraft = Collections.emptyMap(); }
            if (perCraft == null || perCraft.isEmpty()) continue;
            for (Map.Entry<Item, Long> ing : perCraft.entrySet()) {
                Item item = ing.getKey();
                long cnt = ing.getValue();
                ItemStack stack = new ItemStack(item, (int)Math.max(1, Math.min(Integer.MAX_VALUE, cnt)));
                List<Recipe<?>> childCandidates = resolver.getDisplayCandidates(item);
                List<Recipe<?>> validCandidates = new ArrayList<>();
                Set<Item> childPathBase = new HashSet<>(curPath);
                childPathBase.add(item);
                for (Recipe<?> cand : childCandidates) {
                    Map<Item,Long> cPer;
                    try {
                        cPer = resolver.countIngredientsForDisplay(cand, new HashMap<>(inventorySnapshot), new HashSet<>(childPathBase));
                    } catch (Exception ex) { cPer = Collections.emptyMap(); }
                    if (cPer != null && !cPer.isEmpty()) validCandidates.add(cand);
                }
                Node child = new Node(stack, validCandidates, cnt);
                child.parent = cur;
                cur.children.add(child);
                allNodes.add(child);
                if (child.recipe != null) {
                    Set<Item> childPath = new HashSet<>(curPath);
                    childPath.add(item);
                    q.add(new QueueEntry(child, depth + 1, childPath));
                }
            }
        }
        // re-layout everything (quick and simple)
        layoutTree();
    }

    /**
     * Pre-order walk that adds every node below the given one, but not the node itself.
     */
    private void collectDescendants(Node node, List<Node> out) {
        for (Node c : node.children) {
            out.add(c);
            collectDescendants(c, out);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The Escape key closes the screen here and returns true before the superclass sees it.
        if (keyCode == 256) { // ESC
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }
}
