/*
 * Stand-in for the cloud-storage upload SDK's upload manager, bundled into the app under the
 * obfuscated name buh: sends a local file to the configured region's upload host as a form
 * upload (token, key, file), reporting progress per chunk and the outcome to the completion
 * handler on a background thread. See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class buh {

    /** The end of one upload: the key, the response info and the server's JSON answer or null. */
    public interface a {
        void O000000o(String key, btu info, JSONObject response);
    }

    private final btx config;
    private final OkHttpClient client;

    public buh(btx config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Uploads the file at filePath under key with the upload token.
     */
    public void O000000o(String filePath, String key, String token, a completion, bui options) {
        final bui opts = options == null ? new bui(null, null, false, null, null) : options;
        Thread thread = new Thread(() -> upload(filePath, key, token, completion, opts), "upload_" + key);
        thread.start();
    }

    private void upload(String filePath, String key, String token, a completion, bui options) {
        String host = config.zone.O000000o(config.useHttps);
        long start = System.currentTimeMillis();
        File file = new File(filePath);
        if (!file.isFile()) {
            finish(completion, key, new btu(-3, "file not found: " + filePath, host, 0, 0), null);
            return;
        }
        long size = file.length();
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        form.addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options.params != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        form.addFormDataPart("file", file.getName(), new FileBody(file, MediaType.parse(options.mimeType), key, options));
        Request request = new Request.Builder().url(host).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JSONObject json = null;
            String error = null;
            try {
                json = body.isEmpty() ? null : new JSONObject(body);
                if (json != null && json.has("error")) {
                    error = json.optString("error");
                }
            } catch (JSONException e) {
                error = "bad response: " + e.getMessage();
            }
            if (!response.isSuccessful() && error == null) {
                error = response.message();
            }
            finish(completion, key, new btu(response.code(), error, host, System.currentTimeMillis() - start, size), json);
        } catch (IOException e) {
            int code = e instanceof CancelledException ? -2 : -1;
            finish(completion, key, new btu(code, e.getMessage(), host, System.currentTimeMillis() - start, size), null);
        }
    }

    private static void finish(a completion, String key, btu info, JSONObject response) {
        if (completion != null) {
            completion.O000000o(key, info, response);
        }
    }

    private static final class CancelledException extends IOException {
        CancelledException() {
            super("cancelled by user");
        }
    }

    /** The file part: written chunk by chunk so progress can be told and cancellation heard. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final bui options;

        FileBody(File file, MediaType type, String key, bui options) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[Math.max(1024, config.chunkSize)];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (options.cancellationSignal != null && options.cancellationSignal.O000000o()) {
                        throw new CancelledException();
                    }
                    sink.write(buffer, 0, read);
                    sent += read;
                    if (options.progressHandler != null && total > 0) {
                        options.progressHandler.O000000o(key, (double) sent / total);
                    }
                }
            }
        }
    }
}
