package com.belbevio.input.pinyin;

/**
 * Java side of the native pinyin engine (libpinyin, with libhhcModules and libhhcthundersystem;
 * PinyinHelper loads them before the first call). Text goes in and out as GBK bytes.
 */
public final class PinyinApi {

    private PinyinApi() {
    }

    /** Points the engine at the dictionary directory (GBK path ending in a separator). */
    public static native void setDicPath(byte[] path);

    /** Loads the dictionary found under the dictionary path. */
    public static native int loadDic(int type);

    /**
     * Feeds letters, a candidate index ("2"), "=" (next page) or "-" (previous page). Fills up to
     * candidates.length candidates of the current page, info with the current and the last page,
     * and returns how many candidates were filled.
     */
    public static native int getPinyinData(byte[] input, byte[][] candidates, int[] info);

    /** Deletes the last letter; fills candidates and info as getPinyinData does. */
    public static native int deletePinyin(byte[][] candidates, int[] info);

    /** Copies the pending pinyin (or the composed text once no letters remain) into buffer. */
    public static native int getCurrentPinyin(byte[] buffer);

    /** Drops the pending input. */
    public static native void clearData();
}
