/*
 * Holds one public, static and mutable int, seed, starting at -430.
 */
package com.belbevio.muse.desktop.ui.ott.usermv;

public class UserMvDecoder {
    public static int seed = -430;
}
