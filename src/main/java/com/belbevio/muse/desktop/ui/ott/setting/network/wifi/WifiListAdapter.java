/*
 * Shows a list of WifiResult scan entries as RecyclerView rows. Each row gets the formatted SSID,
 * an info line and one of two icons, chosen by whether the security type is "NONE".
 * createItemViewHolder inflates a row once, caches its child views in the holder and wires a click
 * that reads whatever WifiResult was last bound there, so a recycled row reports its current
 * entry. Clicks are logged and handed to the optional OnSelectListener; setItems swaps in a whole
 * new list and redraws every row.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.SsidFormatter;
import com.belbevio.muse.desktop.common.bean.WifiResult;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    private Context context;
    private List<WifiResult> items = new ArrayList<>();
    private OnSelectListener selectListener = null;

    public WifiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller are only
     * shown after another setItems call. A null argument becomes an empty list, so getItemCount
     * and binding never see null.
     */
    public void setItems(List<WifiResult> items) {
        if (items == null) items = new ArrayList<>();
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The
     * findViewById lookups run only here, once per holder, not on every bind.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ott_wifi_list_view_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.ssidText = view.findViewById(R.id.textview_ssid);
        holder.infoText = view.findViewById(R.id.textview_info);
        holder.wifiIcon = view.findViewById(R.id.imageview_wifi);
        holder.freeIcon = view.findViewById(R.id.imageview_wifi_free);

        // The lambda captures the holder, not the data, so a click reports holder.result as set by
        // the latest bind.
        view.setOnClickListener((v) -> onItemClick(holder, v));

        return holder;
    }

    private void onItemClick(ViewHolder holder, View view) {
        notifySelected(holder);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // Positions at or beyond the list size are skipped, leaving the holder's previous text,
        // icons and result in place.
        if(position < items.size()) {
            holder.result = items.get(position);
            holder.ssidText.setText(SsidFormatter.format(holder.result.getScanResult()
                    .SSID));
            holder.infoText.setText(holder.result.getInfoShow(context));

            // The constant-first comparison sends a null security type to the secured branch.
            // INVISIBLE rather than GONE keeps each icon's space, so the row layout does not
            // shift.
            if("NONE".equals(holder.result.getSecurityType())) {
                holder.wifiIcon.setVisibility(View.INVISIBLE);
                holder.freeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.wifiIcon.setVisibility(View.VISIBLE);
                holder.freeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void notifySelected(ViewHolder holder) {
        Logger2.log("wifiList onItemClicked: %s",
                holder.ssidText.getText());

        // The listener is optional; with none set, a click is only logged.
        if(selectListener != null)
            selectListener.onSelected(holder.result);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private WifiResult result;

        private TextView ssidText;
        private TextView infoText;
        private ImageView wifiIcon;
        private ImageView freeIcon;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSelectListener {
        void onSelected(WifiResult result);
    }
}
