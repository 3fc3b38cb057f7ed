/*
 * Builds the Wi-Fi network dialog in code. It has a vertical panel of three text rows and a button
 * row, with no title. show(WifiResult) must come first: it stores the network, clears the password
 * and fills the rows, and no click handler calls the callback while result or connectCallback is
 * null. Edits to the name and password rows go to the ConnectCallback, and setPassword stores a
 * new password and redraws its row. Connect and forget report to the callback and then close the
 * dialog.
 */
package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.WifiResult;
import com.huiaichang.sdm.desktoq.R;

/**
 * The dialog of one Wi-Fi network: its name, signal and state, the password (edited through the
 * callback's input dialog) and the actions connect, forget (saved networks only) and cancel.
 */
public class WifiConnectDialog extends Dialog {
    private final LinearLayout content;
    private final TextView nameText;
    private final TextView infoText;
    private final TextView passwordText;
    private final TextView connectButton;
    private final TextView forgetButton;
    private ConnectCallback connectCallback;
    /**
     * result is the network last passed to show(WifiResult) and is null until then. password is
     * never null, because both setPassword and show put a string in it.
     */
    private WifiResult result;
    private String password = "";

    public WifiConnectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xE0202020);
        int padding = DensityUtils.dpToPx(context, 16.0F);
        content.setPadding(padding, padding, padding, padding);

        // addRow adds each row to content, so content must be assigned before the first call. Rows
        // appear in call order: name, info, password.
        nameText = addRow(context, 20);
        nameText.setOnClickListener(v -> onNameClick());
        infoText = addRow(context, 14);
        passwordText = addRow(context, 16);
        passwordText.setOnClickListener(v -> onPasswordClick());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        connectButton = addButton(context, buttons, android.R.string.ok);
        connectButton.setOnClickListener(v -> onConnectClick());
        forgetButton = addButton(context, buttons, android.R.string.cut);
        forgetButton.setOnClickListener(v -> onForgetClick());
        TextView cancelButton = addButton(context, buttons, android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        content.addView(buttons);
        setContentView(content);
        // The window background is made transparent so that only the panel's own background color
        // shows.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView addRow(Context context, int textSize) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(textSize);
        view.setFocusable(true);
        int padding = DensityUtils.dpToPx(context, 6.0F);
        view.setPadding(padding, padding, padding, padding);
        content.addView(view);
        return view;
    }

    private TextView addButton(Context context, LinearLayout parent, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(Color.WHITE);
        button.setFocusable(true);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(context, 10.0F);
        button.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 makes the buttons share the row's width equally.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /** Sets the password to connect with; shown masked. */
    public void setPassword(String password) {
        // A null password becomes an empty string, so showPassword and onConnectClick can read its
        // length without a null check.
        this.password = password == null ? "" : password;
        showPassword();
    }

    private boolean needsPassword() {
        // Before show() this is false. A security type equal to NONE is also false, and any other
        // value, null included, counts as needing a password.
        return result != null && !WifiResult.SecurityType.NONE.equals(result.getSecurityType());
    }

    private void showPassword() {
        // For networks that need no password the row is hidden. Otherwise it shows the label and
        // one '*' per character, so an 8-character password shows 8 stars and an empty one shows
        // only the label.
        if (!needsPassword()) {
            passwordText.setVisibility(View.GONE);
            return;
        }
        passwordText.setVisibility(View.VISIBLE);
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            masked.append('*');
        }
        passwordText.setText(getContext().getString(R.string.setting_wifi_password) + ": " + masked);
    }

    public void show(WifiResult result) {
        // result must not be null, since its getters are called at once. Clearing password keeps a
        // password typed for an earlier network from being used for this one.
        this.result = result;
        this.password = "";
        nameText.setText(result.getSsid());
        infoText.setText(result.getInfoShow(getContext()));
        showPassword();
        boolean saved = result.getWifiConfiguration() != null;
        forgetButton.setVisibility(saved ? View.VISIBLE : View.GONE);
        show();
        connectButton.requestFocus();
    }

    private void onNameClick() {
        if (connectCallback != null && result != null) {
            connectCallback.onNameEdit(nameText, nameText.getText().toString(), result.getSsid());
        }
    }

    private void onPasswordClick() {
        if (connectCallback != null && result != null) {
            connectCallback.onPasswordEdit(passwordText, password, result.getSsid());
        }
    }

    /**
     * A network that needs a password is connected only once one was entered, unless it is saved
     * (its stored password is used).
     */
    private void onConnectClick() {
        if (connectCallback == null || result == null) {
            return;
        }
        // hasPassword tells the callback whether the network is secured, not whether a password
        // was typed.
        boolean hasPassword = needsPassword();
        // Only an unsaved secured network with no password is held back, and it opens the password
        // editor instead. For example, a saved secured network with an empty password goes on to
        // connect, while an unsaved one does not.
        if (hasPassword && TextUtils.isEmpty(password) && result.getWifiConfiguration() == null) {
            onPasswordClick();
            return;
        }
        // A DHCP network passes null for the address; otherwise the result's static IP is passed.
        IpAddress ipAddress = result.isDhcp() ? null : result.getStaticIp();
        connectCallback.onConnect(password, hasPassword, ipAddress);
        dismiss();
    }

    private void onForgetClick() {
        // The dialog closes either way, even when nothing is forgotten because no callback is set
        // or the network has no stored configuration.
        if (connectCallback != null && result != null && result.getWifiConfiguration() != null) {
            connectCallback.onDelete(result.getWifiConfiguration().networkId);
        }
        dismiss();
    }
}
