/*
 * Gives each download row its view, image loader and action listener, set once at construction for
 * subclasses to use when they bind a media.
 */
package com.belbevio.muse.desktop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * A row of the downloading-songs list (DownloadAdapter): binds one media at its position.
 */
public abstract class BaseDownloadHolder extends RecyclerView.ViewHolder {

    /**
     * The same view as itemView, kept under its own name for subclasses.
     */
    protected final View rootView;
    protected final ImageLoader imageLoader;
    protected final DownloadAdapter.DownloadActionListener listener;

    public BaseDownloadHolder(View itemView, ImageLoader imageLoader, DownloadAdapter.DownloadActionListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public abstract void bind(Media media, int order);
}
