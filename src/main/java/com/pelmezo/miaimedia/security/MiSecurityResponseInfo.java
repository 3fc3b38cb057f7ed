package com.pelmezo.miaimedia.security;

/**
 * The Xiaomi auth server's answer to MiSecurityService's token calls: the access token, the
 * refresh token that gets a new one, and how many seconds the access token lasts.
 */
public class MiSecurityResponseInfo {
    public String access_token;
    public String refresh_token;
    public long expires_in;
}
