/*
 * Shows CustomPubPlay entries in a RecyclerView as numbered rows with a singer name and a delete
 * button. The delete button reports its row's entry to an OnDeleteListener. setPlayList swaps the
 * backing list and redraws every row. Each view holder remembers the item it was last bound to, so
 * its click handler can pass that item back. Default entries hide their delete button.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
import com.belbevio.muse.desktop.Logger2;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class CustomPubPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setPlayList runs; afterwards the adapter
     * holds the caller's list reference itself.
     */
    private List<CustomPubPlay> playList = new ArrayList<>();
    /**
     * Handed to every view holder at creation; when it is null, delete clicks are ignored.
     */
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDelete(CustomPubPlay data);
    }

    public CustomPubPlayAdapter(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public CustomPubPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.log("onCreateViewHolder");
        return new CustomPubPlayViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ott_custom_pub_play_item_layout, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CustomPubPlayViewHolder) viewHolder).bind(playList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return playList.size();
    }

    public void setPlayList(List<CustomPubPlay> playList) {
        // A null list here would make the next getItemCount throw.
        this.playList = playList;
        notifyDataSetChanged();
    }

    public static class CustomPubPlayViewHolder extends RecyclerView.ViewHolder {
        private com.belbevio.muse.common.view.base.MuseTextView nameText, singerText;
        private View deleteButton;
        private CustomPubPlay currentPlay;

        public CustomPubPlayViewHolder(View itemView, OnDeleteListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_song_name);
            singerText = itemView.findViewById(R.id.text_singer_name);
            deleteButton = itemView.findViewById(R.id.image_delete);
            // Registered once per holder and reads currentPlay at click time, so a recycled holder
            // reports whichever item it was bound to last; a click before the first bind does
            // nothing.
            deleteButton.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (currentPlay == null) {
                    return;
                }
                listener.onDelete(currentPlay);
            });
        }

        public void bind(CustomPubPlay song, int index) {
            currentPlay = song;
            // Positions are shown 1-based, for example position 0 with name "Rain" renders "1.
            // Rain".
            nameText.setText(String.format("%d. %s", (index + 1), song.name));
            singerText.setText(song.getSingerName());
            // Both branches set visibility because holders are recycled: a holder that showed a
            // default entry must get its button back when it is reused for a custom one.
            if (song.isDefault()) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
