/*
 * A single public static int, seed, which is not final and so can be reassigned by any code.
 */
package com.belbevio.muse.desktop.ui.ott.quicksearch;

public class ObfuscationConstants {
    public static int seed = 576;
}
