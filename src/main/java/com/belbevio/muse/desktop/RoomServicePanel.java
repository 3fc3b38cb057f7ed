/*
 * Builds the ott template's service panel as a horizontally scrolling row of icon buttons inside
 * the dialog the base class owns. createContentView runs once, on the first show, and makes the
 * row; bind runs on every show and refresh. bind reuses the buttons while the number of services
 * is unchanged and rebuilds them only when it differs. Each button's image, description, selected
 * state and click target come from the CallType at the same index.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belbevio.muse.desktop.common.bean.CallType;
import com.belbevio.muse.desktop.common.view.button.OttImageTextButton;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ott template's room service panel: one icon button per service in a row, the services
 * being called shown selected.
 */
public class RoomServicePanel extends RoomServicePanelBase {
    private LinearLayout container;
    private final List<OttImageTextButton> buttons = new ArrayList<>();

    public RoomServicePanel(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // 16 dp turned into pixels for the screen's density, e.g. 32 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        container.setPadding(padding, padding, padding, padding);
        // a screen narrower than the row of services scrolls it
        HorizontalScrollView row = new HorizontalScrollView(context);
        row.addView(container);
        return row;
    }

    @Override
    protected void bind(List<CallType> callTypes) {
        // With the same count as last time the existing buttons are kept and only rebound below.
        if (buttons.size() != callTypes.size()) {
            container.removeAllViews();
            buttons.clear();
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            for (int i = 0; i < callTypes.size(); i++) {
                OttImageTextButton button = new OttImageTextButton(context);
                // framed: orange while its service is called, blue when focused
                button.setBackgroundResource(R.drawable.res_item_bg);
                button.setPadding(margin, margin, margin, margin);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                container.addView(button, params);
                buttons.add(button);
            }
        }
        for (int i = 0; i < callTypes.size(); i++) {
            CallType callType = callTypes.get(i);
            OttImageTextButton button = buttons.get(i);
            button.setImage(callType.getIconRes());
            button.setContentDescription(callType.getServiceName());
            button.setSelected(callType.isCalling());
            // The click listener is set again on every bind so that a click acts on the newest
            // CallType, whose isCalling state makes onItemClick choose between call and cancel.
            button.setOnClickListener(v -> onItemClick(callType));
        }
    }

    @Override
    public void refreshSkin() {
        // Only the buttons from the last bind are refreshed; before the first show the list is
        // empty and nothing happens.
        for (OttImageTextButton button : buttons) {
            button.refreshSkin();
        }
    }
}
