/*
 * Exposes the QR code, login URL and pay URL from a Repository as LiveData, plus scene, token and
 * ready state in compact mode. The constructor registers for repository updates, posts initial
 * values and starts an hourly refresh. Each update reposts the QR code, and also the pay URL when
 * songConfig.paySing is set. Other methods read the repository directly or pass values to it, so
 * those getters can differ from what was last posted.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.MobileQrcode;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class MobileQrcodeViewModel {

    private MutableLiveData<MobileQrcode> qrcode = new MutableLiveData<>();

    private MutableLiveData<String> loginUrl = new MutableLiveData<>();
    private MutableLiveData<String> payUrl = new MutableLiveData<>();

    private MutableLiveData<String> scene = new MutableLiveData<>();
    private MutableLiveData<Boolean> ready = new MutableLiveData<>();
    private MutableLiveData<String> token = new MutableLiveData<>();

    Repository qrcodeSource;

    public MobileQrcodeViewModel(Repository source) {
        qrcodeSource = source;
        source.setOnUpdateListener(this::onSourceChanged);

        // The QR code itself is not posted here; it first appears after a repository update,
        // updateToken, postQrcode or setQrcode.
        postLoginUrl();
        if (AppConfig2.songConfig.paySing) {
            postPayUrl();
        }
        // Scene, token and ready are posted only in compact mode; otherwise those LiveData hold no
        // value.
        if (AppConfig2.isCompactMode()) {
            scene.postValue(qrcodeSource.getScene());
            token.postValue(qrcodeSource.getToken());
            ready.postValue(qrcodeSource.isReady());
        }
        scheduleQrcodeRefresh();
    }

    private void onSourceChanged() {
        postQrcode();
        if (AppConfig2.songConfig.paySing) {
            postPayUrl();
        }
    }

    private void scheduleQrcodeRefresh() {
        // Without a scheduler argument the interval runs on RxJava's computation scheduler, so
        // values are published with postValue. The first tick comes after 60 minutes, and each
        // tick reposts the pay URL when paySing is set and asks the repository to refresh.
        Observable.interval(60L, TimeUnit.MINUTES)
        .subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                onTick((Long) o);
            }

            public void onTick(Long intervalTime) {
                if (AppConfig2.songConfig.paySing) {
                    postPayUrl();
                }
                refreshSource();
            }

            @Override
            public void onError(Throwable e) {
                Logger2.error(e, "retry intervalGenerateQrcode");
                // An error ends the sequence, so a new hourly interval is subscribed from scratch
                // and its first tick is a full hour away.
                scheduleQrcodeRefresh();
            }

            @Override
            public void onComplete() {
            }

        });
    }

    public LiveData<MobileQrcode> getQrcode() {
        return qrcode;
    }

    /**
     * Sets the token first, so the posted QR code and ready state are read from the updated
     * repository.
     */
    public void updateToken(String accessToken) {
        qrcodeSource.setAccessToken(accessToken);
        postQrcode();
        ready.postValue(qrcodeSource.isReady());
    }

    public void postQrcode() {
        Logger2.info("updateMobileQRCode");
        qrcode.postValue(qrcodeSource.getQrcode());
    }

    /**
     * Publishes a QR code the server sent (the box update answer) instead of the source's own.
     */
    public void setQrcode(MobileQrcode mobileQrcode) {
        qrcode.postValue(mobileQrcode);
    }

    public void clearQrcode() {
        qrcode.postValue(null);
    }

    public String getScene() {
        return qrcodeSource.getScene();
    }

    public void refreshSource() {
        qrcodeSource.refresh();
    }

    public String getReady() {
        return qrcodeSource.getReady();
    }

    public String getToken() {
        return qrcodeSource.getAccessToken();
    }

    public String getUserId() {
        return qrcodeSource.getUserId();
    }

    public String resolveUrl(String resId) {
        return qrcodeSource.resolveUrl(resId);
    }

    public void setAutoRefresh(boolean refresh) {
        qrcodeSource.setAutoRefresh(refresh);
    }

    public void setSource(String source) {
        qrcodeSource.setAccessToken(source);
    }

    private void postPayUrl() {
        payUrl.postValue(qrcodeSource.getPayUrl());
    }

    public LiveData<String> getPayUrlData() {
        return payUrl;
    }

    public String getPayUrl() {
        return qrcodeSource.getPayUrl();
    }

    private void postLoginUrl() {
        loginUrl.postValue(qrcodeSource.getLoginUrl());
    }

    public LiveData<String> getLoginUrlData() {
        return loginUrl;
    }

    /** The compact-mode token as posted to observers (getToken reads the source directly). */
    public LiveData<String> getTokenData() {
        return token;
    }

}
