package com.belbevio.muse.desktop;

import javax.inject.Inject;

/**
 * A helper of the desktop that the store service (AiOptions) is given by FieldBinder and keeps
 * for later use; it holds no state of its own.
 */
public class DesktopHelper {

    @Inject
    public DesktopHelper() {
    }
}
