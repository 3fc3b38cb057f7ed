/*
 * Reports a fixed state: state() returns -1 on every call.
 */
package com.belbevio.muse.desktop.network.httpserver.request;

public class RequestStateHelper {

    public static int state() {
        return -1;
    }
}
