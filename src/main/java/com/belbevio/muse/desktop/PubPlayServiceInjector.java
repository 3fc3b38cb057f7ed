/*
 * Writes the MuseHttpService into PubPlayService's package-private client field.
 */
package com.belbevio.muse.desktop;

public final class PubPlayServiceInjector {
    public static void setClient(PubPlayService instance, MuseHttpService client) {
        instance.client = client;
    }
}
