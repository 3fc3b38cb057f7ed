package com.belbevio.muse.desktop;

import org.json.JSONObject;

/**
 * A request body that holds one JSON object, as the local server posts for most notices.
 */
public class JsonRequestBody extends AbstractBody {
    private final JSONObject json;

    public JsonRequestBody(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public JSONObject getContent() {
        return json;
    }
}
