package com.belbevio.muse.desktop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

/**
 * Shows the QR code a phone scans to get a sung song's record. show may come before the code is
 * known (empty): the dialog then reads "loading" until setQrCode / updateQrCode brings it, or
 * showFailure offers no code. A click anywhere closes it.
 */
public class QrCodeDialog extends BaseDialog {

    private ImageView qrImage;
    private TextView hintText;
    private String qrcode;
    private boolean failed;

    public QrCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xB3000000);
        root.setOnClickListener(v -> dismiss());

        int size = context.getResources().getDimensionPixelSize(R.dimen.chrome_qr_size);
        qrImage = new ImageView(context);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));

        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        hintText.setGravity(Gravity.CENTER);
        root.addView(hintText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        render();
    }

    /** Shows the dialog with the code, or with "loading" while the code is empty. */
    public void show(String qrcode) {
        this.qrcode = qrcode;
        this.failed = false;
        show();
        render();
    }

    public void setQrCode(String qrcode) {
        this.qrcode = qrcode;
        this.failed = false;
        render();
    }

    public void updateQrCode(String qrcode) {
        setQrCode(qrcode);
    }

    /** The record could not be made: no code is shown. */
    public void showFailure() {
        this.qrcode = null;
        this.failed = true;
        render();
    }

    private void render() {
        if (qrImage == null) {
            return;
        }
        if (TextUtils.isEmpty(qrcode)) {
            qrImage.setImageBitmap(null);
            qrImage.setVisibility(View.INVISIBLE);
            hintText.setText(failed ? R.string.res_btn_text_refresh_qrcode : R.string.chrome_loading);
            hintText.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmap = QrCodeEncoder.encode(qrcode, qrImage.getLayoutParams().width, Color.BLACK);
        qrImage.setImageBitmap(bitmap);
        qrImage.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
    }
}
