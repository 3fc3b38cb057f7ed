package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * What one render pass over a LayoutNode tree (LayoutNode.onRender, WidgetGroup.onRender) fills:
 * the nodes in the order they were rendered, each with the box it was laid out to.
 */
public class DrawContext {

    private final List<LayoutNode> rendered = new ArrayList<>();

    void add(LayoutNode node) {
        rendered.add(node);
    }

    public List<LayoutNode> getRendered() {
        return rendered;
    }
}
