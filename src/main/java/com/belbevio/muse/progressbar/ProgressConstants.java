package com.belbevio.muse.progressbar;

public class ProgressConstants {
    public static int baseValue = -792;
}
