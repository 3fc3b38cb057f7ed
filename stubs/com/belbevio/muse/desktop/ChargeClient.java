/* Stand-in for the client of the box vendor's charge (pay-per-use) service, a payment SDK that is
 * not rebuilt. It grants nothing: every registration is answered with an error, so no charge is
 * ever reported paid. */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ChargeClient {
    private static final ChargeClient INSTANCE = new ChargeClient();

    private ChargeCallback callback;
    private boolean prepay;

    public static ChargeClient getInstance() {
        return INSTANCE;
    }

    public void register(Context context, ChargeCallback callback, boolean prepay) {
        this.callback = callback;
        this.prepay = prepay;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) {
                this.callback.onChargeError(this.prepay
                        ? "charge service unavailable (prepay)" : "charge service unavailable");
            }
        });
    }
}
