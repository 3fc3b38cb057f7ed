/*
 * Resolves skin resource names by returning them unchanged, offers no per-screen name, and reports
 * a priority one below Integer.MAX_VALUE.
 */
package com.belbevio.muse.desktop.feature.template;

import android.content.Context;

import com.belbevio.muse.desktop.BaseResolver;

/**
 * default skin name resolver
 *
 */
public class DefaultResolver extends BaseResolver {

    @Override
    protected String resolveName(Context context, String resName) {
        return resName;
    }

    @Override
    public String resolveNameAt(Context context, String resName, int screen) {
        // Returns null for every screen, so callers never get a screen-specific name from this
        // resolver.
        return null;
    }

    @Override
    public int getPriority() {
        return Integer.MAX_VALUE - 1;
    }
}
