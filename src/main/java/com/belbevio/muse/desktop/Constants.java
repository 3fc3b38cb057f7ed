package com.belbevio.muse.desktop;

/**
 * Where the pinyin input method keeps its dictionary: the zip shipped in the assets, the copy of
 * it on external storage, and the folder it is unpacked into there (which then holds "config"
 * and "pyusrphrase.mb"). Paths on external storage are relative to its root.
 */
public class Constants {
    public static final String DIC_ASSET_NAME = "pinyin/pinyin_dic.zip";
    public static final String DIC_ZIP_PATH = "muse/pinyin/pinyin_dic.zip";
    public static final String DIC_DIR = "muse/pinyin/dic";
}
