package com.belbevio.muse.desktop.network.http.request;

/**
 * Logs the box in. s1 to s6 are raw system properties (model, brand, platform, board, device,
 * manufacturer), s7 a slice of the signing-certificate hash, s8 the package name;
 * encrypted_data holds the device parameters as encoded JSON.
 */
public class LoginRequest {
    public String s1;
    public String s2;
    public String s3;
    public String s4;
    public String s5;
    public String s6;
    public String s7;
    public String s8;
    public String sn;
    public String zx_platform;
    public String zx_user;
    public String zx_build_version;
    // 开机时长，秒
    public int boot_time;
    public String mode;
    public String lang;
    public String mls_ip;
    public String encrypted_data;
}
