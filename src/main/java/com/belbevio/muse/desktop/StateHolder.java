package com.belbevio.muse.desktop;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the playlist state cached between screens, by key, until it is cleared.
 */
public class StateHolder {

    private final Map<String, Object> states = new HashMap<>();

    public synchronized void put(String key, Object state) {
        states.put(key, state);
    }

    public synchronized Object get(String key) {
        return states.get(key);
    }

    public synchronized void clear() {
        states.clear();
    }
}
