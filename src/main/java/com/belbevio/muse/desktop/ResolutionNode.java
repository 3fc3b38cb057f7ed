package com.belbevio.muse.desktop;

/**
 * The resolved position of one LayoutAnchor: the anchor's target and offset once they have been
 * worked out, or unresolved after reset.
 */
public class ResolutionNode {

    private final LayoutAnchor anchor;
    private boolean resolved;
    private int value;

    public ResolutionNode(LayoutAnchor anchor) {
        this.anchor = anchor;
    }

    public void reset() {
        resolved = false;
        value = 0;
    }

    public void resolve(int value) {
        this.value = value;
        this.resolved = true;
    }

    public boolean isResolved() {
        return resolved;
    }

    public int getValue() {
        return value;
    }

    public LayoutAnchor getAnchor() {
        return anchor;
    }
}
