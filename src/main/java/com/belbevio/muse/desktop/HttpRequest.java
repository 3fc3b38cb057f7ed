package com.belbevio.muse.desktop;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * One request to the app's HTTP server (WebServer), read from a NanoHTTPD session. The body is
 * read whole when the request is built (in the charset its content type names, else UTF-8): a
 * JSON object becomes a JsonRequestBody, anything else a StringRequestBody.
 */
public class HttpRequest {
    private final String path;
    private final String query;
    private final AbstractBody body;

    HttpRequest(NanoHTTPD.IHTTPSession session) throws IOException {
        this.path = session.getUri();
        this.query = session.getQueryParameterString();
        Map<String, String> headers = session.getHeaders();
        String contentType = headers.get("content-type");
        String text = readBody(session.getInputStream(), headers.get("content-length"), charsetOf(contentType));
        this.body = parseBody(text);
    }

    /**
     * The path without the query, e.g. "/api/v1/ping"; the routes and handlers are found by it.
     */
    public String getPath() {
        return path;
    }

    /**
     * The path with the query, if the request had one.
     */
    public String getUri() {
        return query == null || query.isEmpty() ? path : path + "?" + query;
    }

    public AbstractBody getBody() {
        return body;
    }

    private static String readBody(InputStream in, String contentLength, Charset charset) throws IOException {
        long length = 0;
        if (contentLength != null) {
            try {
                length = Long.parseLong(contentLength.trim());
            } catch (NumberFormatException e) {
                length = 0;
            }
        }
        if (length <= 0) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(length, 64 * 1024));
        byte[] buffer = new byte[8192];
        long remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return new String(out.toByteArray(), charset);
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring("charset=".length()).replace("\"", "").trim());
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /**
     * Senders do not always declare JSON (e.g. a form content type with a JSON text), so any body
     * whose text is a JSON object is taken as one.
     */
    private static AbstractBody parseBody(String text) {
        String trimmed = text.trim();
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            try {
                return new JsonRequestBody(new JSONObject(trimmed));
            } catch (JSONException e) {
                Logger2.warn("HttpRequest: body is not a JSON object: %s", e.getMessage());
            }
        }
        return new StringRequestBody(text);
    }
}
