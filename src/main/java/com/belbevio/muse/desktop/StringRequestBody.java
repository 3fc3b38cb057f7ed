package com.belbevio.muse.desktop;

/**
 * A request body kept as plain text: any body that is not a JSON object, and the empty body of a
 * request that sent none.
 */
public class StringRequestBody extends AbstractBody {
    private final String text;

    public StringRequestBody(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public String getContent() {
        return text;
    }
}
