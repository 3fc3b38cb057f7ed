/*
 * Vertical RecyclerView for Wi-Fi scan results that owns a WifiListAdapter and supports skin
 * changes. setResults and setSelectListener hand results and the select callback to the adapter.
 * Background changes are also passed to the skin helper so that applySkin can reapply them.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.DividerDecoration;
import com.belbevio.muse.desktop.common.bean.WifiResult;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class WifiListView extends RecyclerView implements SkinCompatSupportable {

    private WifiListAdapter adapter;
    /**
     * The null checks in setBackgroundResource and applySkin cover calls made during the
     * superclass constructor, before this field initialiser has run.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public WifiListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiListView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        skinHelper.loadFromAttributes(attrs, defStyleAttrs);
        init(context);
    }

    private void init(Context context) {
        // Fixed size and no item animation; each divider uses the Wi-Fi list divider drawable.
        setHasFixedSize(true);
        setItemAnimator(null);
        addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.bg_divider_wifi_list)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        adapter = new WifiListAdapter(context);
        setAdapter(adapter);
    }

    public void setSelectListener(WifiListAdapter.OnSelectListener onSelectListener) {
        adapter.setOnSelectListener(onSelectListener);
    }

    public void setResults(List<WifiResult> wifiResults) {
        adapter.setItems(wifiResults);
        // Scrolls back to the top after each update that has at least one result; an empty list
        // leaves the scroll position unchanged.
        if (wifiResults.size() > 0) {
            scrollToPosition(0);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            // Records the resource so applySkin can resolve it again under the current skin.
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
