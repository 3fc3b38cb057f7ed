package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.belbevio.muse.desktop.common.bean.CallType;

import java.util.List;

/**
 * A dialog listing the room services (pay the bill, dice, cups, ...) with their call states. A
 * click on a service that is not called asks the listener to call it; a click on one being
 * called asks to cancel it. Subclasses build the content view and bind the list to it.
 */
public abstract class RoomServicePanelBase {
    protected final Context context;
    protected final Dialog dialog;
    protected Listener listener;
    private boolean created;

    public RoomServicePanelBase(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(List<CallType> callTypes) {
        if (!created) {
            dialog.setContentView(createContentView());
            created = true;
        }
        bind(callTypes);
        dialog.show();
    }

    /**
     * Shows the new call states if the panel is open.
     */
    public void refresh(List<CallType> callTypes) {
        if (created) {
            bind(callTypes);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Takes colors and texts again from the current skin.
     */
    public abstract void refreshSkin();

    protected abstract View createContentView();

    protected abstract void bind(List<CallType> callTypes);

    protected void onItemClick(CallType callType) {
        if (listener == null) {
            return;
        }
        if (callType.isCalling()) {
            listener.onCancel(callType);
        } else {
            listener.onCall(callType);
        }
    }

    public interface Listener {
        void onCall(CallType callType);

        void onCancel(CallType callType);
    }
}
