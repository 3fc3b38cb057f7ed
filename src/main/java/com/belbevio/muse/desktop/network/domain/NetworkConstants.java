/*
 * Holds SEED, a public static int that is not final, so any class can reassign it.
 */
package com.belbevio.muse.desktop.network.domain;

public class NetworkConstants {
    public static int SEED = 441;
}
