/*
 * Shows the recharge dialog: a list of purchase options, a payment QR code, the price and the
 * current license state, all fed by an OttRechargeViewModel. Launch arguments stored by show or
 * showWithToast are copied into the view model in onViewCreated. initView then wires the widgets,
 * and initData observes the view model's LiveData streams, whose updates drive the apply and
 * update methods below. A chosen option goes back to the view model, and the pay info it publishes
 * becomes the QR code and the price. Two RxJava timers, a 180-second auto-close and a 3-second VIP
 * panel hide, are disposed by the dismiss listener.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.DensityUtils;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.QrCodeEncoder;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.RechargeOption;
import com.belbevio.muse.desktop.common.view.button.OttRechargeVipButton;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.huiaichang.sdm.desktoq.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OttRechargeFragment extends BaseDialogFragment {
    private OttRechargeViewModel viewModel;

    /**
     * Stops playback when the dialog's view is created and releases the player in onDestroyView,
     * so it must be set before onViewCreated runs.
     */
    VideoController playerController;

    /**
     * Supplies the RecyclerView pool that initView gives to the option list.
     */
    FragmentPresenter viewPoolProvider;

    /**
     * Opens the gift code, activation and payment success dialogs, and hides recharge options when
     * the license asks for that.
     */
    AppConfig3 rechargeDialogHelper;

    /**
     * Shows the agreement when the agreement button is clicked.
     */
    LoadingView2 agreementManager;

    private ImageView headerImage;
    private OttRechargeVipButton vipButton;
    private OttRechargeVipButton giftCodeButton;
    private OttRechargeVipButton agreementButton;
    private View vipContentView;
    private TextView vipCountPerMonthText;
    private TextView vipMonthText;
    private TextView vipCountText;
    private TextView totalDownloadText;
    private RechargeTimerView validToTimer;
    private TextView licenseToText;
    private TextView addMonthText;
    private TextView licenseCountText;
    private TextView addCountText;
    private TextView priceText;
    private RecyclerView optionList;
    private RechargeOptionAdapter optionAdapter;
    private ImageView qrcodeImage;
    /**
     * Auto-close timer started in initView; it is disposed before being replaced and again in the
     * dismiss listener.
     */
    private Disposable qrTimeoutSubscription;
    /**
     * Timer that hides the VIP panel 3 seconds after a VIP button click.
     */
    private Disposable vipCountdownSubscription;
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 19.9 stays "19.9" and 20.0 becomes
     * "20".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * Set on the close button, activation or hide redirects, payment success, dismissDialog and
     * onDismissed; once true, option selections are still stored but no longer tracked.
     */
    private boolean dismissedByUser = false;
    /**
     * False until the first tracked selection, so the first one is reported with source "auto" and
     * later ones with "click_button".
     */
    private boolean optionLogged = false;

    /**
     * Stores the is_auto flag and, only when non-null, the op_data parcelable; onViewCreated reads
     * both keys back.
     */
    public static void show(FragmentManager fragmentManager, boolean isAuto, OpData opData) {
        Bundle data = new Bundle();
        data.putBoolean("is_auto", isAuto);

        if (opData != null) {
            data.putParcelable("op_data", opData);
        }

        FragmentLauncher.launch(fragmentManager, OttRechargeFragment.class, data, true);
    }

    /**
     * Same as show, but also stores a toast string, which onViewCreated passes to the view model
     * instead of the empty default.
     */
    public static void showWithToast(FragmentManager fragmentManager, boolean isAuto, OpData opData,
                                     String toast) {
        Bundle data = new Bundle();
        data.putBoolean("is_auto", isAuto);
        if (opData != null) {
            data.putParcelable("op_data", opData);
        }
        data.putString("toast", toast);
        FragmentLauncher.launch(fragmentManager, OttRechargeFragment.class, data, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_recharge;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusable(false);
        viewModel = getViewModel(OttRechargeViewModel.class);
        // refresh is called before the launch arguments are copied in, so the auto flag, op data
        // and toast are set after it.
        viewModel.refresh();
        // The setters run only when arguments exist; with arguments but no toast key, an empty
        // toast is set.
        if (getArguments() != null) {
            viewModel.setAuto(getArguments().getBoolean("is_auto", false));
            if (getArguments().containsKey("op_data")) {
                viewModel.setOpData((OpData) getArguments().getParcelable("op_data"));
            }
            if (getArguments().containsKey("toast")) {
                viewModel.setToast(getArguments().getString("toast"));
            } else {
                viewModel.setToast("");
            }
        }
        // Reports the show event with source "auto" for automatic launches and "click_button"
        // otherwise.
        viewModel.trackEvent(viewModel.isAutoRecharge() ? "auto" : "click_button", "recharge_show");
        playerController.stopPlayback();
    }

    @Override
    public void initView() {
        headerImage = (ImageView) findViewById(R.id.image_header);
        vipButton = (OttRechargeVipButton) findViewById(R.id.button_vip);
        giftCodeButton = (OttRechargeVipButton) findViewById(R.id.button_gift_code);
        agreementButton = (OttRechargeVipButton) findViewById(R.id.button_agreement);
        vipContentView = findViewById(R.id.vip_content);
        vipCountPerMonthText = (TextView) findViewById(R.id.text_vip_content_count_per_month);
        vipMonthText = (TextView) findViewById(R.id.text_vip_content_month);
        vipCountText = (TextView) findViewById(R.id.text_vip_content_count);
        totalDownloadText = (TextView) findViewById(R.id.text_vip_content_total_download);
        vipButton.setOnClickListener(view -> onVipButtonClick(view));
        validToTimer = (RechargeTimerView) findViewById(R.id.timer_valid_to);
        giftCodeButton.setOnClickListener(view -> onGiftCodeClick(view));
        // The gift code button appears only when the license config supports gift codes and the
        // view model does not block them.
        giftCodeButton.setVisibility(AppConfig2.songConfig.license.supportGiftCode
                && !viewModel.isGiftCodeBlocked() ? View.VISIBLE : View.GONE);
        agreementButton.setVisibility(AppConfig2.isFeatureL() ? View.VISIBLE : View.GONE);
        agreementButton.setOnClickListener(view -> onAgreementClick(view));
        findViewById(R.id.image_close).setOnClickListener(view -> onCloseClick(view));
        licenseToText = (TextView) findViewById(R.id.text_license_to);
        addMonthText = (TextView) findViewById(R.id.text_license_to_add_month);
        licenseCountText = (TextView) findViewById(R.id.text_license_count);
        addCountText = (TextView) findViewById(R.id.text_license_to_add_count);
        priceText = (TextView) findViewById(R.id.text_price);
        optionList = (RecyclerView) findViewById(R.id.list_options);
        optionAdapter = new RechargeOptionAdapter(
                new RechargeOptionAdapter.SelectionListener() {
                    @Override
                    public void onOptionSelected(RechargeOption option) {
                        // Selections made after any close path are skipped for tracking but still
                        // reach setSelectedOption.
                        if (!dismissedByUser) {
                            viewModel.trackEvent(optionLogged ? "click_button" : "auto",
                                    "recharge_option", option.id);
                            optionLogged = true;
                        }
                        viewModel.setSelectedOption(option);
                    }

                    @Override
                    public RechargeOption getSelectedOption() {
                        return viewModel.getSelectedOption();
                    }
                });
        // Children are recycled on detach so their views go back to the shared pool; the list also
        // has a fixed size and no item animator.
        final  LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        optionList.setLayoutManager(linearLayoutManager);
        optionList.setHasFixedSize(true);
        optionList.setItemAnimator(null);
        optionList.setRecycledViewPool(viewPoolProvider.getViewPool());
        optionList.setAdapter(optionAdapter);
        qrcodeImage = (ImageView) findViewById(R.id.image_qrcode);
        qrcodeImage.setOnClickListener(view -> onQrcodeClick(view));
        findViewById(R.id.text_refresh_qrcode).setOnClickListener(view -> onBackgroundClick(view));
        // onDialogShow is registered as the dismiss listener, so it runs on dismissal, not on
        // show.
        getDialog().setOnDismissListener(dialog -> onDialogShow(dialog));

        // Disposing any earlier timer keeps only one auto-close countdown alive if initView runs
        // again.
        if (qrTimeoutSubscription != null && !qrTimeoutSubscription.isDisposed()) {
            qrTimeoutSubscription.dispose();
        }

        // Close the dialog automatically after 180 seconds
        qrTimeoutSubscription = Observable.timer(180, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onQrTimeout(data), err -> ignoreError(err));

        if (!TextUtils.isEmpty(viewModel.getHeaderImageUrl())) {
            ImageLoader.loadImage(getContext(), viewModel.getHeaderImageUrl());
        }
    }

    /**
     * Gives the auto-close timer an error handler that does nothing.
     */
    private static void ignoreError(Throwable err) {

    }

    private void onVipButtonClick(View view) {
        setupKeyListener();
    }

    private void onGiftCodeClick(View view) {
        viewModel.trackEvent("click_button", "recharge_gift_code_button");
        rechargeDialogHelper.showGiftCodeDialog();
    }

    private void onAgreementClick(View view) {
        agreementManager.showAgreement();
    }

    /**
     * Marks the close as user-driven before dismissing, so no further selection is tracked.
     */
    private void onCloseClick(View view) {
        dismissedByUser = true;
        viewModel.trackEvent("click_button", "recharge_close");
        dismiss();
    }

    private void onQrcodeClick(View view) {
        viewModel.refreshQrcode();
    }

    /**
     * Tapping the refresh text has the same effect as tapping the QR image.
     */
    private void onBackgroundClick(View view) {
        viewModel.refreshQrcode();
    }

    /**
     * Clears the selection and the view model, hides the VIP panel and disposes both timers, so
     * neither fires after dismissal.
     */
    private void onDialogShow(DialogInterface dialogInterface) {
        Logger2.logDebug("onDismiss");
        // If this null reaches the selectedOptionData observer, onOptionSelected ignores it, so
        // applyOption is not called.
        viewModel.setSelectedOption((RechargeOption) null);
        viewModel.clear();
        vipContentView.setVisibility(View.GONE);
        if (vipCountdownSubscription != null && !vipCountdownSubscription.isDisposed()) {
            vipCountdownSubscription.dispose();
        }
        if (qrTimeoutSubscription != null && !qrTimeoutSubscription.isDisposed()) {
            qrTimeoutSubscription.dispose();
        }
    }

    /**
     * Runs on the main thread 180 seconds after initView and dismisses without setting
     * dismissedByUser itself.
     */
    private void onQrTimeout(Long data) {
        dismiss();
    }

    @Override
    public void initData() {
        // loadData is called before the observers are registered, and every observer is tied to
        // this fragment's lifecycle.
        viewModel.loadData();
        viewModel.licenseData().observe(this, data -> applyLicense(data));
        viewModel.headerImageData().observe(this, data -> loadHeaderImage(data));
        viewModel.validTimerData().observe(this, data -> updateValidTimer(data));
        viewModel.optionsData().observe(this, data -> submitOptions(data));
        viewModel.selectedOptionData().observe(this, data -> onOptionSelected(data));
        viewModel.payInfoData().observe(this, data -> updatePayInfo(data));
        viewModel.paySuccessData().observe(this, data -> onPaySuccess(data));
    }

    /**
     * The VIP button shows only for download-limited VIP licenses. An inactive license redirects
     * to activation, and a license that hides recharge options hides them; both paths dismiss, yet
     * the text views below are still filled from the same license.
     */
    private void applyLicense(License license) {
        if (license.isVipDownloadLimited()) {
            vipButton.setVisibility(View.VISIBLE);
        } else {
            vipButton.setVisibility(View.GONE);
        }
        if (!license.isActivated()) {
            dismissedByUser = true;
            rechargeDialogHelper.showActivationDialog(true, null);
            dismiss();
        } else if (license.hideRechargeOption()) {
            dismissedByUser = true;
            rechargeDialogHelper.hideRechargeOptions();
            dismiss();
        }

        showLicenseExpiry(license);
        updateLicenseCount(license);
        updateInfiniteHint(license);
    }

    private void loadHeaderImage(String url) {
        headerImage.setImageURI(Uri.parse(url));
    }

    private void submitOptions(List data) {
        optionAdapter.setOptions(data);
    }

    /**
     * Null selections are skipped; a non-null option is applied and its month count is shown.
     */
    private void onOptionSelected(RechargeOption data) {
        if (data != null) {
            viewModel.applyOption(data);
            updateAddMonthText(data.add_month_count);
        }
    }

    /**
     * The pay info string is encoded as the QR code; the price comes from the current selection,
     * not from that string, and is left unchanged when nothing is selected.
     */
    private void updatePayInfo(String data) {
        generateQrcode(data);
        if (viewModel.getSelectedOption() != null) {
            updatePrice(viewModel.getSelectedOption().fee);
        }
    }

    /**
     * Only true acts: it marks the close, reports success, opens the success dialog and dismisses.
     */
    private void onPaySuccess(Boolean data) {
        if (data) {
            dismissedByUser = true;
            viewModel.trackEvent("auto", "recharge_success");
            rechargeDialogHelper.showPaySuccessDialog();
            dismiss();
        }
    }

    /**
     * Runs on VIP button clicks. It shows the VIP panel with the per-month count, the end date and
     * remaining count (or the expired texts when VIP is not valid) and the total downloads, then
     * hides the panel after 3 seconds.
     */
    private void setupKeyListener() {
        viewModel.trackEvent("click_button", "recharge_vip_button");
        vipContentView.setVisibility(View.VISIBLE);
        vipCountPerMonthText.setText(getString(R.string.recharge_license_vip_count_per_month,
                viewModel.getLicense().display_dl_count_per_month));

        if (viewModel.getLicense().isVipValid()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy / MM / dd", Locale.getDefault());
            String date = format.format(viewModel.getLicense().license_to);
            vipMonthText.setText(getString(R.string.recharge_license_vip_month, date));
            vipCountText.setText(
                    getString(R.string.recharge_license_vip_count, viewModel.getLicense().getRemainDownloadCount()));
        } else {
            vipMonthText.setText(getString(R.string.recharge_license_vip_month_expired));
            vipCountText.setText(getString(R.string.recharge_license_vip_count_expired));
        }

        totalDownloadText.setText(getString(R.string.recharge_license_vip_total_download,
                viewModel.getLicense().getTotalDownloadCount()));

        // Disposing the old timer makes each click restart the full 3 seconds, so an earlier click
        // cannot hide the panel early.
        if (vipCountdownSubscription != null && !vipCountdownSubscription.isDisposed()) {
            vipCountdownSubscription.dispose();
        }
        vipCountdownSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> hideVipContent(data), err -> Logger2.logDebug(err));
    }

    private void hideVipContent(Long data) {
        vipContentView.setVisibility(View.GONE);
    }

    /**
     * data is an epoch time in milliseconds. A future value starts a countdown of the remaining
     * time, e.g. now plus 90000 gives 90000 ms; an equal or past value cancels and hides the
     * timer.
     */
    private void updateValidTimer(long data) {
        if (data > System.currentTimeMillis()) {
            validToTimer.startCountdown(data - System.currentTimeMillis(), () -> onValidTimerFinished());
            validToTimer.startTimer();
            validToTimer.setVisibility(View.VISIBLE);
        } else {
            validToTimer.cancelTimer();
            validToTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the view model to refresh once the countdown finishes.
     */
    private void onValidTimerFinished() {
        viewModel.refresh();
    }

    /**
     * Three cases: an invalid VIP license shows the expired text, a near-expired one shows the
     * date plus a warning suffix, and any other shows the plain date; the highlighted parts use
     * color_orange_2.
     */
    private void showLicenseExpiry(License license) {
        if (!license.isVipValid()) {
            final String redText = getString(R.string.recharge_license_expired);
            final String finalText = getString(R.string.recharge_license_expried_prefix, redText);
            SpannableString text = new SpannableString(finalText);
            // Colors from the first occurrence of the expired word to the end of the text.
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_2)),
                    finalText.indexOf(redText), finalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            licenseToText.setText(text);
        } else if (license.isVipNearExpired()) {
            final String redText = getString(R.string.recharge_license_expires_soon);
            String finalText = getString(R.string.recharge_license_to, new SimpleDateFormat("yyyy/MM/dd",
                    Locale.getDefault()).format(license.license_to));
            finalText += redText;
            SpannableString text = new SpannableString(finalText);
            // The span skips the first and last character of the appended suffix, e.g. a
            // 6-character suffix has only its middle 4 colored.
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_2)),
                    finalText.indexOf(redText) + 1, finalText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            licenseToText.setText(text);
        } else {
            String licenseToDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    .format(license.license_to);
            licenseToText.setText(getString(R.string.recharge_license_to,
                    getString(R.string.recharge_license_to_date, licenseToDate)));
        }
    }

    private void updateAddMonthText(int addMonthCount) {
        addMonthText.setText(getString(R.string.recharge_license_add_month, addMonthCount));
    }

    /**
     * Acts only when VIP downloads are not limited, enlarging the remaining count 1.8 times and
     * striking it through. Both spans start at the first occurrence of the number's digits in the
     * formatted text, e.g. the first "25" when 25 remain.
     */
    private void updateLicenseCount(License license) {
        if (!license.isVipDownloadLimited()) {
            final String text = getString(R.string.recharge_license_count, license.remain_download_count);
            final String numberText = String.valueOf(license.remain_download_count);
            SpannableString strikeText = new SpannableString(text);
            strikeText.setSpan(new RelativeSizeSpan(1.8f),
                    text.indexOf(numberText), text.indexOf(numberText) + numberText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strikeText.setSpan(new StrikethroughSpan(), text.indexOf(numberText),
                    text.indexOf(numberText) + numberText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            licenseCountText.setText(strikeText);
        }
    }

    private void updateInfiniteHint(License license) {
        // All four conditions must hold; otherwise the hint and count views keep whatever state
        // they had.
        if (!license.isExpired() && license.isActivatedDownloadLimited()
                && !license.isVipDownloadLimited() && !license.isConsumed()) {
            addCountText.setText(R.string.recharge_license_add_count_infinite);
            addCountText.setVisibility(View.VISIBLE);
            licenseCountText.setVisibility(View.VISIBLE);
        }
    }

    private void generateQrcode(String text) {
        // Encoding runs on a new thread and the bitmap is set on the main thread; an error is only
        // logged and the previous image stays.
        Observable.just(text)
                .subscribeOn(Schedulers.newThread())
                .map(data -> createQrBitmap(data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        Logger2.logInfo("generate qrcode");
                        qrcodeImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.logError("generate qrcode err! %s", e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Encodes the text at 200 dp converted to pixels, passing the color_black and transparent
     * colors.
     */
    private Bitmap createQrBitmap(String text) {
        return QrCodeEncoder.encode(text, DensityUtils.dpToPx(getContext(), 200),
                                    ContextCompat.getColor(getContext(), R.color.color_black),
                                    ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * fee is in hundredths: 1990 shows "¥19.9" and 2000 shows "¥20". The 1.8x span starts at index
     * 1, so the currency sign keeps its normal size.
     */
    private void updatePrice(int fee) {
        final String text = "¥" + priceFormat.format(fee / 100.0f);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(1.8f),
                1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(spannable);
    }

    /**
     * dismissDialog and onDismissed both mark the close as user-driven and report recharge_close
     * before the base behavior runs.
     */
    @Override
    public void dismissDialog() {
        dismissedByUser = true;
        viewModel.trackEvent("click_button", "recharge_close");
        super.dismissDialog();
    }

    @Override
    public void onDismissed() {
        dismissedByUser = true;
        viewModel.trackEvent("click_button", "recharge_close");
        super.onDismissed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logInfo("onDestroyView");
        viewModel.clear();
        playerController.releasePlayer();
    }
}
