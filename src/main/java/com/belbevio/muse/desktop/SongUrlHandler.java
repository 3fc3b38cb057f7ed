/*
 * Serves the song URL request. It reads the JSON body, asks SongDownloader for download info for
 * the song's tid, and answers with either a URL or an error code. The downloader callbacks are
 * bridged into an RxJava Observable on the io scheduler. Its first item is sent as the response
 * and passed to listeners with the request's song_id, and an error becomes an errcode/errmsg JSON
 * response. Downloader outcome codes 0 to -5 map to fixed error codes, and two of these codes make
 * the server run its download-URL failure handling.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.player.download.IDownloadInfoListener;
import com.pelmezo.ktv.player.mediaplayer.video.SongDownloader;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SongUrlHandler extends AbstractHandler{

    public SongUrlHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        // Assumes the body is a JsonRequestBody; any other body type throws ClassCastException
        // here.
        JSONObject params = ((JsonRequestBody) request.getBody()).getJson();
        Logger2.info("MadHttpServer: %s %s", request.getUri(), params.toString());
        // Neither early return calls response.send, so requests arriving while the player is not
        // ready or the server is initializing get no JSON reply.
        if(!httpServer.checkPlayerReady()){
            return;
        }
        if(httpServer.isInitializing()){
            return;
        }
        // take(1) ends the stream after the first item, so at most one success response is sent.
        // Both requestDownload and the observer run on io threads, so handle returns without
        // waiting for the result.
        Observable.create(emitter -> requestDownload(params, emitter))
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        JSONObject downloadInfo = (JSONObject) o;
                        response.send(downloadInfo);
                        Logger2.debug("MadHttpServer getDownloadInfo %s", downloadInfo.toString());
                        // Runs after the response is sent and before listeners are told the song
                        // id and URL.
                        httpServer.onGetUrlSuccess();
                        for (IHttpServerListener listener : listeners) {
                            try {
                                // If song_id or url is missing, getString throws; the exception is
                                // printed for that listener and the loop goes on.
                                listener.onSongUrlGot(params.getString("song_id"), downloadInfo.getString("url"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // If e is not a DownloadException, it is reported as code 0.
                            int errorCode = e instanceof DownloadException ? ((DownloadException)e).code : 0;
                            Logger2.debug("getDownloadInfo error %s", errorCode);
                            // 20000012 comes from downloader code -3, and 20000015 from code -5 or
                            // from onFail. Only these two codes make the server run
                            // onGetDownloadUrlFail before the error JSON is sent.
                            if(errorCode == 20000012 || errorCode == 20000015){
                                Logger2.debug("MadHttpServer getDownloadInfo error reInitThunderSdkByGetUrlError");
                                httpServer.onGetDownloadUrlFail();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("errcode", errorCode);
                            jsonObject.put("errmsg", e.getLocalizedMessage());
                            response.send(jsonObject);
                        } catch (Exception ex) {
                            // If building or sending the error JSON fails, the exception is only
                            // printed and response.send is not reached.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public String getPath() {
        return "/api/v1/song/url/get";
    }

    /**
     * Builds the downloader request as a JSON string. musicno is taken from the tid parameter,
     * ish265 is "1" or "0" from the server's codec flag, and resolution is the server's video
     * resolution. The outcome is then reported through the emitter from the downloader's
     * callbacks.
     */
    private void requestDownload(JSONObject params, ObservableEmitter emitter) {
        try {
            JSONObject obj = new JSONObject();
            // A missing tid makes getString throw JSONException, which is rethrown below;
            // Observable.create routes it to onError, where it is reported as errcode 0.
            obj.put("musicno", params.getString("tid"));
            obj.put("ish265", httpServer.isH265() ? "1" : "0");
            obj.put("resolution", httpServer.getVideoResolution());

            DownloadBean bean = new DownloadBean();
            bean.songName = "foo";
            bean.downloadDir = "/sdcard/muse/bar";

            SongDownloader.getInstance().download(obj.toString(), bean, new IDownloadInfoListener() {
                @Override
                public void onFail(String songNo, int errorType, int errorCode, String msg) {
                    Logger2.info("MadHttpServer getDownloadInfo fail: songNo: %s, errorType: %s, errorCode: %s, msg: %s",
                            songNo, errorType, errorCode, msg);
                    try {
                        JSONObject errorObject = new JSONObject();
                        errorObject.put("errcode", 20000015);
                        errorObject.put("errmsg", msg);
                        emitter.onError(new DownloadException(20000015, msg));
                    } catch (Exception e) {
                        // Reached only if building the JSON object throws; the error is then
                        // reported with code 0.
                        emitter.onError(new DownloadException(0, msg));
                    }
                }

                @Override
                public void getDownloadInfo(DownloadInfo downloadInfo) {
                    Logger2.info("MadHttpServer getDownloadInfo: %s, downloadInfo: %s", obj.toString(), downloadInfo.toString());
                    try {
                        JSONObject errorObject = new JSONObject();
                        // Code 0 emits the URL with a fixed url_timeout. Codes -1, -2, -3, -4 and
                        // -5 become 20000013, 20000014, 20000012, 20000011 and 20000015, and any
                        // other code becomes 0. Example: code -3 yields
                        // DownloadException(20000012), which the observer treats as a download-URL
                        // failure.
                        switch (downloadInfo.code) {
                            case 0:
                                errorObject.put("errcode", 0);
                                errorObject.put("errmsg", "OK");
                                errorObject.put("url", downloadInfo.getUrl());
                                errorObject.put("url_timeout", 6480.0);
                                emitter.onNext(errorObject);
                                emitter.onComplete();
                                break;
                            case -1:
                                errorObject.put("errcode", 20000013);
                                errorObject.put("errmsg", downloadInfo.msg);
                                emitter.onError(new DownloadException(20000013, downloadInfo.msg));
                                break;
                            case -2:
                                errorObject.put("errcode", 20000014);
                                errorObject.put("errmsg", downloadInfo.msg);
                                emitter.onError(new DownloadException(20000014, downloadInfo.msg));
                                break;
                            case -3:
                                errorObject.put("errcode", 20000012);
                                errorObject.put("errmsg", downloadInfo.msg);
                                emitter.onError(new DownloadException(20000012, downloadInfo.msg));
                                break;
                            case -4:
                                errorObject.put("errcode", 20000011);
                                errorObject.put("errmsg", downloadInfo.msg);
                                emitter.onError(new DownloadException(20000011, downloadInfo.msg));
                                break;
                            case -5:
                                errorObject.put("errcode", 20000015);
                                errorObject.put("errmsg", downloadInfo.msg);
                                emitter.onError(new DownloadException(20000015, downloadInfo.msg));
                                break;
                            default:
                                emitter.onError(new DownloadException(0, downloadInfo.msg));
                        }
                    } catch (Exception e) {
                        emitter.onError(new DownloadException(0, downloadInfo.msg));
                    }
                }
            });
        } catch (JSONException e) {
            // rethrown unchanged without being declared
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws any Throwable without a checked-exception declaration by casting to an inferred type
     * parameter. Erasure removes the cast at run time, so the JSONException propagates as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
