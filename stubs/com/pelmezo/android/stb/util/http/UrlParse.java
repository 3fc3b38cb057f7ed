/* Stand-in for the STB util library's UrlParse (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.http;

public final class UrlParse {

    private UrlParse() {
    }

    /**
     * The host and path of a URL, without scheme, user info, port, query or fragment:
     * "http://a.b:80/c/d.ts?x=1" gives "a.b/c/d.ts". Text without a scheme is taken as host and
     * path already. Empty for null.
     */
    public static String getUrlHostAndPath(String url) {
        if (url == null) {
            return "";
        }
        String rest = url.trim();
        int cut = rest.indexOf('#');
        if (cut >= 0) {
            rest = rest.substring(0, cut);
        }
        cut = rest.indexOf('?');
        if (cut >= 0) {
            rest = rest.substring(0, cut);
        }
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        String host = slash >= 0 ? rest.substring(0, slash) : rest;
        String path = slash >= 0 ? rest.substring(slash) : "";
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        int colon = host.lastIndexOf(':');
        if (colon >= 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        return host + path;
    }
}
