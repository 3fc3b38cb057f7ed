/*
 * A layout node that owns an ordered list of children. It forwards size changes, layout and
 * rendering to each child in list order, after doing its own work through super. addChild moves a
 * child out of its previous group, and findRoot climbs parent links to the outermost RootWidget.
 */
package com.belbevio.muse.desktop;

import java.util.ArrayList;

public class WidgetGroup extends LayoutNode {
    /**
     * List order is the order of sizing, layout and rendering, so earlier children render before
     * later ones.
     */
    protected ArrayList<LayoutNode> children = new ArrayList<LayoutNode>();

    //---------------- Lifecycle Methods---------------
    @Override
    public void onReset() {
        children.clear();
        super.onReset();
    }

    public void addChild(LayoutNode child) {
        children.add(child);
        // The child is appended before it leaves its old parent. If that old parent is this group,
        // removeChild drops the first occurrence, which is the old position. For example, adding B
        // to [B, C] first gives [B, C, B] and then [C, B], so B moves to the end.
        if (child.getParent() != null) {
            ((WidgetGroup)child.getParent()).removeChild(child);
        }
        child.setParent(this);
    }

    public void removeChild(LayoutNode child) {
        children.remove(child);
        // Clears the parent link even when the child was not in the list.
        child.setParent((LayoutNode)null);
    }

    public RootWidget findRoot() {
        LayoutNode p = getParent();
        // Starts from this node and keeps overwriting root with each RootWidget found higher up,
        // so the outermost one wins. For example, in A(Root) > B(Root) > this, the result is A. It
        // returns null if there is none.
        RootWidget root = this instanceof RootWidget ? (RootWidget)this : null;
        while(p != null) {
            LayoutNode pp = p.getParent();
            if (p instanceof RootWidget) root = (RootWidget)p;
            p = pp;
        }
        return root;
    }

    //---------------- View Methods---------------
    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        int childrenCount = children.size();
        for (int i = 0; i < childrenCount; i++) {
            LayoutNode child = children.get(i);
            // Every child gets this group's inner size, not the width and height passed in.
            child.onSizeChanged(getInnerWidth(), getInnerHeight());
        }
    }

    @Override
    public void onLayout() {
        super.onLayout();
        if (null == children) return;

        int childrenCount = children.size();
        for (int i = 0; i < childrenCount; i++) {
            LayoutNode child = children.get(i);
            // Children get the inner width and height here, as in onSizeChanged.
            child.onSizeChanged(getInnerWidth(), getInnerHeight());
            // A RootWidget child still receives the size above but skips onLayout here.
            if (child instanceof RootWidget) {
                // RootWidget children are not laid out here.
            } else {
                child.onLayout();
            }
        }
    }

    // Do layout for the full widget tree.
    public void layoutAll() {
        // A group child that is not a RootWidget runs onLayout twice: once inside this onLayout
        // and again in its own layoutAll. For example, G > H gives G.onLayout, then H.onLayout,
        // then H.onLayout again.
        onLayout();
        if (null == children) return;

        int childrenCount = children.size();
        for (int i = 0; i < childrenCount; i++) {
            LayoutNode child = children.get(i);
            if (child instanceof WidgetGroup) {
                ((WidgetGroup)child).layoutAll();
            }
        }
    }

    @Override
    public void onRender(DrawContext ctx) {
        // This node renders before any of its children.
        super.onRender(ctx);
        int childrenCount = children.size();
        for (int i = 0; i < childrenCount; i++) {
            LayoutNode child = children.get(i);
            child.onRender(ctx);
        }
    }

    public void removeAllChildren() {
        // Unlike removeChild, this leaves each child's parent link pointing at this group.
        children.clear();
    }
}
