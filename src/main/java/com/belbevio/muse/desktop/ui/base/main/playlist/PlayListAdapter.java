/*
 * Adapts a paged list of Playlist items to a RecyclerView and also supplies Glide with items and
 * image requests to preload. Items are matched by id, and their contents are always treated as
 * equal, so an item that keeps its id is never rebound after a content change. Holders come from
 * PlayListViewHolder.create and are bound with the shared click listener. Their images are cleared
 * on recycle only for positions at or beyond the SizeSetC total. getPreloadItems hands out a whole
 * block of items at once, only at block boundaries.
 */
package com.belbevio.muse.desktop.ui.base.main.playlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.BaseRecyclerAdapter;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.ImageRequest;
import com.belbevio.muse.desktop.Logger2;
import androidx.paging.PagedList;
import com.bumptech.glide.ListPreloader;
import com.belbevio.muse.desktop.common.bean.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends BaseRecyclerAdapter implements ListPreloader.PreloadModelProvider<Playlist> {

    private int itemLayoutId;

    private int imageWidth;

    private int imageHeight;

    /**
     * The same empty list instance is returned whenever there is nothing to preload.
     */
    private List<Playlist> emptyItems = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public PlayListAdapter(Context context, int itemLayoutId, int imageWidth, int imageHeight, OnItemClickListener itemClickListener) {
        super(new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Playlist>() {
            @Override
            public boolean areContentsTheSame(Playlist oldItem, Playlist newItem) {
                // Always true, so DiffUtil never reports a same-id item as changed and never
                // rebinds it.
                return true;
            }

            @Override
            public boolean areItemsTheSame(Playlist olditem, Playlist newItem) {
                return TextUtils.equals(olditem.getId(), newItem.getId());
            }
        }).build());
        this.itemLayoutId = itemLayoutId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type; createItemHolder receives it but always builds the same
        // holder.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlayListViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleItem((PlayListViewHolder) holder);
    }

    public PlayListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Logger2.info("onCreateViewHolder");
        return PlayListViewHolder.create(parent, itemLayoutId);
    }

    public void bindItem(PlayListViewHolder holder, int position) {
        holder.bind((Playlist) getItem(position), itemClickListener);
    }

    public void recycleItem(PlayListViewHolder holder) {
        // Holders at positions below the total keep their image when recycled. A holder with no
        // position (-1) also falls below the total and is not cleared.
        if (holder.getAdapterPosition() >= AppConfig2.PageSizes.SizeSetC.total) {
            holder.recycle();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public List<Playlist> getPreloadItems(int page) {
        // Work happens only when page + 2 is a multiple of the total. If total were 10, page 8
        // gives 10 and returns items 0 to 9, while page 5 gives 7 and returns the empty list.
        if ((page + 2) % AppConfig2.PageSizes.SizeSetC.total != 0) {
            return emptyItems;
        }

        PagedList<Playlist> playlists = getCurrentList();
        // Null before any list has been submitted.
        if (playlists == null) {
            return emptyItems;
        }

        int start = page + 2 - AppConfig2.PageSizes.SizeSetC.total;
        // The block ends at page + 2, or at the list size when fewer items are loaded. With total
        // 10, page 18 and a size of 15, it returns items 10 to 14.
        if (playlists.size() > page + 2) {
            return playlists.subList(start, page + 2);
        }
        return playlists.subList(start, playlists.size());
    }

    public ImageRequest<?> getPreloadRequestBuilder(Playlist playlist) {
        // Items without an image URL get no preload request.
        if (TextUtils.isEmpty(playlist.getImageUrl())) {
            return null;
        }
        // Uses the same applyTransform and applyOptions chain as the holder's bind, sized to the
        // imageWidth and imageHeight given to the constructor.
        return ComponentProvider.getInstance().getRequestManager()
                .load(playlist.getImageUrl())
                .applyTransform()
                .applyOptions()
                .resize(imageWidth, imageHeight);
    }

    public interface OnItemClickListener {
        void onClick(Playlist playlist);
    }

}
