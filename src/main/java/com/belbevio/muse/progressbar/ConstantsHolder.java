package com.belbevio.muse.progressbar;

public class ConstantsHolder {
    public static int valueMask = -832;
    public static int KEY = 243;
    public static int seed = -168;
}
