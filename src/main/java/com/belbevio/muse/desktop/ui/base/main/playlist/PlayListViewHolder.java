/*
 * Holds one playlist tile made of an avatar image and a name. bind hides the tile for a null
 * playlist. Otherwise it shows the tile, sets the name, cancels any earlier image request and
 * loads the avatar from a local path, a remote URL or the placeholder. Focus changes call the
 * ClickBinder hooks and swap the avatar background between the selected and transparent drawables.
 * Clicks reach the listener passed to the most recent bind. The adapter calls recycle to free the
 * image.
 */
package com.belbevio.muse.desktop.ui.base.main.playlist;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.huiaichang.sdm.desktoq.R;

public class PlayListViewHolder extends RecyclerView.ViewHolder {

    private ImageView avatarView;

    private TextView nameView;

    private Playlist playlist;

    private PlayListAdapter.OnItemClickListener clickListener;

    private ComponentProvider imageLoader = ComponentProvider.getInstance();

    public static PlayListViewHolder create(ViewGroup parent, int itemLayoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new PlayListViewHolder(view);
    }

    private PlayListViewHolder(View itemView) {
        super(itemView);

        avatarView = (ImageView) itemView.findViewById(R.id.image_playlist_avatar);
        nameView = (TextView) itemView.findViewById(R.id.text_playlist_name);
        // The avatar is made visible whatever the layout's default visibility.
        avatarView.setVisibility(View.VISIBLE);
        itemView.setOnFocusChangeListener(this::onFocusChanged);
        setupClick(itemView);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            ClickBinder.onFocusGained(view);
            // The background is swapped only when the avatar already has one, so a layout without
            // an avatar background stays without one.
            if(avatarView.getBackground()!=null) {
                avatarView.setBackgroundResource(R.drawable.ott_bg_select_border_selected);
            }
        } else {
            ClickBinder.onFocusLost(view);
            if(avatarView.getBackground()!=null) {
                avatarView.setBackgroundResource(R.drawable.ott_bg_transparent);
            }
        }
    }

    public void bind(Playlist playlist, PlayListAdapter.OnItemClickListener itemClickListener) {
        this.playlist = playlist;
        this.clickListener = itemClickListener;
        // A null item hides the whole tile and skips the rest of bind. A later non-null bind of
        // this holder makes it visible again.
        if (playlist == null) {
            if (itemView.getVisibility() == View.VISIBLE) {
                itemView.setVisibility(View.GONE);
            }
            return;
        }
        if (itemView.getVisibility() == View.GONE) {
            itemView.setVisibility(View.VISIBLE);
        }

        nameView.setText(playlist.getName());
        // Clearing first stops a request started for an earlier playlist in this reused holder
        // from landing in the new item's view.
        imageLoader.getRequestManager().clear(avatarView);

        if (!TextUtils.isEmpty(playlist.getImageUrl())) {
            // A URL beginning with "/" is set directly as a local Uri. Anything else is loaded
            // through the request manager with placeholder and error images.
            if (playlist.getImageUrl().startsWith("/")) {
                avatarView.setImageURI(Uri.parse(playlist.getImageUrl()));
            } else {
                imageLoader.getRequestManager().load(playlist.getImageUrl())
                        .applyTransform()
                        .applyOptions()
                        .placeholder(imageLoader.getPlaceholder())
                        .error(imageLoader.getErrorImage())
                        .into(avatarView);
            }
        } else {
            avatarView.setImageDrawable(imageLoader.getPlaceholder());
        }

        // A reused view may still carry an earlier scale, so both axes are reset to 1 whenever
        // scaleX differs from 1.
        if(itemView.getScaleX()!=1){
            itemView.setScaleX(1);
            itemView.setScaleY(1);
        }
    }

    public void recycle() {
        imageLoader.getRequestManager().clear(avatarView);
        avatarView.setImageDrawable(null);
    }

    private void setupClick(View view) {
        ClickBinder.bindClick(view, this::onItemClick);
    }

    /**
     * Uses the playlist and listener from the last bind; with no listener, the click is ignored.
     */
    private void onItemClick() {
        if (clickListener != null) {
            clickListener.onClick(playlist);
        }
    }

}
