/*
 * Shows SettingItem rows with one layout chosen by the caller and a bottom gap of spacing pixels
 * after each row. setItems copies into shown only the rows that are visible at that moment, and
 * updateItem redraws one of them in place. Each holder binds a row's title, subtitle and switch
 * state. It passes clicks to the row's performClick, then reads isChecked again so the switch
 * follows the new state.
 */
package com.belbevio.muse.desktop;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the visible rows of a settings page with the page's row layout, spaced by the given
 * number of pixels. A click (or OK) on a row runs the row's action; a switch row shows its state
 * in the layout's switcher.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private final int itemLayout;
    private final int spacing;
    private final List<SettingItem> shown = new ArrayList<>();
    /**
     * Created on the first attach only, so attaching this adapter again does not add a second gap
     * to each row.
     */
    private RecyclerView.ItemDecoration decoration;

    public SettingAdapter(int itemLayout, int spacing) {
        this.itemLayout = itemLayout;
        this.spacing = spacing;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (decoration == null) {
            decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the bottom gets the gap, so with spacing 8 each row, including the
                    // last, is followed by 8 pixels.
                    outRect.set(0, 0, 0, spacing);
                }
            };
            recyclerView.addItemDecoration(decoration);
        }
    }

    /** Shows the visible rows of items, in their order. */
    public void setItems(List<SettingItem> items) {
        shown.clear();
        for (SettingItem item : items) {
            // Visibility is read only here, so a row that is shown or hidden later needs another
            // setItems call.
            if (item.isVisible()) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /** Redraws one row after its title, subtitle or state changed. */
    public void updateItem(SettingItem item) {
        int position = shown.indexOf(item);
        // A row that is hidden, or not in the last setItems list, gives -1, and nothing is
        // redrawn.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView subtitleText;
        private final CompoundButton switcher;
        private SettingItem item;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(com.player.sc.R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            switcher = itemView.findViewById(R.id.switcher);
            // Focusable so keys can move to the row, and its click listener then also runs on OK.
            itemView.setFocusable(true);
            itemView.setOnClickListener(v -> onClick());
        }

        private void onClick() {
            if (item == null) {
                return;
            }
            item.performClick();
            // The row's action may change its checked state, so the switch, which takes no clicks
            // itself, is updated here.
            if (switcher != null) {
                switcher.setChecked(item.isChecked());
            }
        }

        void bind(SettingItem item) {
            this.item = item;
            if (titleText != null) {
                // The title comes from the text if there is any, else from the string resource,
                // else from the row's key.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    titleText.setText(item.getTitle());
                } else if (item.getTitleResId() != 0) {
                    titleText.setText(item.getTitleResId());
                } else {
                    titleText.setText(item.getKey());
                }
            }
            if (subtitleText != null) {
                subtitleText.setText(item.getSubtitle());
                // An empty or null subtitle removes the line instead of leaving a blank gap.
                subtitleText.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
            }
            if (switcher != null) {
                switcher.setVisibility(item.isSwitchable() ? View.VISIBLE : View.GONE);
                switcher.setChecked(item.isChecked());
                // The row handles the click; the switch only shows the state.
                switcher.setClickable(false);
                switcher.setFocusable(false);
            }
        }
    }
}
