/*
 * Builds one labelled row of the network test dialog and switches its icon, spinner and texts
 * between waiting, testing, passed and failed looks. The row inflates its own child layout and
 * takes its title from the titleText XML attribute. Both constructors need an AttributeSet, so it
 * is meant to be declared in layout files. After that, setStatus and setStatusTest are the only
 * ways to change it, and whichever is called last decides what the row shows.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.networktest;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huiaichang.sdm.desktoq.R;

import skin.support.widget.SkinCompatProgressBar;

public class OttNetworkTestItem extends ConstraintLayout {
    private TextView titleView;
    private ImageView icon;
    private SkinCompatProgressBar loadingBar;
    private TextView statusView;

    public OttNetworkTestItem(Context context, AttributeSet attr) {
        // Delegates with a zero style attribute, so only the XML attributes and the theme style
        // the row.
        this(context, attr, 0);
    }

    public OttNetworkTestItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(attr);
    }

    private void init(AttributeSet attr) {
        // Attaching to this layout makes the inflated views direct children of this view, which
        // the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.ott_network_test_item, this, true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.OttNetworkTestItem);
        titleView = findViewById(com.player.sc.R.id.title);
        // If the titleText attribute is missing, getString returns null and the title is left
        // empty.
        titleView.setText(typedArray.getString(R.styleable.OttNetworkTestItem_titleText));
        // Recycled right after the single read, so the TypedArray must not be used past this line.
        typedArray.recycle();
        icon = findViewById(com.player.sc.R.id.icon);
        loadingBar = findViewById(R.id.loading);
        statusView = findViewById(R.id.status);
    }

    /**
     * Each case sets the icon, the spinner, the status text and both colors, so switching from
     * FAIL back to WAITING clears the red. TESTING hides the icon and shows the spinner instead,
     * and FAIL is the only case that turns the title and status red.
     */
    public void setStatus(NetworkTestItemStatus status) {
        switch (status) {
            case WAITING:
                icon.setImageResource(R.drawable.ott_ic_network_test_waiting);
                icon.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setText(R.string.setting_network_test_item_waiting);
                statusView.setTextColor(getResources().getColor(R.color.color_white_3));
                titleView.setTextColor(getResources().getColor(R.color.color_white_3));
                break;
            case TESTING:
                icon.setImageResource(R.drawable.ott_ic_network_test_waiting);
                icon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                statusView.setText(R.string.setting_network_test_item_testing);
                statusView.setTextColor(getResources().getColor(R.color.color_white_3));
                titleView.setTextColor(getResources().getColor(R.color.color_white_3));
                break;
            case OK:
                icon.setImageResource(R.drawable.ott_ic_network_test_ok);
                icon.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setText(R.string.setting_network_test_item_ok);
                statusView.setTextColor(getResources().getColor(R.color.color_white_3));
                titleView.setTextColor(getResources().getColor(R.color.color_white_3));
                break;
            case FAIL:
                icon.setImageResource(R.drawable.ott_ic_network_test_fail);
                icon.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setText(R.string.setting_network_test_item_fail);
                statusView.setTextColor(getResources().getColor(R.color.color_red));
                titleView.setTextColor(getResources().getColor(R.color.color_red));
                break;
            // Any other constant leaves the row unchanged.
            default:
                // do nothing
                break;
        }
    }

    /**
     * Gives the TESTING look but with the caller's text in place of the fixed testing string, so a
     * progress tip can show while the spinner runs; a later setStatus replaces that text.
     */
    public void setStatusTest(String tip) {
        icon.setImageResource(R.drawable.ott_ic_network_test_waiting);
        icon.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        statusView.setText(tip);
        statusView.setTextColor(getResources().getColor(R.color.color_white_3));
        titleView.setTextColor(getResources().getColor(R.color.color_white_3));
    }
}
