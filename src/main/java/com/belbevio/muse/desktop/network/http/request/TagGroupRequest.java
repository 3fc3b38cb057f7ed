package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for up to count tag groups of the given name.
 */
public class TagGroupRequest {
    public String name;
    public int count;

    public TagGroupRequest(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
