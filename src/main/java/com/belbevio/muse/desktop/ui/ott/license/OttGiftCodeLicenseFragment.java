/*
 * A dialog that takes a gift code, sends it through the recharge view model and, when the server
 * accepts it, opens the license info view, refreshes the license and closes itself. An empty code
 * or a rejected response leaves the dialog open with an error toast. The VIP button fills a
 * summary panel from the license held by the view model and hides it again with an Rx timer. The
 * view model is fetched in onViewCreated and shared by the guide image load, the exchange and the
 * VIP panel.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.ComponentProvider;
import androidx.core.content.ContextCompat;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyboardUtils;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OttGiftCodeLicenseFragment extends BaseDialogFragment {

    /**
     * Supplies the gift code guide image URL, the exchange request and the current license that
     * the VIP panel reads.
     */
    private OttRechargeViewModel viewModel;

    /**
     * Used only after a successful exchange, to open the license info view.
     */
    AppConfig3 licenseInfoDialog;

    private EditText codeInput;
    private ImageView guideImage;

    /**
     * Opening goes through FragmentLauncher, keyed by this class, rather than building the
     * fragment directly.
     */
    public static void show(androidx.fragment.app.FragmentManager fragmentManager) {
        FragmentLauncher.show(fragmentManager, OttGiftCodeLicenseFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(OttRechargeViewModel.class);
    }

    @Override
    public void initView() {
        // Back and outside touches do not close the dialog, so it closes only through the cancel
        // button or a successful exchange.
        setCancelable(false);
        codeInput = (EditText) findViewById(R.id.edittext_view);
        codeInput.setOnEditorActionListener(this::onEditorAction);
        guideImage = (ImageView) findViewById(R.id.image_guide);
        vipContentView = findViewById(R.id.vip_content);
        vipCountPerMonthText = (TextView) findViewById(R.id.text_vip_content_count_per_month);
        vipMonthText = (TextView) findViewById(R.id.text_vip_content_month);
        vipCountText = (TextView) findViewById(R.id.text_vip_content_count);
        vipDownloadTotalText = (TextView) findViewById(R.id.text_vip_content_total_download);

        findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.button_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.button_vip).setOnClickListener(this::onBackgroundClick);
        // Initial focus goes to the VIP button rather than the code input, and the keyboard is
        // hidden below, so the dialog opens without the keyboard covering it.
        findViewById(R.id.button_vip).requestFocus();
        // The bundled default guide drawable stays visible until the remote guide image loads.
        Drawable defaultGuideDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ott_bg_gift_code_guide_default);
        ComponentProvider.getInstance().getImageLoader()
                .load(viewModel.getGiftCodeGuideUrl())
                .placeholder(defaultGuideDrawable).into(guideImage);
        KeyboardUtils.hideKeyboard(getActivity(), codeInput);
    }

    /**
     * Go, done, search and next only hide the keyboard and return true so the IME takes no further
     * action; they never submit the code, which only the confirm button does. Any other action
     * returns false for default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_NEXT: {
                KeyboardUtils.hideKeyboard(getActivity(), codeInput);
                return true;
            }
        }
        return false;
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        setupKeyListener();
    }

    private void onBackgroundClick(View view) {
        refreshVipInfo();
    }

    /**
     * Reads the raw input without trimming, so only a truly empty field is stopped here with the
     * toast; whitespace-only input is still sent to the server.
     */
    private void setupKeyListener() {
        String giftCode = codeInput.getText().toString();
        if (giftCode.isEmpty()) {
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.recharge_license_gift_code_exchange_error));
            return;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the handler shows toasts, opens dialogs and dismisses this one.
        viewModel.exchangeGiftCode(giftCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    // On success the license info view is opened and the license refreshed before
                    // this dialog is dismissed; any response that is not OK only shows the same
                    // error toast as an empty code.
                    public void onResponse(BaseResponse data) {
                        if (data.isOK()) {
                            licenseInfoDialog.showLicenseInfo();
                            viewModel.refreshLicense();
                            dismissDialog();
                        } else {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.recharge_license_gift_code_exchange_error));
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_gift_code_license;
    }

    @Override
    public void initData() {
    }

    private View vipContentView;
    private TextView vipCountPerMonthText;
    private TextView vipCountText;
    private TextView vipDownloadTotalText;
    private TextView vipMonthText;

    /**
     * Holds the pending hide timer so that a later VIP click can cancel it and start a new one.
     */
    private Disposable countdownSubscription;

    /**
     * Shows the panel and fills it from the view model's license: the monthly count and total
     * downloads always, the expiry date and remaining count only while VIP is valid, and expired
     * texts otherwise.
     */
    private void refreshVipInfo() {
        vipContentView.setVisibility(View.VISIBLE);
        vipCountPerMonthText.setText(getString(R.string.recharge_license_vip_count_per_month, viewModel.getLicense().display_dl_count_per_month));
        if (viewModel.getLicense().isVipValid()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy / MM / dd", Locale.getDefault());
            String expiredTime = format.format(viewModel.getLicense().license_to);
            vipMonthText.setText(getString(R.string.recharge_license_vip_month, expiredTime));
            vipCountText.setText(getString(R.string.recharge_license_vip_count, viewModel.getLicense().getRemainDownloadCount()));
        } else {
            vipMonthText.setText(getString(R.string.recharge_license_vip_month_expired));
            vipCountText.setText(getString(R.string.recharge_license_vip_count_expired));
        }
        vipDownloadTotalText.setText(getString(R.string.recharge_license_vip_total_download, viewModel.getLicense().getTotalDownloadCount()));
        // Disposing the previous timer makes the panel stay up three seconds after the latest
        // click; for example, clicks at 0 s and 2 s hide it at 5 s, not at 3 s.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        // Hide the VIP summary again after three seconds.
        countdownSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideVipContent, Logger2::logError);
    }

    /**
     * The Long is the timer's single emitted value and is ignored.
     */
    private void hideVipContent(Long aLong) {
        vipContentView.setVisibility(View.GONE);
    }
}
