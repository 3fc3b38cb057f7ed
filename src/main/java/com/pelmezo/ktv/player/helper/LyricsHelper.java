/*
 * Fetches lyric rule information from an HTTP service and makes sure a local rule file is
 * available. It reuses the file previously stored in SharedPreferences when its name matches the
 * URL's file name, and otherwise downloads the file into the app cache. It then hands the file
 * path to LocalLyricRuleStore. A single instance, built lazily, owns the Retrofit-style service;
 * loadLyricsNewRules needs a Context to set up the rule directory and preferences on first use.
 */
package com.pelmezo.ktv.player.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.pelmezo.android.stb.util.http.HttpDownloadHelper;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.KeyValuePair;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.LocalLyricRuleStore;

import java.io.File;
import java.util.HashMap;

public class LyricsHelper {
    /**
     * Base address passed to HttpDownloadHelper; the relative path comes from LyricsHttpService.
     */
    private static final String BASE_URL = "http://lyrics.service.example";
    private HttpDownloadHelper<LyricsHttpService> httpDownloadHelper;
    private LyricsHttpService service;
    /**
     * Stays null until the first loadLyricsNewRules call, which fills it from the Context's cache
     * directory.
     */
    private String ruleDir = null;
    /**
     * Preference key under which the absolute path of the last rule file is stored.
     */
    private static final String NOSIEFILE = "noiseFile";
    private SharedPreferences sp = null;

    /**
     * Holder-class idiom: the JVM creates INSTANCE, and so runs init, only when getInstance is
     * first called.
     */
    public static LyricsHelper getInstance(){
        return LyricsHelper.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final LyricsHelper INSTANCE = new LyricsHelper();
    }

    private LyricsHelper() {
        init();
    }

    /**
     * Sets up HttpDownloadHelper with the base URL, the service interface and a fixed parameter
     * map, then keeps the service it provides.
     */
    private void init() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("op", "getallmusicfile");
        paramMap.put("depot", "0");
        paramMap.put("musictype", "24");
        paramMap.put("linkzip", "0");
        httpDownloadHelper = new HttpDownloadHelper<>(BASE_URL, LyricsHttpService.class, paramMap);
        service = httpDownloadHelper.getService();
    }

    private boolean isFileExist(String path) {
        File lyricsFile = new File(path);
        if (lyricsFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when url is non-empty and the file name taken from the URL equals file's
     * name; the paths do not have to match.
     */
    private boolean isUrlAndFileSameName (String url, File file) {
        String urlName = StringUtil.getUrlFileName(url);

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (urlName.equals(file.getName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns early when the service or Context is missing. Otherwise it lazily sets ruleDir and
     * sp, then starts an asynchronous request whose result ends in LocalLyricRuleStore.
     */
    public void loadLyricsNewRules(Context context) {
        if (service == null) {
            Logger.error("load rules failed!! LyricsHttpService is null!");
            return;
        }

        if (context == null) {
            Logger.error("Error! context is null!!");
            return;
        }

        if (TextUtils.isEmpty(ruleDir)) {
            // The directory becomes the cache directory followed by /lyrics/rule, and it is where
            // downloadFile puts new rule files.
            ruleDir = context.getCacheDir().getAbsolutePath() + "/lyrics/rule";
            context.getSharedPreferences("lyricRule", Context.MODE_PRIVATE);
        }

        if (sp == null) {
            sp = context.getSharedPreferences("lyricRule", Context.MODE_PRIVATE);
        }

        // loadRules runs on the io scheduler with no observeOn here, so the observer callbacks run
        // on whichever thread emits.
        service.loadRules()
                .subscribeOn(Schedulers.io())
                .flatMap(lyricRuleInfo -> {
                    if (lyricRuleInfo == null) {
                        // Any exception thrown inside flatMap ends the stream in onError, which
                        // only prints the stack trace.
                        throw new Exception("load lyrics rule info failed! lyricRuleInfo is null");
                    }
                    if (!"OK".equals(lyricRuleInfo.msg) || TextUtils.isEmpty(lyricRuleInfo.result)) {
                        throw new Exception("lyrics rule info state error! " + lyricRuleInfo.toString());
                    }
                    String targetUrl = lyricRuleInfo.result;
                    String noiseFile = sp.getString(NOSIEFILE, "");
                    File file = new File(noiseFile);
                    // A stored file that still exists and shares the URL's file name is emitted as
                    // (url, path), the same pair shape as a download result, so onNext handles
                    // both paths alike.
                    if (file.exists() && isUrlAndFileSameName(targetUrl, file)) {
                        return Observable.just(new KeyValuePair<String, String>(targetUrl, file.getAbsolutePath()));
                    }
                    return httpDownloadHelper.downloadFile(ruleDir,
                            targetUrl);
                }).subscribe(new Observer<KeyValuePair<String,String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(KeyValuePair<String, String> stringStringKeyValuePair) {
                        // An empty value means the download produced no file; the key carries the
                        // URL for the log.
                        if (TextUtils.isEmpty(stringStringKeyValuePair.getValue())) {
                            Logger.error("Download url failed:" + stringStringKeyValuePair.getKey());
                            return;
                        }
                        String noiseFile = sp.getString(NOSIEFILE, "");
                        File oldFile = new File(noiseFile);
                        File newFile = new File(stringStringKeyValuePair.getValue());
                        // When the path changed, the old file is deleted, the whole "lyricRule"
                        // preference file is cleared and the new path is written. commit writes
                        // synchronously.
                        if (!oldFile.getAbsolutePath().equals(newFile.getAbsolutePath())) {
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                            SharedPreferences.Editor editor = sp.edit();//获取编辑器
                            editor.clear();
                            editor.putString(NOSIEFILE, newFile.getAbsolutePath());
                            editor.commit();
                        }
                        // Runs for both reused and newly downloaded files.
                        LocalLyricRuleStore.setRulePath(newFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets the rule path directly, leaving the download and stored preference untouched.
     */
    public void setLocalLyricsRulePath (String path) {
        LocalLyricRuleStore.setRulePath(path);
    }
 }
