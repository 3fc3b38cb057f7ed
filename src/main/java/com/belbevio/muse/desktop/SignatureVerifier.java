/*
 * Checks whether the app's signing certificate matches an allowed value and reports the result
 * through an RxJava Observable. The certificate's SHA1 digest becomes a colon-separated uppercase
 * hex fingerprint, which is passed through Md5Utils.md5. The result is stored in the static
 * signature field and compared with values from AllowedSignatures.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SignatureVerifier {

    /**
     * Overwritten with the newly computed value on every subscription to observeAllowed.
     */
    public static String signature = "";

    private Application application;

    private AllowedSignatures helper;

    public SignatureVerifier(Application app) {
        this.application = app;
        this.helper = new AllowedSignatures();
    }

    public Observable<Boolean> observeAllowed() {
        // The check runs once per subscriber, at subscription time, and emits one Boolean.
        return Observable.create(this::checkAllowed);
    }

    private void checkAllowed(ObservableEmitter emitter) {
        String s1 = helper.getPrimarySignature();
        String s2 = helper.getBackupSignature();
        signature = getSignature();

        boolean allowed = false;

        // With isFeatureG the whole signature list is searched; otherwise only the primary and
        // backup values are compared.
        if (AppConfig2.isFeatureG()) {
            for (String s : helper.getSignatureList()) {
                if (TextUtils.equals(s, signature)) {
                    allowed = true;

                    break;
                }
            }
        } else {
            allowed = TextUtils.equals(s1, signature) || (TextUtils.equals(s2, signature));
        }

        // When isCompactMode is true, true is emitted whatever the comparison gave.
        emitter.onNext(AppConfig2.isCompactMode() ? true : allowed);
    }

    public String getSignature() {
        return Md5Utils.md5(computeSignatureHash(application));
    }

    private String computeSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);

            // 转成以冒号分隔的大写十六进制指纹
            final StringBuilder stringBuilder = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                final String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                // A byte below 0x10 gives a single hex digit and gets a leading zero, so 0x0A
                // becomes "0A". A negative byte such as -1 is masked to 255 and becomes "FF".
                if (appendString.length() == 1)
                    stringBuilder.append("0");
                stringBuilder.append(appendString);
                stringBuilder.append(":");
            }
            String fingerPrInt = stringBuilder.toString();
            // Drops the trailing colon. A 20-byte SHA1 digest gives 20 pairs and 19 colons, 59
            // characters in all.
            return fingerPrInt.substring(0, fingerPrInt.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two exceptions was caught, and this null is what goes on
        // to Md5Utils.md5.
        return null;
    }
}
