/*
 * Row view for one ranked playlist. create inflates the given layout, and the constructor finds
 * the avatar, adds focus handling when feature N is on, and wires the row click. bind stores the
 * playlist and listener that a later click reads. It then either shows a local file image directly
 * or passes the URL to the shared image loader. A null playlist hides the row.
 */
package com.belbevio.muse.desktop.ui.base.main.rank;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.huiaichang.sdm.desktoq.R;

public class RankViewHolder extends RecyclerView.ViewHolder {

    /**
     * The shared provider supplies the image loader and the placeholder and fallback images.
     */
    private ComponentProvider provider;

    private ImageView avatar;

    /**
     * Replaced on every bind, so a click always reports the playlist that was bound last.
     */
    private Playlist playlist;

    private RankAdapter.ItemClickListener clickListener;

    public static RankViewHolder create(ViewGroup parent,int layoutRes) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new RankViewHolder(view,layoutRes);
    }

    private RankViewHolder(View view,int layoutRes) {
        super(view);
        provider = ComponentProvider.getInstance();
        avatar = view.findViewById(R.id.image_rank_avatar);

        avatar.setVisibility(View.VISIBLE);
        // Without the flag, no focus listener is set, so ClickBinder's focus-in and focus-out
        // handling never runs for this row.
        if(AppConfig2.isFeatureN()) {
            view.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        }

        bindClick(view);
    }

    private static void onFocusChanged(View view, boolean hasFocus) {
        if(hasFocus) {
            ClickBinder.focusIn(view);
        } else {
            ClickBinder.focusOut(view);
        }
    }

    public void bind(Playlist item, RankAdapter.ItemClickListener listener) {
        playlist = item;
        clickListener = listener;

        if(item != null) {
            itemView.setVisibility(View.VISIBLE);

            // Local file paths are shown directly, everything else goes through the image loader
            if(!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().startsWith("/")) {
                // Holders are reused across rows, so any loader request on this view is cleared
                // before the local URI is set directly.
                provider.getImageLoader().clear(avatar);
                avatar.setImageURI(Uri.parse(item.getImageUrl()));
            } else {
                provider.getImageLoader().load(item.getImageUrl())
                        .applyTransform()
                        .applyOptions()
                        .placeholder(provider.getDefaultImage())
                        .error(provider.getFallbackImage())
                        .into(avatar);
            }
            // Scale is reset to 1 on every bind, so a reused view starts at normal size.
            itemView.setScaleX(1);
            itemView.setScaleY(1);

        } else {
            // GONE rather than INVISIBLE, so a null entry takes up no space in the list.
            itemView.setVisibility(View.GONE);
        }
    }

    private void bindClick(View view) {
        // itemView is the same view that was passed in, because super(view) stores it there.
        ClickBinder.bind(itemView, this::onItemClicked);
    }

    private void onItemClicked() {
        // clickListener stays null until the first bind, so a click before binding does nothing.
        if(clickListener != null) {
            clickListener.onClick(playlist);
        }
    }
}
