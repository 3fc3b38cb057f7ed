package com.belbevio.muse.desktop;

/**
 * The top group of a layout tree (WidgetGroup.findRoot). A parent group does not lay out a
 * RootWidget child: the root lays out its own tree with layoutAll.
 */
public class RootWidget extends WidgetGroup {
}
