/*
 * Shows a list of video broadcasts in a RecyclerView, one row per broadcast with a 1-based index,
 * the name and a start or stop label taken from the broadcast's playing flag. setBroadcasts swaps
 * in a JSON round-trip copy of the caller's list unless it matches the current one by id, url,
 * name and playing flag. updatePlaying and clearPlaying change the playing flags of the held copy
 * in place and redraw every row. Tapping a row's status label passes that row's broadcast to the
 * listener given through setListener.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastHolder> {

    /**
     * Caches the row's two text views and keeps the broadcast bound last, so a click reports
     * whatever item the recycled row shows now.
     */
    class BroadcastHolder extends RecyclerView.ViewHolder {

        private VideoBroadcast broadcast;
        private TextView nameView;
        private TextView statusView;

        BroadcastHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            statusView = (TextView) itemView.findViewById(R.id.text_status);
        }
    }

    private BroadcastDialog.BroadcastSelectListener listener;
    private List<VideoBroadcast> broadcasts = new ArrayList<>();
    private JsonParser jsonHelper = new JsonParser();

    @Override
    public BroadcastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BroadcastHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Returning early when the contents match skips both the copy and the full redraw.
     */
    public void setBroadcasts(List<VideoBroadcast> broadcasts) {
        if (isSameList(this.broadcasts, broadcasts)) {
            return;
        }
        // Keep a deep copy so later changes to the caller's list do not affect the adapter
        String broadcastJson = jsonHelper.toJson(broadcasts);
        // The anonymous TypeCapture subclass supplies the generic List<VideoBroadcast> type, so
        // the parser builds VideoBroadcast elements and not plain maps.
        this.broadcasts = jsonHelper.fromJson(broadcastJson, new TypeCapture<List<VideoBroadcast>>() {}.getType());
        notifyDataSetChanged();
    }

    /**
     * Marks every held broadcast whose id equals broadcastId as playing and all others as not. An
     * empty or null id leaves all flags as they are and triggers no redraw.
     */
    public void updatePlaying(String broadcastId) {
        if (TextUtils.isEmpty(broadcastId) || broadcasts == null) {
            return;
        }
        for (int i = 0; i < broadcasts.size(); i++) {
            VideoBroadcast broadcast = broadcasts.get(i);
            if (broadcastId.equals(broadcast.getId())) {
                broadcast.setPlaying(true);
            } else {
                broadcast.setPlaying(false);
            }
            broadcasts.set(i, broadcast);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every held broadcast to not playing, so each row shows the start label after the
     * redraw.
     */
    public void clearPlaying() {
        if (broadcasts == null) return;
        for (int i = 0; i < broadcasts.size(); i++) {
            VideoBroadcast broadcast = broadcasts.get(i);
            broadcast.setPlaying(false);
            broadcasts.set(i, broadcast);
        }
        notifyDataSetChanged();
    }

    public void setListener(BroadcastDialog.BroadcastSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Walks both lists in step and stops at the first pair that differs in id, url, name or
     * playing flag. Example: two lists of three items that differ only in the second item's
     * playing flag give false, so setBroadcasts reloads. A null current list counts as different.
     */
    private boolean isSameList(List<VideoBroadcast> orig, List<VideoBroadcast> target) {
        if (orig == null) {
            return false;
        }
        if (orig.size() != target.size()) {
            return false;
        }

        for (int i = 0; i < orig.size(); i++) {
            VideoBroadcast obj1 = orig.get(i);
            VideoBroadcast obj2 = target.get(i);

            if (!obj1.getId().equals(obj2.getId())
                    || !obj1.getUrl().equals(obj2.getUrl())
                    || !obj1.getName().equals(obj2.getName())
                    || obj1.isPlaying() != obj2.isPlaying()) {
                return false;
            }
        }
        return true;
    }

    public BroadcastHolder createHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_broadcast_list_item, parent, false);
        return new BroadcastHolder(view);
    }

    public void bindHolder(BroadcastHolder holder, int position) {
        holder.broadcast = broadcasts.get(position);
        // Position 0 is shown as "1.Name", position 4 as "5.Name".
        int showIndex = position + 1;
        StringBuilder nameBuilder = new StringBuilder().append(showIndex).append(".").append(holder.broadcast.getName());
        holder.nameView.setText(nameBuilder);
        holder.statusView.setText(holder.broadcast.isPlaying() ? R.string.video_broadcast_stop : R.string.video_broadcast_start);
        // The click reads holder.broadcast when it fires and not when it is bound, so it always
        // reports the row's current item.
        ClickBinder.bind(holder.statusView, () -> notifySelected(holder));
    }

    private void notifySelected(BroadcastHolder holder) {
        if (listener != null) {
            listener.onSelected(holder.broadcast);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return broadcasts == null ? 0 : broadcasts.size();
    }
}
