package com.belbevio.muse.desktop.ui.base.main.singerlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.BaseRecyclerAdapter;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.huiaichang.sdm.desktoq.R;

import java.util.Collections;
import java.util.List;

/**
 * The paged grid of singers: each cell shows the singer's picture (square, itemWidth wide) and
 * name; a click hands the singer to the listener. It also tells PagingAdapter which pictures to
 * load ahead.
 */
public class SingerListHelper extends BaseRecyclerAdapter<Singer> implements ListPreloader.PreloadModelProvider<Singer> {

    public interface OnSingerClickListener {
        void onSingerClick(Singer singer);
    }

    private final Context context;
    private final int layoutRes;
    private final int itemWidth;
    private final OnSingerClickListener listener;

    public SingerListHelper(Context context, int layoutRes, int itemWidth, OnSingerClickListener listener) {
        super(new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Singer>() {
            @Override
            public boolean areItemsTheSame(Singer oldItem, Singer newItem) {
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Singer oldItem, Singer newItem) {
                return TextUtils.equals(oldItem.getName(), newItem.getName())
                        && TextUtils.equals(oldItem.getImageUrl(), newItem.getImageUrl());
            }
        }).build());
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new SingerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SingerViewHolder) holder).bind(getItem(position));
    }

    @Override
    public List<Singer> getPreloadItems(int position) {
        if (position < 0 || position >= getItemCount()) {
            return Collections.emptyList();
        }
        Singer singer = getItem(position);
        return singer == null || TextUtils.isEmpty(singer.getImageUrl())
                ? Collections.emptyList() : Collections.singletonList(singer);
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(Singer singer) {
        return ComponentProvider.getInstance().getImageLoader().load(singer.getImageUrl())
                .override(itemWidth, itemWidth);
    }

    private final class SingerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private Singer singer;

        SingerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image_singer_avatar);
            name = itemView.findViewById(R.id.text_singer_name);
            if (avatar != null) {
                ViewGroup.LayoutParams params = avatar.getLayoutParams();
                if (params != null) {
                    params.width = itemWidth;
                    params.height = itemWidth;
                }
            }
            itemView.setOnClickListener(v -> {
                if (singer != null && listener != null) {
                    listener.onSingerClick(singer);
                }
            });
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    ClickBinder.focusIn(v);
                } else {
                    ClickBinder.focusOut(v);
                }
            });
        }

        void bind(Singer singer) {
            this.singer = singer;
            itemView.setVisibility(singer == null ? View.INVISIBLE : View.VISIBLE);
            if (singer == null) {
                return;
            }
            if (name != null) {
                name.setText(singer.getName());
            }
            if (avatar != null) {
                if (TextUtils.isEmpty(singer.getImageUrl())) {
                    avatar.setImageDrawable(ComponentProvider.getInstance().getDefaultImage());
                } else {
                    ComponentProvider.getInstance().getImageLoader().load(singer.getImageUrl())
                            .override(itemWidth, itemWidth)
                            .into(avatar);
                }
            }
        }
    }
}
