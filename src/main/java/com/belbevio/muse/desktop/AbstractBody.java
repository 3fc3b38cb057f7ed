package com.belbevio.muse.desktop;

/**
 * The parsed body of a request to the app's HTTP server. Which kind a request gets depends on its
 * content: JsonRequestBody for a JSON object, StringRequestBody for any other text.
 */
public abstract class AbstractBody {

    /**
     * The body as parsed; its toString() is the body text (for JSON, the object re-serialized).
     */
    public abstract Object getContent();
}
