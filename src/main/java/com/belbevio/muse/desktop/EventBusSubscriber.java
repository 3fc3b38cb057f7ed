package com.belbevio.muse.desktop;

/**
 * Marks a page or dialog that registers itself with EventBus while it is shown and receives
 * events through its @Subscribe methods.
 */
public interface EventBusSubscriber {
}
