/*
 * Inflates and binds one DNS row, which has a check box, a label and an action button. Clicks on
 * the row are sent to DnsItemListener.onItemSelected, and clicks on the button are sent to
 * onItemActionClick. Each callback gets the item that was bound most recently.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.view.OttCheckBox;
import com.belbevio.muse.desktop.common.view.button.OttTextButton;
import com.huiaichang.sdm.desktoq.R;

public class DnsItemViewHolder extends RecyclerView.ViewHolder {

    private final OttCheckBox checkBox;
    private final TextView dnsText;
    private final OttTextButton actionButton;
    /**
     * Replaced on each bind, so a recycled holder reports the item it currently shows; it is null
     * until the first bind.
     */
    private DnsItem item;

    public static DnsItemViewHolder create(ViewGroup parent, DnsAdapter.DnsItemListener listener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ott_dns_item_view, parent, false);
        return new DnsItemViewHolder(view, listener);
    }

    public DnsItemViewHolder(View itemView, DnsAdapter.DnsItemListener listener) {
        super(itemView);
        checkBox = itemView.findViewById(com.player.sc.R.id.checkbox);
        dnsText = itemView.findViewById(R.id.dns);
        actionButton = itemView.findViewById(R.id.button);

        // The listeners are attached once and read the item field only when clicked, so rebinding
        // does not need new listeners.
        actionButton.setOnClickListener(v -> onActionButtonClick(listener, v));
        itemView.setOnClickListener(v -> onItemClick(listener, v));
    }

    private void onActionButtonClick(DnsAdapter.DnsItemListener listener, View v) {
        listener.onItemActionClick(item);
    }

    private void onItemClick(DnsAdapter.DnsItemListener listener, View v) {
        listener.onItemSelected(item);
    }

    public void bind(DnsItem item) {
        this.item = item;
        // Marks the row through the selected state rather than a checked state.
        checkBox.setSelected(item.selected);
        dnsText.setText(item.name);
        // GONE also removes the button's space from the layout for entries that are not
        // customizable.
        actionButton.setVisibility(item.isCustomizable() ? View.VISIBLE : View.GONE);
    }
}
