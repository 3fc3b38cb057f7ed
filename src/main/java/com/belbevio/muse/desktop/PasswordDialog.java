package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huiaichang.sdm.desktoq.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Asks for the box's password before a protected action (settings, power off). The password is
 * kept as a SHA-256 hash in the private preferences file "muse_password". While none is kept, the
 * dialog asks for a new one twice and keeps it; after that each entry is checked against it. A
 * wrong entry keeps the dialog open; a right one closes it and tells the listener.
 */
public class PasswordDialog {

    /** Told once the entered password has been accepted. */
    public interface OnVerifiedListener {
        void onVerified();
    }

    private static final String PREFS = "muse_password";
    private static final String KEY_HASH = "password_sha256";
    private static final int MIN_LENGTH = 4;

    private final Context context;
    private final SharedPreferences prefs;
    private final InputDialog dialog;

    public PasswordDialog(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        dialog = new InputDialog(context);
        dialog.setDigitsOnly(true);
        dialog.setPasswordMode(true);
        dialog.setDismissible(true);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setDismissible(cancelable);
    }

    /**
     * Shows the dialog; the listener hears only an accepted password.
     */
    public void show(OnVerifiedListener listener) {
        String hash = prefs.getString(KEY_HASH, "");
        if (TextUtils.isEmpty(hash)) {
            askNewPassword(listener);
        } else {
            dialog.show(context.getString(R.string.password_title), "", text -> check(text, hash, listener));
        }
    }

    private void check(String text, String hash, OnVerifiedListener listener) {
        if (hash.equals(sha256(text))) {
            dialog.dismiss();
            listener.onVerified();
        } else {
            ToastUtils.show(context, R.string.password_wrong);
            dialog.setText("");
        }
    }

    private void askNewPassword(OnVerifiedListener listener) {
        dialog.show(context.getString(R.string.password_new_title), "", first -> {
            if (first.length() < MIN_LENGTH) {
                ToastUtils.show(context, context.getString(R.string.password_too_short, MIN_LENGTH));
                dialog.setText("");
                return;
            }
            dialog.show(context.getString(R.string.password_repeat_title), "", second -> {
                if (first.equals(second)) {
                    prefs.edit().putString(KEY_HASH, sha256(first)).apply();
                    dialog.dismiss();
                    listener.onVerified();
                } else {
                    ToastUtils.show(context, R.string.password_mismatch);
                    askNewPassword(listener);
                }
            });
        });
    }

    private static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
