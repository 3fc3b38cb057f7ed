/*
 * Callback pair for an object becoming visible or becoming hidden.
 */
package com.belbevio.muse.desktop;

public interface VisibilityListener {

    void onVisible();

    void onHidden();
}
