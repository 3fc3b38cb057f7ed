package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.PaysingRechargeOption;
import com.belbevio.muse.desktop.common.bean.RechargeOption;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.network.http.request.GiftCodeExchangeRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderCreateRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderStatusRequest;
import com.belbevio.muse.desktop.network.http.request.RechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderCreateResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderStatusResponse;
import com.belbevio.muse.desktop.network.http.response.RechargeOptionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Backs the licence dialogs: activation, licence info, recharge, gift code and pay-to-sing. The
 * licence always comes from the server through SettingsStore; a recharge only counts when the
 * server reports its pay order paid, and a gift code only when the server accepts it.
 */
public class OttRechargeViewModel extends ViewModel {
    /** How often a created pay order's state is asked for. */
    private static final long PAY_POLL_SECONDS = 3;
    /** How often the licence is reloaded while the pay-to-sing dialog waits for the payment. */
    private static final long LICENSE_POLL_SECONDS = 5;

    private final MuseHttpService api;
    private final SettingsStore settingsStore;
    private final AiOptions storeOptions;

    private final MutableLiveData<String> headerImage = new MutableLiveData<>();
    private final MutableLiveData<String> bgImage = new MutableLiveData<>();
    private final MutableLiveData<Long> validTimer = new MutableLiveData<>();
    private final MutableLiveData<List<RechargeOption>> options = new MutableLiveData<>();
    private final MutableLiveData<RechargeOption> selectedOption = new MutableLiveData<>();
    private final MutableLiveData<String> payInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> paySuccess = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable payPoll;
    private Disposable licensePoll;

    private boolean auto;
    private OpData opData;
    private String toast = "";
    /** The choice made in the activation dialog's ChoiceDialog, -1 before one. */
    private int activateChoice = -1;

    public OttRechargeViewModel(MuseHttpService api, SettingsStore settingsStore, AiOptions storeOptions) {
        this.api = api;
        this.settingsStore = settingsStore;
        this.storeOptions = storeOptions;
    }

    // ---- licence

    public LiveData<License> licenseData() {
        return settingsStore.getLicense();
    }

    public LiveData<License> getLicenseData() {
        return settingsStore.getLicense();
    }

    public LiveData<License> getLicenseLiveData() {
        return settingsStore.getLicense();
    }

    /** The licence as last received; an unlicensed License until the server has answered. */
    public License getLicense() {
        License license = settingsStore.getLicense().getValue();
        return license != null ? license : new License();
    }

    public void loadLicense() {
        settingsStore.refreshLicense();
    }

    public void refreshLicense() {
        settingsStore.refreshLicense();
    }

    /** Reloads the licence; the dialogs follow it through the licence data. */
    public void refresh() {
        settingsStore.refreshLicense();
    }

    /** The activation QR code received with the licence, "" until the server gave one. */
    public String getQrUrl() {
        String activation = settingsStore.getActivation();
        return activation == null ? "" : activation;
    }

    // ---- launch arguments and tracking

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isAutoRecharge() {
        return auto;
    }

    public void setAutoMode(boolean auto) {
        this.auto = auto;
    }

    public boolean isAutoMode() {
        return auto;
    }

    public void setOpData(OpData opData) {
        this.opData = opData;
    }

    public void setToast(String toast) {
        this.toast = toast == null ? "" : toast;
    }

    /** The message the recharge dialog was opened with, "" for none. */
    public String getToast() {
        return toast;
    }

    public void trackEvent(String type, String thing) {
        OperationTracker.getInstance().track(type, thing, opData);
    }

    /** Tracks an event about one recharge option. */
    public void trackEvent(String type, String thing, String optionId) {
        OperationTracker.getInstance().track(type, TextUtils.isEmpty(optionId) ? thing : thing + ":" + optionId, opData);
    }

    public void reportOp(String type, String thing) {
        trackEvent(type, thing);
    }

    // ---- gift code

    /** True when the store charges by gift code. */
    public boolean isGiftCodeAvailable() {
        return storeOptions.isOptionActive();
    }

    /** True when the store charges by payment. */
    public boolean isRechargeAvailable() {
        return !storeOptions.isOptionActive();
    }

    /** A gift code can only be added to an activated licence. */
    public boolean isGiftCodeBlocked() {
        return !getLicense().isActivated();
    }

    /** The gift code guide picture of the store, on the CDN. */
    public String getGiftCodeGuideUrl() {
        return AppConfig2.cdnPath + storeOptions.getFileName();
    }

    /** Asks the server to exchange the code; the server's answer decides. */
    public Observable<BaseResponse> exchangeGiftCode(String code) {
        return api.exchangeGiftCode(new GiftCodeExchangeRequest(code));
    }

    // ---- recharge

    public LiveData<String> headerImageData() {
        return headerImage;
    }

    public String getHeaderImageUrl() {
        return headerImage.getValue();
    }

    /** The end of the current offer as epoch milliseconds, 0 for none. */
    public LiveData<Long> validTimerData() {
        return validTimer;
    }

    public LiveData<List<RechargeOption>> optionsData() {
        return options;
    }

    public LiveData<RechargeOption> selectedOptionData() {
        return selectedOption;
    }

    /** The payment address of the selected option's pay order, shown as a QR code. */
    public LiveData<String> payInfoData() {
        return payInfo;
    }

    public LiveData<Boolean> paySuccessData() {
        return paySuccess;
    }

    public LiveData<Boolean> getPaySuccess() {
        return paySuccess;
    }

    /** Loads the recharge options; the first one is selected when none is. */
    public void loadData() {
        disposables.add(api.getRechargeOptions(new RechargeOptionRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOptions, e -> Logger2.error(e, "OttRecharge getRechargeOptions error")));
    }

    private void onOptions(RechargeOptionResponse response) {
        if (!response.isOK()) {
            Logger2.error("OttRecharge getRechargeOptions refused: %s", response.getErrmsg());
            return;
        }
        List<RechargeOption> list = response.list != null ? response.list : new ArrayList<>();
        if (!TextUtils.isEmpty(response.header_image)) {
            headerImage.setValue(response.header_image);
            bgImage.setValue(response.header_image);
        }
        validTimer.setValue(response.valid_to);
        options.setValue(list);
        if (selectedOption.getValue() == null && !list.isEmpty()) {
            selectedOption.setValue(list.get(0));
        }
    }

    public void setSelectedOption(RechargeOption option) {
        selectedOption.setValue(option);
    }

    /** The choice made in the activation dialog. */
    public void setSelectedOption(int choice) {
        activateChoice = choice;
        trackEvent("click_button", "activate_choice", String.valueOf(choice));
    }

    public int getActivateChoice() {
        return activateChoice;
    }

    public RechargeOption getSelectedOption() {
        return selectedOption.getValue();
    }

    /**
     * Creates the pay order of the option and shows its payment address; the order's state is
     * then polled until the server reports it paid.
     */
    public void applyOption(RechargeOption option) {
        stopPayPoll();
        payPoll = api.createPayOrder(new PayOrderCreateRequest(option.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayOrder, e -> Logger2.error(e, "OttRecharge createPayOrder error"));
    }

    private void onPayOrder(PayOrderCreateResponse response) {
        if (!response.isOK() || TextUtils.isEmpty(response.order_id)) {
            Logger2.error("OttRecharge createPayOrder refused: %s", response.getErrmsg());
            return;
        }
        payInfo.setValue(response.code_url);
        String orderId = response.order_id;
        payPoll = Observable.interval(PAY_POLL_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> api.getPayOrderStatus(new PayOrderStatusRequest(orderId)))
                .filter(PayOrderStatusResponse::isPaid)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> onPaid(), e -> Logger2.error(e, "OttRecharge getPayOrderStatus error"));
    }

    private void onPaid() {
        Logger2.info("OttRecharge pay order paid");
        settingsStore.refreshLicense();
        paySuccess.setValue(true);
    }

    /** Makes a new pay order for the selected option, for an expired or unreadable QR code. */
    public void refreshQrcode() {
        RechargeOption option = selectedOption.getValue();
        if (option != null) {
            applyOption(option);
        }
    }

    private void stopPayPoll() {
        if (payPoll != null && !payPoll.isDisposed()) {
            payPoll.dispose();
        }
        payPoll = null;
    }

    /**
     * Forgets the dialog's pay order and payment state. The next recharge dialog shares this model:
     * it gets an empty payment address (no code drawn), since its observer encodes what it gets.
     */
    public void clear() {
        stopPayPoll();
        payInfo.setValue("");
        paySuccess.setValue(false);
    }

    // ---- pay to sing

    public LiveData<String> getBgImageUrl() {
        return bgImage;
    }

    public LiveData<PaysingRechargeOption> getRechargeOption() {
        return settingsStore.getRechargeOption();
    }

    /**
     * Reloads the licence (which loads the pay-to-sing offer while the licence is not VIP) and the
     * dialog picture, then keeps reloading the licence until it turns VIP, which is the payment's
     * success.
     */
    public void loadRechargeOption() {
        settingsStore.refreshLicense();
        loadData();
        stopLicensePoll();
        licensePoll = Observable.interval(LICENSE_POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> checkPaysing(), e -> Logger2.error(e, "OttRecharge license poll error"));
    }

    private void checkPaysing() {
        if (getLicense().isVipValid()) {
            stopLicensePoll();
            paySuccess.setValue(true);
        } else {
            settingsStore.refreshLicense();
        }
    }

    private void stopLicensePoll() {
        if (licensePoll != null && !licensePoll.isDisposed()) {
            licensePoll.dispose();
        }
        licensePoll = null;
    }

    public void handlePaySuccess() {
        trackEvent("auto", "recharge_success");
        settingsStore.refreshLicense();
    }

    /** The dialog closed: a payment still pending is no longer waited for. */
    public void onDismiss() {
        if (!Boolean.TRUE.equals(paySuccess.getValue())) {
            trackEvent(auto ? "auto" : "click_button", "recharge_close");
        }
        stopLicensePoll();
    }

    public void release() {
        stopPayPoll();
        stopLicensePoll();
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        release();
        super.onCleared();
    }
}
