package com.belbevio.muse.desktop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * A row of the ordered-songs list (OrderAdapter): binds one media at its position; a bind with
 * payloads updates only what changed and falls back to the full bind by default.
 */
public abstract class BaseOrderHolder extends RecyclerView.ViewHolder {

    protected final View rootView;
    protected final ImageLoader imageLoader;
    protected final OrderAdapter.OrderActionListener listener;

    public BaseOrderHolder(View itemView, ImageLoader imageLoader, OrderAdapter.OrderActionListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public abstract void bind(Media media, int order);

    public void bind(Media media, int order, List<Object> payloads) {
        bind(media, order);
    }
}
