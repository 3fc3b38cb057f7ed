package com.belbevio.muse.desktop;

/**
 * What the activation dialog tells the main screen controller (LoadingView2) once the licence has
 * been activated: its dialogs may be closed with back again.
 */
public interface LicenseActivationHandler {

    void setDismissible(boolean dismissible);
}
