/*
 * A dialog that shows a QR code image with a tip line and closes when its background is tapped.
 * onCreate inflates the layout and looks up the views, so showQrCode must be called after the
 * dialog is created, or tipText and qrImage are still null. showQrCode sets the tip at once, then
 * builds the bitmap on an IO thread and sets it on the main thread. Encoding errors are only
 * logged, and the image is left unchanged.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbevio.muse.desktop.BaseDialog;
import com.belbevio.muse.desktop.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.QrCodeEncoder;
import com.huiaichang.sdm.desktoq.R;

public class QrBannerDialog extends BaseDialog {
    private ImageView qrImage;
    private TextView tipText;

    public QrBannerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root view's XML layout params are not applied before
        // setContentView wraps it.
        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.main_tpl_banner_dialog, null);
        setContentView(rootView);

        findViewById(R.id.layout_background).setOnClickListener(this::onBackgroundClick);
        qrImage = findViewById(R.id.image_qrcode);
        tipText = findViewById(R.id.text_scan_tip);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    public void showQrCode(String content, String tip) {
        tipText.setText(tip);

        // just() emits the content once, subscribeOn moves the map step onto the IO scheduler, and
        // observeOn returns the bitmap to the main thread to update the ImageView.
        Observable.just(content)
            .subscribeOn(Schedulers.io())
            .map(item -> createQrBitmap(content, item))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    Logger2.log("generate qrcode");
                    qrImage.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("generate qrcode err! %s", e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    private Bitmap createQrBitmap(String content, String tip) {
        // The image side is 200dp, turned into pixels for the current screen before encoding.
        int qrCodeSize = DensityUtils.dp2px(getContext(), 200.0F);
        // The encoder is given black for the first color and transparent for the second.
        Bitmap qrBitmap = QrCodeEncoder.encode(content, qrCodeSize,
                ContextCompat.getColor(getContext(), R.color.color_black),
                ContextCompat.getColor(getContext(), R.color.transparent));
        return qrBitmap;
    }
}
