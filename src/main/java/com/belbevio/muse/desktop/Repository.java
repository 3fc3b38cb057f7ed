package com.belbevio.muse.desktop;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.db.Database;

import java.util.UUID;

/**
 * The addresses phones reach this box by: the control QR code, the login page and the pay page,
 * all on the cloud host (AppConfig2.httpsBaseUrl). Each carries the box id as its scene and a
 * token that refresh() renews, so an old printout or photo of the code stops working; a phone
 * session's access token is added once the box has one. context, api, deviceRepository and
 * jsonParser are set by ModuleInjector after construction.
 */
public class Repository {

    Application context;
    MuseHttpService api;
    DeviceRepository deviceRepository;
    JsonParser jsonParser;

    private final Database database;
    private String accessToken = "";
    private String token = newToken();
    private boolean autoRefresh = true;
    private OnUpdateListener onUpdateListener;

    public Repository(Application application, Database database, DeviceRepository deviceRepository) {
        this.context = application;
        this.database = database;
        this.deviceRepository = deviceRepository;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.onUpdateListener = listener;
    }

    /**
     * The box id the cloud knows this box by.
     */
    public String getScene() {
        return deviceRepository.getDeviceId();
    }

    /**
     * The box id without its "b" prefix, as phones show it.
     */
    public String getUserId() {
        return deviceRepository.getShortDeviceId();
    }

    /**
     * The token the current codes carry.
     */
    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The phone session the codes belong to; null clears it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    /**
     * A code can be made once the box has its id ("b" and 12 characters).
     */
    public boolean isReady() {
        String scene = getScene();
        return !TextUtils.isEmpty(scene) && scene.length() > 1;
    }

    /**
     * The control address the QR code shows, or "" while the box has no id yet.
     */
    public String getReady() {
        return isReady() ? buildUrl("mobile/control") : "";
    }

    /**
     * The control QR code, or null while the box has no id yet or the code is switched off.
     */
    public MobileQrcode getQrcode() {
        if (!isReady() || !database.isShowMobileQrcode()) {
            return null;
        }
        MobileQrcode qrcode = new MobileQrcode();
        qrcode.qrcode = getReady();
        return qrcode;
    }

    public String getLoginUrl() {
        return buildUrl("mobile/login");
    }

    public String getPayUrl() {
        return buildUrl("mobile/pay");
    }

    /**
     * A path of the cloud host as a full address; full addresses come back unchanged.
     */
    public String resolveUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return AppConfig2.httpsBaseUrl;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return AppConfig2.httpsBaseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * While off, refresh() keeps the current token, so a code on screen stays valid.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Renews the token and tells the listener the codes changed.
     */
    public void refresh() {
        if (!autoRefresh) {
            return;
        }
        token = newToken();
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate();
        }
    }

    /**
     * The ROM build of the box.
     */
    public String getSystemVersion() {
        return Build.DISPLAY;
    }

    private String buildUrl(String path) {
        Uri.Builder builder = Uri.parse(resolveUrl(path)).buildUpon()
                .appendQueryParameter("scene", getScene())
                .appendQueryParameter("token", token);
        if (!TextUtils.isEmpty(accessToken)) {
            builder.appendQueryParameter("access_token", accessToken);
        }
        return builder.build().toString();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
