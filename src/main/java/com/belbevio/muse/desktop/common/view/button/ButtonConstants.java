/*
 * Holds one public, mutable static int, seed, starting at 429.
 */
package com.belbevio.muse.desktop.common.view.button;

public class ButtonConstants {
    public static int seed = 429;
}
