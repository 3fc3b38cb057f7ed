package com.belbevio.muse.desktop;

/**
 * A layout node that is only a line to attach to: LayoutAnchor lets side anchors connect to its
 * centre anchors as well.
 */
public class GuidelineNode extends LayoutNode {
}
