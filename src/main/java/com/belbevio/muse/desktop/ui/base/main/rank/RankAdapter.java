/*
 * RecyclerView adapter for playlist rows. Its diff callback matches playlists by id, every
 * position reports the same view type, and the RecyclerView create and bind callbacks forward to
 * createRankViewHolder and bindViewHolder. Each holder is inflated from the layout resource given
 * to the constructor. On bind, each holder gets its playlist plus the listener shared by all rows.
 */
package com.belbevio.muse.desktop.ui.base.main.rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.BaseRecyclerAdapter;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.bean.Playlist;

public class RankAdapter extends BaseRecyclerAdapter {

    /**
     * Called with the playlist of the row that was clicked.
     */
    public interface ItemClickListener {
        void onClick(Playlist playlist);
    }

    private int layoutRes;
    private ItemClickListener listener;

    public RankAdapter(Context context, int layoutRes, ItemClickListener listener) {
        super(new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Playlist>() {
            @Override
            public boolean areItemsTheSame(Playlist oldItem, Playlist newItem) {
                // TextUtils.equals treats two null ids as equal, so two playlists that both lack
                // an id count as the same item.
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Playlist oldItem, Playlist newItem) {
                // Because this is always true, a playlist that keeps its id is never redrawn by
                // the differ, even when its title or image changed.
                return true;
            }
        }).build());
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        Logger2.debug("onCreateViewHolder");
        return RankViewHolder.create(parent,layoutRes);
    }

    public void bindViewHolder(RankViewHolder holder, int position) {
        Logger2.debug("onBindViewHolder %d", position);
        holder.bind((Playlist) getItem(position), listener);
    }
    @Override
    public int getItemViewType(int position) {
        // One constant type for all positions means every holder comes from createRankViewHolder,
        // which makes the cast in onBindViewHolder hold.
        return 5;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RankViewHolder)holder,position);
    }
}
