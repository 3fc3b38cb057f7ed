package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.network.http.request.CreateSongRecordRequest;
import com.belbevio.muse.desktop.network.http.request.UploadTokenRequest;
import com.belbevio.muse.desktop.network.http.response.CreateSongRecordResponse;
import com.belbevio.muse.desktop.network.http.response.UptokenResponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers song recordings with the cloud: creates the record of a sung media (which gives the
 * share QR code), uploads a converted recording to the storage the upload token names, and
 * attaches the uploaded file id to its record. Callbacks arrive on the main thread.
 */
public class SongRecordCreator {

    private final MuseHttpService api;
    private final JsonParser jsonParser;
    private final OkHttpClient uploadClient = new OkHttpClient();

    @Inject
    public SongRecordCreator(MuseHttpService api, JsonParser jsonParser) {
        this.api = api;
        this.jsonParser = jsonParser;
    }

    /**
     * Creates the record of the media; on success the callback gets the new record id and the
     * QR code that opens it.
     */
    public void createSongRecord(String mediaId, QrCodeCallback callback) {
        CreateSongRecordRequest request = new CreateSongRecordRequest();
        request.media_id = mediaId;
        requestRecord(mediaId, request, callback);
    }

    /**
     * Attaches an uploaded file id to an existing record.
     */
    public void updateSongRecord(String recordId, String fid, QrCodeCallback callback) {
        CreateSongRecordRequest request = new CreateSongRecordRequest();
        request.record_id = recordId;
        request.fid = fid;
        requestRecord(recordId, request, callback);
    }

    private void requestRecord(String key, CreateSongRecordRequest request, QrCodeCallback callback) {
        api.createSongRecord(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRecordResponse(key, response, callback),
                        e -> callback.onFail(key, String.valueOf(e.getMessage())));
    }

    private static void onRecordResponse(String key, CreateSongRecordResponse response, QrCodeCallback callback) {
        if (response.isOK()) {
            callback.onSuccess(key, response.getRecordId(), response.getQrcode());
        } else {
            callback.onFail(key, response.getErrmsg());
        }
    }

    /**
     * Takes an upload token, then posts the file to the upload address that came with it. The
     * storage answers with the key of the stored file, which becomes the fid.
     */
    public void upload(String id, String path, UploadCallback callback) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            callback.onFail(id, "file not found: " + path);
            return;
        }
        api.getUptoken(new UploadTokenRequest())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> uploadFile(file, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fid -> callback.onSuccess(id, fid),
                        e -> callback.onFail(id, String.valueOf(e.getMessage())));
    }

    private Observable<String> uploadFile(File file, UptokenResponse token) throws IOException {
        if (!token.isOK() || TextUtils.isEmpty(token.getUptoken()) || TextUtils.isEmpty(token.getUploadUrl())) {
            throw new IOException("no upload token: " + token.getErrmsg());
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token.getUptoken())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(token.getUploadUrl()).post(body).build();
        try (Response response = uploadClient.newCall(request).execute()) {
            String text = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful() || text == null) {
                throw new IOException("upload failed: " + response.code());
            }
            Map<?, ?> result = jsonParser.fromJson(text, Map.class);
            Object key = result == null ? null : result.get("key");
            if (key == null) {
                throw new IOException("upload answer without key");
            }
            return Observable.just(String.valueOf(key));
        }
    }

    public interface UploadCallback {
        void onSuccess(String id, String fid);

        void onFail(String id, String err);
    }

    public interface QrCodeCallback {
        void onSuccess(String mediaId, String recordId, String qrcode);

        void onFail(String mediaId, String err);
    }
}
