/*
 * Stand-in for the cloud-storage upload SDK's fixed zones, bundled into the app under the
 * obfuscated name bso: one upload host per storage region (east, north and south China, North
 * America, Singapore), in the order CdnSpeedTester names them. See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

public final class bso {

    public static final bsp O000000o = new bsp("upload.qiniup.com");
    public static final bsp O00000Oo = new bsp("upload-z1.qiniup.com");
    public static final bsp O00000o0 = new bsp("upload-z2.qiniup.com");
    public static final bsp O00000o = new bsp("upload-na0.qiniup.com");
    public static final bsp O00000oO = new bsp("upload-as0.qiniup.com");

    private bso() {
    }
}
