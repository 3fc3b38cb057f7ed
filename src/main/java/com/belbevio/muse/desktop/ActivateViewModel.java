package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.network.http.request.GetActivateCheckSerialNoRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateStatusRequest;
import com.belbevio.muse.desktop.network.http.response.GetActivateCheckSerialNoResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The activation screen's model (OttActivateSerialNoFragment): the activation QR code from the
 * cloud API, the activation status polled until the server reports the box activated, and the
 * serial-number check. Whether the box is activated is the server's answer only.
 */
public class ActivateViewModel extends ViewModel {

    private static final long POLL_SECONDS = 5;

    MuseHttpService activateApi;
    DeviceRepository deviceInfo;
    JsonParser requestSigner;

    private final MutableLiveData<String> qrcodeUrl = new MutableLiveData<>();
    private final MutableLiveData<Boolean> activated = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable polling;

    public LiveData<String> getQrcodeUrl() {
        return qrcodeUrl;
    }

    public LiveData<Boolean> getActivated() {
        return activated;
    }

    public void refreshQrcode() {
        disposables.add(activateApi.getActivateQrcode(new GetActivateQrcodeRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isOK()) {
                        qrcodeUrl.postValue(response.qrcode);
                    } else {
                        Logger2.error("getActivateQrcode failed: %s", response.getErrcode());
                    }
                }, e -> Logger2.error(e, "getActivateQrcode")));
    }

    /**
     * Asks for the activation status every few seconds until an OK answer, which posts true and
     * ends the polling. Failed queries are logged and the polling goes on.
     */
    public void startStatusPolling() {
        if (polling != null && !polling.isDisposed()) {
            return;
        }
        polling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .concatMap(tick -> activateApi.getActivateStatus(new GetActivateStatusRequest())
                        .onErrorResumeNext(e -> {
                            Logger2.error(e, "getActivateStatus");
                            return Observable.empty();
                        }))
                .filter(response -> response.isOK())
                .take(1)
                .subscribe(response -> {
                    Logger2.info("activated: device %s", deviceInfo.getDeviceId());
                    activated.postValue(true);
                }, e -> Logger2.error(e, "startStatusPolling"));
        disposables.add(polling);
    }

    public Observable<GetActivateCheckSerialNoResponse> checkSerialNo(String serialNo) {
        GetActivateCheckSerialNoRequest request = new GetActivateCheckSerialNoRequest(serialNo.trim());
        Logger2.info("checkSerialNo %s", requestSigner.toJson(request));
        return activateApi.checkStoreDeviceSerialNo(request).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
