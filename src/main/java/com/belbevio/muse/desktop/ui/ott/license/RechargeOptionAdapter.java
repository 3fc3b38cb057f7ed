/*
 * Feeds a list of RechargeOption into RecyclerView rows of a single view type and binds each row
 * with the shared SelectionListener. The listener receives selections from the rows and also
 * supplies the currently selected option, which each view holder uses to decide which row takes
 * focus.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.RechargeOption;

import java.util.ArrayList;
import java.util.List;

public class RechargeOptionAdapter extends RecyclerView.Adapter<RechargeOptionViewHolder> {
    private SelectionListener listener;

    public RechargeOptionAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onOptionSelected(RechargeOption option);

        RechargeOption getSelectedOption();
    }

    /**
     * Starts empty, so getItemCount is 0 before setOptions. setOptions keeps the given list
     * reference and rebinds every row.
     */
    private List<RechargeOption> options = new ArrayList<>();

    @Override
    public RechargeOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RechargeOptionViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RechargeOptionViewHolder holder, int position) {
        holder.bind(position, options.get(position), listener);
    }

    public void setOptions(List<RechargeOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type; onCreateViewHolder ignores viewType and inflates the same row layout
        // every time.
        return 10;
    }
}
