package com.belbevio.muse.desktop.ui.ott.disco;

public class OttDiscoConstants {
    public static int mask = 744;
}
