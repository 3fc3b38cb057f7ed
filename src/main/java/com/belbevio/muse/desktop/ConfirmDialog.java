/*
 * ConfirmDialogBuilder collects texts, buttons and callbacks, and build makes a ConfirmDialog. The
 * dialog creates its platform Dialog at once but inflates the layout only in prepare, which show
 * and getDialog call first. The builder stays the dialog's settings store: prepare reads it,
 * setMessage writes back into it, and builder.setListener reaches the last dialog built. Any of
 * the four views may be missing from a layout, and each step that uses one is then skipped.
 */
package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

/**
 * A message with a confirm button and, unless built with a single button, a cancel button. The
 * layout set on the builder must hold the views text_title, text_message, button_confirm and
 * button_cancel (ott_dialog_confirm and the layouts made like it do).
 *
 * Confirm runs the confirm callback, then the button listener's onConfirm, then closes the dialog;
 * cancel runs the listener's onCancel and closes it. Back and a touch outside close it only as the
 * builder allows. Callbacks receive the shown Dialog.
 */
public class ConfirmDialog {

    /** Run when confirm is pressed. */
    public interface Callback {
        void onConfirm(Dialog dialog);
    }

    /** Told about both buttons. */
    public interface DialogButtonListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private final ConfirmDialogBuilder builder;
    private final Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private DialogButtonListener listener;
    /**
     * Guards against inflating a second layout and setting new click listeners when show runs
     * again after hide or dismiss.
     */
    private boolean prepared;

    private ConfirmDialog(ConfirmDialogBuilder builder) {
        this.builder = builder;
        // Copied once here. A later builder.setListener reaches this dialog only while it is the
        // builder's most recently built one.
        this.listener = builder.listener;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancel behaviour is fixed from the builder at construction, so builder changes after
        // build do not apply; ConfirmDialog.setCancelable still changes it on the live dialog.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * Inflates the layout and fills in the texts and buttons. show() does it when it has not run
     * yet; it runs once.
     */
    public ConfirmDialog prepare() {
        if (prepared) {
            return this;
        }
        prepared = true;
        // Inflated without a parent, so the root's layout_ attributes are not applied;
        // setContentView attaches the view to the dialog.
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show, with no
            // default dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = content.findViewById(R.id.text_title);
        messageView = content.findViewById(R.id.text_message);
        confirmButton = content.findViewById(R.id.button_confirm);
        cancelButton = content.findViewById(R.id.button_cancel);

        if (titleView != null) {
            titleView.setVisibility(builder.showTitle ? View.VISIBLE : View.GONE);
        }
        if (messageView != null) {
            // resolveMessage prefers the message resource over the plain text and gives "" when
            // neither is set.
            messageView.setText(builder.resolveMessage());
        }
        if (confirmButton != null) {
            // A text id of 0 means no text was set on the builder, so the layout's own button text
            // stays.
            if (builder.confirmText != 0) {
                confirmButton.setText(builder.confirmText);
            }
            confirmButton.setOnClickListener(v -> onConfirmClick());
        }
        if (cancelButton != null) {
            if (builder.cancelText != 0) {
                cancelButton.setText(builder.cancelText);
            }
            // With a single button the cancel view is GONE, so its listener cannot be reached by a
            // click.
            cancelButton.setVisibility(builder.twoButtons ? View.VISIBLE : View.GONE);
            cancelButton.setOnClickListener(v -> onCancelClick());
        }
        return this;
    }

    private void onConfirmClick() {
        // The builder callback runs before the listener, and dismiss comes last, so both callbacks
        // see the dialog still showing.
        if (builder.callback != null) {
            builder.callback.onConfirm(dialog);
        }
        if (listener != null) {
            listener.onConfirm(dialog);
        }
        dialog.dismiss();
    }

    private void onCancelClick() {
        if (listener != null) {
            // Cancel does not call the builder's confirm callback.
            listener.onCancel(dialog);
        }
        dialog.dismiss();
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        // Changes only the live Dialog, not the builder, so a dialog built later from the same
        // builder still gets the builder's value.
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setListener(DialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the message; the dialog may already be showing.
     */
    public void setMessage(String message) {
        // Written back into the builder with the resource cleared, so a prepare that has not run
        // yet (messageView still null) picks up this text instead of an older resource.
        builder.message = message;
        builder.messageRes = 0;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessage(int messageRes) {
        // The resource is resolved now, with no format arguments.
        setMessage(builder.context.getString(messageRes));
    }

    public Dialog getDialog() {
        // Prepared first so the returned Dialog already has its content and listeners.
        prepare();
        return dialog;
    }

    public void show() {
        prepare();
        dialog.show();
        if (confirmButton != null) {
            // Focus starts on confirm, so the remote's OK key confirms unless the user moves
            // first.
            confirmButton.requestFocus();
        }
    }

    public void dismiss() {
        // prepared stays true, so a later show reuses the same views and listeners.
        dialog.dismiss();
    }

    /**
     * Hides the dialog without dismissing it; show() brings it back.
     */
    public void hide() {
        dialog.hide();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Collects the settings of a ConfirmDialog. By default the dialog has a title, two buttons
     * with the texts of the layout, and can be closed with back or a touch outside.
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        /**
         * ott_dialog_confirm holds all four views that prepare looks up.
         */
        private int layoutRes = R.layout.ott_dialog_confirm;
        private CharSequence message;
        /**
         * 0 means no resource; the plain message is used instead.
         */
        private int messageRes;
        private Object[] messageArgs;
        /**
         * 0 means keep the layout's own text; the same holds for cancelText.
         */
        private int confirmText;
        private int cancelText;
        private boolean twoButtons = true;
        private boolean showTitle = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private Callback callback;
        private DialogButtonListener listener;
        /**
         * Only the latest build result is kept, so setListener can update it after build.
         */
        private ConfirmDialog dialog;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            this.messageRes = 0;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            return setMessage((CharSequence) message);
        }

        public ConfirmDialogBuilder setMessageText(String message) {
            return setMessage((CharSequence) message);
        }

        /**
         * The message resource, formatted with args when there are any.
         */
        public ConfirmDialogBuilder setMessage(int messageRes, Object... args) {
            // The resource and the plain text exclude each other: each setter clears the other, so
            // resolveMessage sees only the last one set.
            this.messageRes = messageRes;
            this.messageArgs = args;
            this.message = null;
            return this;
        }

        public ConfirmDialogBuilder setMessage(int messageRes) {
            // An empty args array makes resolveMessage call getString without formatting.
            return setMessage(messageRes, new Object[0]);
        }

        public ConfirmDialogBuilder setMessageRes(int messageRes) {
            return setMessage(messageRes, new Object[0]);
        }

        public ConfirmDialogBuilder setValue(int messageRes) {
            return setMessage(messageRes, new Object[0]);
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public ConfirmDialogBuilder setOutsideCancelable(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /** Confirm only, no cancel button. */
        public ConfirmDialogBuilder singleButton() {
            return setTwoButtons(false);
        }

        public ConfirmDialogBuilder setSingleButton() {
            return setTwoButtons(false);
        }

        /** Confirm and cancel. */
        public ConfirmDialogBuilder setTwoButtons(boolean twoButtons) {
            this.twoButtons = twoButtons;
            return this;
        }

        public ConfirmDialogBuilder setCancelVisible(boolean visible) {
            return setTwoButtons(visible);
        }

        public ConfirmDialogBuilder build(boolean twoButtons) {
            return setTwoButtons(twoButtons);
        }

        public ConfirmDialogBuilder withTwoButtons() {
            return setTwoButtons(true);
        }

        public ConfirmDialogBuilder showCancel() {
            return setTwoButtons(true);
        }

        public ConfirmDialogBuilder setButtons() {
            return setTwoButtons(true);
        }

        public ConfirmDialogBuilder setDefaultButtons() {
            return setTwoButtons(true);
        }

        public ConfirmDialogBuilder setConfirmButtons() {
            return setTwoButtons(true);
        }

        public ConfirmDialogBuilder hideTitle() {
            this.showTitle = false;
            return this;
        }

        public ConfirmDialogBuilder withoutTitle() {
            return hideTitle();
        }

        /** Text of the confirm button. */
        public ConfirmDialogBuilder setConfirmText(int textRes) {
            this.confirmText = textRes;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(int textRes) {
            return setConfirmText(textRes);
        }

        public ConfirmDialogBuilder setLeftText(int textRes) {
            return setConfirmText(textRes);
        }

        /** Text of the cancel button. */
        public ConfirmDialogBuilder setCancelText(int textRes) {
            this.cancelText = textRes;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(int textRes) {
            return setCancelText(textRes);
        }

        public ConfirmDialogBuilder setRightText(int textRes) {
            return setCancelText(textRes);
        }

        public ConfirmDialogBuilder setOnConfirmListener(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmDialogBuilder setOnConfirm(Callback callback) {
            return setOnConfirmListener(callback);
        }

        public ConfirmDialogBuilder setConfirmAction(Callback callback) {
            return setOnConfirmListener(callback);
        }

        public ConfirmDialogBuilder setCallback(Callback callback) {
            return setOnConfirmListener(callback);
        }

        public ConfirmDialogBuilder setListener(DialogButtonListener listener) {
            this.listener = listener;
            // Forwarded so a listener set after build still reaches the most recently built
            // dialog.
            if (dialog != null) {
                dialog.setListener(listener);
            }
            return this;
        }

        public ConfirmDialogBuilder setButtonListener(DialogButtonListener listener) {
            return setListener(listener);
        }

        /**
         * A new dialog with the settings made so far.
         */
        public ConfirmDialog build() {
            // Each call makes a new dialog that reads this builder's fields. Dialogs built from
            // one builder share its message, so setMessage on one changes what another shows at
            // its first prepare.
            dialog = new ConfirmDialog(this);
            return dialog;
        }

        public ConfirmDialog create() {
            return build();
        }

        private CharSequence resolveMessage() {
            if (messageRes != 0) {
                // With args the resource is a format string: a resource "Retry in %1$s s" with
                // args {"5"} gives "Retry in 5 s".
                return messageArgs != null && messageArgs.length > 0
                        ? context.getString(messageRes, messageArgs)
                        : context.getString(messageRes);
            }
            // A null or empty message gives "", so a dialog with no message set shows an empty
            // text view.
            return TextUtils.isEmpty(message) ? "" : message;
        }
    }
}
