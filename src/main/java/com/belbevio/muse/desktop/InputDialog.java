package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

/**
 * A titled one-field input. Confirm (or the keyboard's done/search action) hands the trimmed text
 * to the listener of the current show call, else to the one set with setOnInputListener; the
 * dialog stays open, so the listener decides whether to dismiss it (a rejected value keeps it up).
 */
public class InputDialog extends Dialog {

    /** Receives the submitted text. */
    public interface OnInputListener {
        void onInput(String text);
    }

    private final TextView titleView;
    private final EditText inputView;
    private OnInputListener inputListener;
    private OnInputListener showListener;
    private boolean singleLine = true;
    private boolean passwordMode;
    private boolean ipMode;
    private boolean digitsOnly;
    private boolean searchMode;
    private boolean prefilled;

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ott_dialog_input);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = findViewById(R.id.text_title);
        inputView = findViewById(R.id.edit_input);
        View confirmButton = findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(v -> submit());
        inputView.setOnEditorActionListener(this::onEditorAction);
        applyInputType();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO) {
            submit();
            return true;
        }
        return false;
    }

    private void submit() {
        String text = inputView.getText().toString().trim();
        OnInputListener listener = showListener != null ? showListener : inputListener;
        if (listener != null) {
            listener.onInput(text);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public void setOnSubmit(OnInputListener listener) {
        setOnInputListener(listener);
    }

    /** Back closes the dialog only when set. */
    public void setCancelOnBack(boolean cancel) {
        setCancelable(cancel);
    }

    /** Back and a touch outside close the dialog only when set. */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        applyInputType();
    }

    /** Hides the typed characters. */
    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        applyInputType();
    }

    /** Only digits and dots, for addresses. */
    public void setIpMode(boolean ipMode) {
        this.ipMode = ipMode;
        applyInputType();
    }

    public void setDigitsOnly(boolean digitsOnly) {
        this.digitsOnly = digitsOnly;
        applyInputType();
    }

    /** The keyboard shows a search action instead of done. */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        applyInputType();
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    /** Prefills the field for the next show; a value passed to show replaces it unless empty. */
    public void setText(String text) {
        fill(text);
        prefilled = true;
    }

    private void fill(String text) {
        inputView.setText(text);
        inputView.setSelection(inputView.getText().length());
    }

    private void applyInputType() {
        int type;
        if (ipMode) {
            type = InputType.TYPE_CLASS_TEXT;
        } else if (digitsOnly) {
            type = InputType.TYPE_CLASS_NUMBER;
        } else {
            type = InputType.TYPE_CLASS_TEXT;
        }
        if (passwordMode) {
            type |= digitsOnly && !ipMode ? InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        if (!singleLine && !passwordMode) {
            type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        inputView.setInputType(type);
        if (ipMode) {
            inputView.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
        inputView.setSingleLine(singleLine || passwordMode);
        inputView.setImeOptions(searchMode ? EditorInfo.IME_ACTION_SEARCH : EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Shows the dialog with the title and value; confirm goes to the listener set before.
     */
    public void show(String title, String value) {
        show(title, value, null);
    }

    /**
     * Shows the dialog with the title and value; confirm goes to listener.
     */
    public void show(String title, String value, OnInputListener listener) {
        showListener = listener;
        titleView.setText(title);
        if (!TextUtils.isEmpty(value)) {
            fill(value);
        } else if (!prefilled) {
            fill("");
        }
        prefilled = false;
        show();
        inputView.requestFocus();
    }

    public void showInput(String title, String value, OnInputListener listener) {
        show(title, value, listener);
    }

    public void close() {
        dismiss();
    }
}
