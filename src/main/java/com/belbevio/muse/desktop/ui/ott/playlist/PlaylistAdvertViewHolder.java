/*
 * Recycler view holder for a playlist advert row in a song list. create picks the tablet or wide
 * layout, or else the OTT layout. The constructor wires the item click, the focus change and the
 * advert-image click once, and bind later supplies the song and listener they use. Both clicks
 * call listener.onSongPlay with the bound song and the item view, and focus shows the background
 * image.
 */
package com.belbevio.muse.desktop.ui.ott.playlist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.media.PlaylistAdvertMedia;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.recyclerview.BaseViewHolder;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;

public class PlaylistAdvertViewHolder extends BaseViewHolder {
  public static PlaylistAdvertViewHolder create(ViewGroup group) {
    Context context = group.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    int layoutId = AppConfig2.isTabletOrWide()
            ? R.layout.tradition_song_list_playlist_advert_item_view
            : R.layout.ott_song_list_playlist_advert_item_view;
    View view = inflater.inflate(layoutId, group, false);
    return new PlaylistAdvertViewHolder(view);
  }

  private Song song;
  private SongListAdapter.SongItemListener listener;
  private ImageView bgImageView;
  private ImageView advertImageView;

  public PlaylistAdvertViewHolder(View itemView) {
    super(itemView);
    // The handlers read listener and song, which are set in bind, so bind has to run before any
    // click.
    itemView.setOnClickListener(v -> this.onItemClick(itemView, v));
    itemView.setOnFocusChangeListener((v, hasFocus) -> this.onFocusChanged(itemView, hasFocus));
    this.bgImageView = itemView.findViewById(R.id.playlist_advert_image_bg);
    this.advertImageView = itemView.findViewById(R.id.playlist_advert_image_advert);
    this.advertImageView.setOnClickListener(view -> this.onAdvertClick(itemView, view));
  }

  private void onItemClick(View itemView, View v) {
    this.listener.onSongPlay(this.song, itemView);
  }

  private void onFocusChanged(View itemView, boolean hasFocus) {
    // Each branch checks for null, so a layout without the background image still works. Focus
    // shows the image and losing focus hides it with GONE.
    if (hasFocus) {
      if (this.bgImageView != null) this.bgImageView.setVisibility(View.VISIBLE);
    } else {
      if (this.bgImageView != null) this.bgImageView.setVisibility(View.GONE);
    }
  }

  private void onAdvertClick(View itemView, View view) {
    this.listener.onSongPlay(this.song, itemView);
  }

  /**
   * 绑定数据
   */
  @Override
  public void bind(Song song, int pos, SongListAdapter.SongItemListener listener) {
    this.listener = listener;
    this.song = song;
    // An image is set only for advert media whose path is an existing regular file. For other
    // advert media the layout's play image is shown again.
    if (this.song instanceof PlaylistAdvertMedia) {
      PlaylistAdvertMedia media = (PlaylistAdvertMedia) this.song;
      File file = new File(media.playlistAdvertImage);
      if (file.exists() && file.isFile()) {
        Uri uri = Uri.fromFile(file);
        this.advertImageView.setImageURI(uri);
      } else {
        this.advertImageView.setImageResource(R.drawable.res_button_image_play);
      }
    }
  }
}
