/*
 * Dialog shown while the license is in its VIP experience period; it shows the expiry date plus
 * any download speed and daily count limits, and offers a charge button. show and onViewCreated
 * pass the auto flag and OpData through the arguments into the LicenseViewModel and report the
 * show, and initData refreshes the license and observes it. When the observed license is no longer
 * in its experience period, the dialog routes through navigator to the expired, gift code or
 * recharge screen and dismisses itself. The charge button goes to gift code exchange when that is
 * supported, and otherwise to recharge.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.LicenseViewModel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VipExperienceFragment extends BaseDialogFragment {
    /**
     * Not assigned in this class; it must be set before a click or a non-experience license uses
     * it.
     */
    AppConfig3 navigator;
    private TextView contentText;
    private View chargeButton;
    private TextView expiryText;
    private TextView infoText;
    private LicenseViewModel viewModel;

    public static void show(androidx.fragment.app.FragmentManager fragmentManager, boolean auto, OpData opData) {
        Logger2.d("show VipExperienceFragment");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_auto", auto);
        if (opData != null) {
            bundle.putParcelable("op_data", opData);
        }
        FragmentLauncher.show(fragmentManager, VipExperienceFragment.class, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(LicenseViewModel.class);

        if (getArguments() != null) {
            // The is_auto flag is stored through setDialogGiftCode and read back by
            // isDialogGiftCode below to tag the report as "auto" or "click_button".
            viewModel.setDialogGiftCode(getArguments().getBoolean("is_auto", false));
            if (getArguments().containsKey("op_data")) {
                viewModel.setOpData((OpData) getArguments().getParcelable("op_data"));
            }

        }
        viewModel.reportOp(viewModel.isDialogGiftCode() ? "auto" : "click_button", "activate_show");
    }

    @Override
    public void initView() {
        expiryText = (TextView) findViewById(R.id.text_experience_to);
        infoText = (TextView) findViewById(R.id.text_experience_info);
        contentText = (TextView) findViewById(R.id.text_experience_content);
        chargeButton = findViewById(R.id.button_charge);
        chargeButton.setOnClickListener(this::onBackgroundClick);
        setupKeyListener();

    }

    private void onBackgroundClick(View view) {
        // Same routing as the non-experience branch of showLicense, except that there is no
        // expired check.
        if (viewModel.isGiftCodeSupported()) {
            navigator.showGiftCodeExchange();
        } else {
            navigator.showRecharge(true, null);
        }
    }

    @Override
    public void initData() {
        viewModel.refreshLicense();
        viewModel.getLicense().observe(this, this::showLicense);
    }

    private void showLicense(License license) {
        if (license.isInVipExperience()) {
            // The expiry date is shown as yyyy-MM-dd in the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            expiryText.setText(getString(R.string.experience_to, format.format(license.experience_to)));
            StringBuilder sb = new StringBuilder();
            if (license.isSpeedLimited()) {
                // The speed limit is divided by 1024 before it is formatted into the string.
                sb.append(getString(R.string.experience_download_speed, license.experience_dl_limit / 1024));
            }
            String remainCountStr = null;
            if (license.isDownloadCountLimited()) {
                // A newline is added only when a speed line already precedes the count lines.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.experience_download_day_limit, license.experience_day_dl_count_limit));
                // The remaining-count text is appended directly after the daily limit, with no
                // separator, and it is the last text in sb.
                remainCountStr = getString(R.string.experience_download_day_remain, license.experience_day_remain_dl_count);
                sb.append(remainCountStr);
            }
            SpannableString spannableString = new SpannableString(sb);
            // The span runs from the second character of remainCountStr up to one before the end
            // of sb, which excludes its last character. It is blue when the remaining count is
            // above zero and red otherwise.
            if (remainCountStr != null) {
                int textColor = license.experience_day_remain_dl_count > 0 ? getResources().getColor(R.color.color_blue) : getResources().getColor(R.color.color_red);
                spannableString.setSpan(new ForegroundColorSpan(textColor), sb.indexOf(remainCountStr) + 1, sb.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // With neither limit sb is empty, so both the info and content views are hidden.
            if (sb.length() > 0) {
                infoText.setVisibility(View.VISIBLE);
                contentText.setText(spannableString);
                contentText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
                contentText.setText("");
                contentText.setVisibility(View.GONE);
            }
        } else {
            // Priority order: a hidden recharge option goes to the expired screen first, then gift
            // code exchange when it is supported, then recharge.
            if (license.hideRechargeOption()) {
               navigator.showExpired();
            } else if (viewModel.isGiftCodeSupported()) {
                navigator.showGiftCodeExchange();
            } else {
                navigator.showRecharge(true, null);
            }
            // Every non-experience license dismisses the dialog after the navigation has been
            // requested.
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_vip_experience;
    }

    /**
     * This runs only when AppConfig2.needRequestFocus is set. It sends a DPAD_LEFT key, then
     * focuses the charge button 100 ms later; the error path also focuses it.
     */
    public void setupKeyListener() {
        if (!AppConfig2.needRequestFocus) {
            return;
        }

        KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_LEFT);
        // Give the charge button focus shortly after the dialog is shown
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Observable.timer emits a single Long (0) after the delay, which triggers
                        // the focus request.
                        requestChargeFocus((Long) o);
                    }

                    public void requestChargeFocus(Long aLong) {
                        chargeButton.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The charge button is focused even on error, so the dialog still ends up
                        // with a focused control.
                        chargeButton.requestFocus();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
