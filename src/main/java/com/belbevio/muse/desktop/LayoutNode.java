/*
 * Places one box by its anchors and keeps it inside the room its parent gives it. The parent
 * passes its room through onSizeChanged, then onLayout sets x from the connected left anchor and y
 * from the connected top anchor, reading the target node's current position and size, so targets
 * should be laid out first. onRender has every anchor ensure its restriction in the draw context
 * and then adds the node unless its visibility is 8, which also makes getWidth and getHeight
 * report zero.
 */
package com.belbevio.muse.desktop;

/**
 * One node of the layout tree that WidgetGroup holds: a box with a size and a position, anchors on
 * its sides that LayoutAnchor connects to other nodes, and a parent.
 */
public class LayoutNode {

    private LayoutNode parent;
    private String name;
    private int visibility;
    private int x;
    private int y;
    private int width;
    private int height;
    private int padding;
    private int availableWidth;
    private int availableHeight;
    private int baselineDistance;

    final LayoutAnchor left = new LayoutAnchor(this, LayoutAnchor.AnchorType.LEFT);
    final LayoutAnchor top = new LayoutAnchor(this, LayoutAnchor.AnchorType.TOP);
    final LayoutAnchor right = new LayoutAnchor(this, LayoutAnchor.AnchorType.RIGHT);
    final LayoutAnchor bottom = new LayoutAnchor(this, LayoutAnchor.AnchorType.BOTTOM);
    final LayoutAnchor baseline = new LayoutAnchor(this, LayoutAnchor.AnchorType.BASELINE);
    /**
     * Iteration order for onReset, onRender and getAnchor; only these five types exist here, so
     * getAnchor returns null for CENTER_X or CENTER_Y.
     */
    private final LayoutAnchor[] anchors = {left, top, right, bottom, baseline};

    /**
     * Name and the available room from onSizeChanged are kept; everything else returns to zero or
     * unconnected.
     */
    public void onReset() {
        for (LayoutAnchor anchor : anchors) {
            anchor.reset();
        }
        parent = null;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        padding = 0;
        visibility = 0;
        baselineDistance = 0;
    }

    public LayoutNode getParent() {
        return parent;
    }

    public void setParent(LayoutNode parent) {
        this.parent = parent;
    }

    /**
     * The parent tells the size it has room for; the node keeps within it.
     */
    public void onSizeChanged(int width, int height) {
        this.availableWidth = width;
        this.availableHeight = height;
    }

    /**
     * Places the node by its left and top anchors (target position plus margin) and keeps its size
     * within the room its parent gave it.
     */
    public void onLayout() {
        if (left.isConnected()) {
            x = positionOf(left.getTarget()) + left.getMargin();
        }
        if (top.isConnected()) {
            y = positionOf(top.getTarget()) + top.getMargin();
        }
        // A zero room means no limit. With room 100, x 30 and width 90, the width becomes 70; with
        // x 120 it becomes 0, never negative.
        if (availableWidth > 0 && x + width > availableWidth) {
            width = Math.max(0, availableWidth - x);
        }
        if (availableHeight > 0 && y + height > availableHeight) {
            height = Math.max(0, availableHeight - y);
        }
    }

    /**
     * Edges add the size to the origin: the RIGHT of a node at x 10 with width 50 is 60. Centers
     * use integer division, so height 7 at y 0 gives 3. LEFT falls to the default.
     */
    private static int positionOf(LayoutAnchor anchor) {
        LayoutNode node = anchor.getOwner();
        switch (anchor.getType()) {
            case RIGHT:
                return node.x + node.width;
            case BOTTOM:
                return node.y + node.height;
            case TOP:
                return node.y;
            case CENTER_Y:
                return node.y + node.height / 2;
            case CENTER_X:
                return node.x + node.width / 2;
            case BASELINE:
                return node.y + node.baselineDistance;
            default:
                return node.x;
        }
    }

    public void onRender(DrawContext ctx) {
        for (LayoutAnchor anchor : anchors) {
            anchor.ensureRestriction(ctx);
        }
        if (visibility != 8) {
            ctx.add(this);
        }
    }

    public LayoutAnchor getAnchor(LayoutAnchor.AnchorType type) {
        for (LayoutAnchor anchor : anchors) {
            if (anchor.getType() == type) {
                return anchor;
            }
        }
        return null;
    }

    public int getWidth() {
        // Hidden nodes take no space, so anything measured against them collapses to their
        // position.
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public int getInnerWidth() {
        // Padding counts on both sides and is clamped: width 10 with padding 8 gives 0, not -6.
        return Math.max(0, getWidth() - 2 * padding);
    }

    public int getInnerHeight() {
        return Math.max(0, getHeight() - 2 * padding);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean hasBaseline() {
        // A distance of 0 counts as no baseline.
        return baselineDistance > 0;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
