package com.belbevio.muse.desktop;

import java.util.Map;

/**
 * Records app events (login, errors and the like) in the app log.
 */
public class EventTracker {

    public void track(String event, Map<String, String> params) {
        Logger2.info("EventTracker %s %s", event, params == null ? "{}" : params.toString());
    }
}
