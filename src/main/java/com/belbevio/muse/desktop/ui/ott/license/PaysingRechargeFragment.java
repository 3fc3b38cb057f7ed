/*
 * Shows a non-cancelable dialog that offers one recharge option, with the price embedded in its
 * message and a payment QR code, and closes itself once the license becomes VIP-valid. show packs
 * the auto flag and optional OpData into the arguments, and onViewCreated hands them to the
 * OttRechargeViewModel and reports the show. initData subscribes to the view model's background
 * image, option, license and payment-success streams, then asks it to load the option. The QR
 * image is encoded off the main thread and only re-encoded when the option's URL differs from the
 * one last displayed; every dismissal notifies and releases the view model.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.QrCodeEncoder;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.PaysingRechargeOption;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.text.DecimalFormat;

public class PaysingRechargeFragment extends BaseDialogFragment {

    private ImageView bgImage;
    private TextView textView;
    private ImageView qrcodeImage;

    private OttRechargeViewModel viewModel;

    /**
     * URL of the QR code now on screen; it is set only after its bitmap is shown, and new options
     * are compared against it to skip encoding the same URL twice.
     */
    private String qrCodeUrl;
    /**
     * Formats fee/100 with at most two decimals and no trailing zeros: 1250 becomes "12.5" and
     * 1200 becomes "12".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");


    /**
     * The auto flag goes under "is_auto" and a non-null opData under "op_data"; onViewCreated
     * reads these same keys back, so the names must match.
     */
    public static void show(androidx.fragment.app.FragmentManager fragmentManager, boolean auto, OpData opData) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_auto", auto);
        if (opData != null) {
            bundle.putParcelable("op_data", opData);
        }
        FragmentLauncher.show(fragmentManager, PaysingRechargeFragment.class, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(OttRechargeViewModel.class);

        // Arguments are copied into the view model before reportOp, which reads isAuto to tag the
        // show as "auto" or "click_button".
        if (getArguments() != null) {
            viewModel.setAuto(getArguments().getBoolean("is_auto", false));
            if (getArguments().containsKey("op_data")) {
                viewModel.setOpData((OpData) getArguments().getParcelable("op_data"));
            }

        }
        viewModel.reportOp(viewModel.isAuto() ? "auto" : "click_button", "recharge_show");
        // Back presses and outside touches do not close the dialog; the dismiss in
        // onLicenseChanged is the closing path in this class.
        setCancelable(false);
        setShowImmediately(false);
    }

    @Override
    public void initView() {
        bgImage = (ImageView) findViewById(R.id.bg_image);
        textView = (TextView) findViewById(com.player.sc.R.id.text);
        qrcodeImage = (ImageView) findViewById(R.id.image_qrcode);
        // Registered as the dismiss listener, so every dismissal, including the one from
        // onLicenseChanged, calls onDismiss and then release on the view model.
        getDialog().setOnDismissListener(this::onDialogShow);
    }

    private void onDialogShow(DialogInterface dialogInterface) {
        viewModel.onDismiss();
        viewModel.release();

    }

    private void setBgImage(String url) {
        bgImage.setImageURI(Uri.parse(url));
    }

    @Override
    public void initData() {
        viewModel.getBgImageUrl().observe(this, this::setBgImage);
        viewModel.getRechargeOption().observe(this, this::showRechargeOption);

        viewModel.licenseData().observe(this, this::onLicenseChanged);
        viewModel.getPaySuccess().observe(this, this::onPaymentSuccess);
        // Loading is triggered last, after every observer is attached.
        viewModel.loadRechargeOption();
    }

    private void showRechargeOption(PaysingRechargeOption option) {
        // A null option leaves the text and QR code unchanged.
        if (option != null) {
            // Example: fee 1250 gives price " ¥12.5", which replaces every %s in option.text.
            String price = " ¥" + priceFormat.format(option.fee / 100F);
            String text1 = option.text.replace("%s", price);

            SpannableString spannableString = new SpannableString(text1);
            // Relies on option.text containing %s so that indexOf finds price; with " ¥12.5" the
            // first two characters (space and ¥) are enlarged 1.4x and the digits "12.5" are
            // enlarged 2.0x.
            spannableString.setSpan(
                    new RelativeSizeSpan(1.4f),
                    text1.indexOf(price),
                    text1.indexOf(price) + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                    new RelativeSizeSpan(2.0f),
                    text1.indexOf(price) + 2,
                    text1.indexOf(price) + price.length(),

                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            textView.setText(spannableString);
            // TextUtils.equals treats two nulls as equal, so a null code_url loads nothing while
            // no QR has been shown yet.
            if (!TextUtils.equals(option.code_url, qrCodeUrl)) {
                loadQrCode(option.code_url);
            }
        }
    }

    private void onLicenseChanged(License license) {
        // Closing here also runs the dismiss listener, which releases the view model.
        if (license.isVipValid()) {
            dismiss();
        }
    }

    private void onPaymentSuccess(Boolean success) {
        // Only true hands off to the view model; false does nothing.
        if (success) {
            viewModel.handlePaySuccess();
        }
    }

    /**
     * just emits on a new thread, so createQrBitmap runs there and the bitmap is applied on the
     * main thread. onError is empty, so a failed encoding leaves qrCodeUrl unchanged and the next
     * option with that URL tries again.
     */
    private void loadQrCode(String url) {
        Observable.just(url)
                .subscribeOn(Schedulers.newThread())
                .map(this::createQrBitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        setQrcode((Bitmap) o);
                    }

                    public void setQrcode(Bitmap bitmap) {
                        Logger2.d("setQrcode %s", bitmap.getWidth());
                        // Set on the main thread together with the image, so qrCodeUrl matches the
                        // bitmap being displayed.
                        qrCodeUrl = url;
                        qrcodeImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private Bitmap createQrBitmap(String url) {
        // Encodes url at size 300 and passes the black and white color resources as its two
        // colors.
        return QrCodeEncoder.encode(url, 300, ContextCompat.getColor(getContext(), R.color.color_black), ContextCompat.getColor(getContext(), R.color.color_white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.paysing_dialog_fragment_paysing_recharge;
    }
}
