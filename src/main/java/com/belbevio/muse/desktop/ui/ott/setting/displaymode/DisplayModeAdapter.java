/*
 * Shows a list of display modes in a RecyclerView, one row per DisplayModeItem, with the mode's
 * name and a check box that mirrors the item's selected flag. Each holder remembers the item it
 * last bound, so a row click reports that item to the SelectListener given at construction.
 * setModes replaces the whole list reference and redraws every row.
 */
package com.belbevio.muse.desktop.ui.ott.setting.displaymode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.view.OttCheckBox;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class DisplayModeAdapter extends RecyclerView.Adapter<DisplayModeAdapter.ModeViewHolder> {

    private SelectListener listener;
    /**
     * Holds the list the caller passed in, not a copy, so it must be non-null before the
     * RecyclerView asks for getItemCount.
     */
    private List<DisplayModeItem> modes;

    public DisplayModeAdapter(SelectListener listener, List<DisplayModeItem> modes) {
        this.listener = listener;
        this.modes = modes;
    }

    public void setModes(List<DisplayModeItem> modes) {
        this.modes = modes;
        notifyDataSetChanged();
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ott_dialog_setting_tv_display_mode_view_holder, parent, false);
        return new ModeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ModeViewHolder holder, int position) {
        // Rows are reused as they scroll, so bind must overwrite every field a previous item set.
        holder.bind(modes.get(position));
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private OttCheckBox checkBox;
        private DisplayModeItem item;

        public ModeViewHolder(View itemView) {
            super(itemView);
            // The name id comes from com.pelmezo.player.R, not from this app's R.
            nameView = (TextView) itemView.findViewById(com.pelmezo.player.R.id.name);
            checkBox = (OttCheckBox) itemView.findViewById(R.id.check_box);
            // The listener is attached once per holder but reads the item field at click time, so
            // a reused holder reports whatever item it was last bound to.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            listener.onSelected(item);
        }

        public void bind(DisplayModeItem item) {
            this.item = item;
            // The check box's selected state, not a checked state, shows which mode is chosen.
            checkBox.setSelected(item.isSelected());
            nameView.setText(item.getMode().name);
        }
    }

    public interface SelectListener {
        void onSelected(DisplayModeItem mode);
    }

}
