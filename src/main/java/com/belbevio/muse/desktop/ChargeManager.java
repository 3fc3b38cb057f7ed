/*
 * Tracks a paid or trial charge state for the device and mirrors it into the Database so it
 * survives restarts. register() turns the feature on once and hands a callback to ChargeClient.
 * The effective, ineffective and error outcomes update the cached image URLs, persist them, show
 * the payment image and report a status code. restoreState() rebuilds the flags and URLs from the
 * database without calling the client, and unregister() clears the persisted values. The three
 * Lazy fields must be injected before restoreState, register or unregister runs.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.Lazy;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChargeManager {
    /**
     * Sent with every status report as the version field.
     */
    private final String VERSION = "20250403-1";
    /**
     * Guards register against repeated calls. unregister does not reset it, so a register call
     * made after unregister is ignored.
     */
    private boolean registered = false;
    private boolean chargeActive = false;

    private String freeTrailImageUrl = "";
    private String maskImageUrl = "";
    private String paymentInfoImageUrl = "";
    private boolean isPaid = false;

    /**
     * Set only in register. reportStatus reads the MAC from it, so a report needs register to have
     * run first.
     */
    private SharedPreferences prefs;
    /**
     * Last status sent by reportStatus: 1 is effective, 0 is ineffective, 2 is error and -1 means
     * nothing sent yet. A status equal to this value is not sent again, so repeated callbacks with
     * the same outcome but new details are dropped.
     */
    private int lastReportedStatus = -1;

    Lazy<VideoController> videoControllerProvider;

    Lazy<ReportService> reportServiceProvider;

    Lazy<Database> databaseProvider;

    public void restoreState() {
        // Only the persisted flag is restored. registered stays false, so register can still run
        // later.
        chargeActive = databaseProvider.get().isCavcaCharge();
        if (chargeActive) {
            restoreFromCache();
        }
    }

    public void register(Context context, boolean prepay) {
        if (registered) return;
        registered = true;
        chargeActive = true;
        prefs = context.getSharedPreferences("DATA_SHARE_PREFERENCES_STR", Context.MODE_PRIVATE);
        // Persisted before the client answers, so restoreState after a restart sees the feature as
        // on even if no callback has arrived.
        databaseProvider.get().setCavcaCharge(true);
        Logger2.info("Charge register, isPrePay: %s", prepay);
        ChargeClient.getInstance().register(context, new ChargeCallback() {
            @Override
            public void onEffective(String paymentInfoImageUrl, String expireDate, String autoCode) {
                Logger2.debug("Charge effective，paymentInfoImageUrl: %s, expireDate: %s, autoCode: %s", paymentInfoImageUrl, expireDate, autoCode);
                isPaid = true;
                ChargeManager.this.paymentInfoImageUrl = paymentInfoImageUrl;
                // A single URL is stored for the paid case. restoreFromCache tells paid from trial
                // by whether the stored text splits into one part or two.
                databaseProvider.get().setCavcaChargeImageUrls(paymentInfoImageUrl);
                // Emits one item and switches to the main thread, so showImage runs on the UI
                // thread whatever thread the client called back on.
                Observable.just(0)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object it) {
                                updateVideo((Integer) it);
                            }

                            void updateVideo(Integer integer) {
                                // Shows the image at index 0. The URL used here is the onEffective
                                // argument captured by the inner class, not the field.
                                videoControllerProvider.get().showImage(0, paymentInfoImageUrl);
                            }
                        });
                reportStatus(1, paymentInfoImageUrl + " | " + expireDate + " | " + autoCode);
            }

            @Override
            public void onIneffective(String freeTrailImageUrl, String maskImageUrl) {
                Logger2.debug("Charge ineffective，freeTrailImageUrl: %s, maskImageUrl: %s", freeTrailImageUrl, maskImageUrl);
                ChargeManager.this.freeTrailImageUrl = freeTrailImageUrl;
                ChargeManager.this.maskImageUrl = maskImageUrl;
                // Stored as trial and mask joined by the separator that restoreFromCache splits
                // on. For example, "a | b" splits back into ["a", "b"], which sets isPaid to
                // false.
                databaseProvider.get().setCavcaChargeImageUrls(freeTrailImageUrl + " | " + maskImageUrl);
                reportStatus(0, freeTrailImageUrl + " | " + maskImageUrl);
            }

            @Override
            public void onChargeError(String msg) {
                Logger2.error("Charge error: %s", msg);
                // An error is only logged and reported. The cached URLs and flags keep their
                // values.
                reportStatus(2, msg);
            }
        }, prepay);
    }

    /**
     * Only chargeActive and the stored data are cleared. isPaid and the cached URLs keep their
     * values, but isPaidActive and isTrialActive both return false while chargeActive is false.
     */
    public void unregister() {
        chargeActive = false;
        databaseProvider.get().setCavcaCharge(false);
        databaseProvider.get().setCavcaChargeImageUrls("");
    }

    private void restoreFromCache() {
        String info = databaseProvider.get().getCavcaChargeImageUrls();
        // An empty or null value, such as nothing cached or the value after unregister, leaves the
        // fields unchanged.
        if (TextUtils.isEmpty(info)) return;
        // The regex splits on a space, a pipe and a space. Any other count of parts, such as
        // three, changes nothing.
        String[] parts = info.split(" \\| ");
        if (parts.length == 2) {
            freeTrailImageUrl = parts[0];
            maskImageUrl = parts[1];
            isPaid = false;
        } else if (parts.length == 1) {
            paymentInfoImageUrl = parts[0];
            isPaid = true;
        }
    }

    private void reportStatus(int status, String msg) {
        if (status == lastReportedStatus) return;
        lastReportedStatus = status;
        String mac = prefs.getString("DATA_MAC", "");
        // The request runs on the io scheduler and results come back on the main thread. A failure
        // is only logged, and lastReportedStatus was already updated, so the same status is not
        // retried.
        reportServiceProvider.get().reportCavcaCharge(mac, VERSION, status, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error(e, "reportCavcaData error!");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object baseResponse) {
                        onReported((BaseResponse) baseResponse);
                    }

                    void onReported(BaseResponse baseResponse) {
                    }
                });
    }

    public String getFreeTrailImageUrl() {
        return freeTrailImageUrl;
    }

    public String getMaskImageUrl() {
        return maskImageUrl;
    }

    public String getPaymentInfoImageUrl() {
        return paymentInfoImageUrl;
    }

    public boolean isPaidActive() {
        return chargeActive && isPaid;
    }

    public boolean isTrialActive() {
        return chargeActive && !isPaid;
    }
}
