/*
 * Draws one row of the download list. create picks the tablet-or-wide layout or the other one. The
 * constructor wires the pause, delete and status-text clicks to the DownloadActionListener. bind
 * stores the media item, fills the index, name and singer, then updateStatus sets the progress
 * bar, the status text, the size and speed labels and the d-pad focus neighbours for the current
 * download status. Each click handler reads the media stored by the latest bind, so it acts on the
 * item the recycled row shows now.
 */
package com.belbevio.muse.desktop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.huiaichang.sdm.desktoq.R;

public class DownloadItemHolder extends BaseDownloadHolder {

    private TextView orderText;
    private TextView songNameText;
    private TextView singerText;
    private ImageView pauseButton;
    private ImageView deleteButton;
    private Media media;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView fullSizeText;
    private TextView speedText;

    public static DownloadItemHolder create(ViewGroup parent, ImageLoader imageLoader, DownloadAdapter.DownloadActionListener listener) {
        // Both layouts have to define the same view ids, because the constructor looks up the same
        // set in either one.
        int layoutId = AppConfig2.isTabletOrWide() ? R.layout.tradition_orderlist_download_item_view : R.layout.ott_orderlist_download_item_view;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DownloadItemHolder(view, imageLoader, listener);
    }

    public DownloadItemHolder(View itemView, ImageLoader imageLoader, DownloadAdapter.DownloadActionListener listener) {
        super(itemView, imageLoader, listener);
        orderText = (TextView) itemView.findViewById(R.id.text_order);
        songNameText = (TextView) itemView.findViewById(R.id.text_song_name);
        singerText = (TextView) itemView.findViewById(R.id.text_song_singer_name);
        pauseButton = (ImageView) itemView.findViewById(R.id.image_pause);
        pauseButton.setOnClickListener(v -> onPauseClick(listener, v));

        deleteButton = itemView.findViewById(R.id.image_delete);
        deleteButton.setOnClickListener(v -> onDeleteClick(listener, v));
        progressBar = itemView.findViewById(R.id.download_progress);

        statusText = (TextView) itemView.findViewById(R.id.text_download_status);
        statusText.setOnClickListener(v -> onStatusClick(listener, v));

        fullSizeText = (TextView) itemView.findViewById(R.id.text_full_size);
        speedText = (TextView) itemView.findViewById(R.id.text_download_speed);
    }

    // Download status: 1 downloading, 2 failed, 3 paused
    private void onPauseClick(DownloadAdapter.DownloadActionListener listener, View v) {
        if (listener == null || media == null) {
            return;
        }
        if (media.getDownloadStatus() == 3) {
            listener.resumeDownload(media);
        } else if (media.getDownloadStatus() == 1) {
            listener.pauseDownload(media);
        }
    }

    /**
     * Does nothing for a row bound to null, because media is stored even when it is null.
     */
    private void onDeleteClick(DownloadAdapter.DownloadActionListener listener, View v) {
        if (listener == null || media == null) {
            return;
        }
        listener.deleteDownload(media);
    }

    /**
     * Resumes paused or failed items. These are the only two states in which updateStatus makes
     * the status text visible.
     */
    private void onStatusClick(DownloadAdapter.DownloadActionListener listener, View v) {
        if (listener == null) {
            return;
        }
        if (media.getDownloadStatus() == 3
                || media.getDownloadStatus() == 2) {
            listener.resumeDownload(media);
        }
    }

    @Override
    public void bind(Media media, int order) {
        bindMedia(media, order);
    }

    private void bindMedia(Media media, int order) {
        // Media is stored before the null check, so the pause and delete handlers see null and
        // ignore clicks on a hidden row.
        this.media = media;
        if (media == null) {
            // INVISIBLE and not GONE, so an empty row still keeps its place in the list.
            rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // order is 0-based, so order 0 shows "1." and order 9 shows "10.".
        orderText.setText(String.format("%s.", String.valueOf(order + 1)));
        songNameText.setText(media.getMediaName());
        // The singer text is set only for songs or user MVs with at least one singer. Otherwise it
        // is cleared.
        if (media.getSingers() != null && !media.getSingers().isEmpty() && (media.isSong() || media.isUserMv())) {
            singerText.setText(media.getSingerName());
        } else {
            singerText.setText("");
        }

        updateStatus(media);
    }

    /**
     * Each handled status sets the text, visibility and focus of every view it uses, because a
     * recycled holder keeps whatever the last item left behind. Statuses other than 1, 2 and 3
     * change nothing here.
     */
    private void updateStatus(Media media) {
        switch (media.getDownloadStatus()) {
            case 2:
                // A failed download shows an empty bar and not its last progress.
                progressBar.setProgress(0);
                // Error code 20010306 selects the count-limit message; every other code shows the
                // generic retry text.
                if (media.getDownloadErrcode() == 20010306) {
                    statusText.setText(R.string.download_fail_song_count_limit);
                } else {
                    statusText.setText(R.string.download_fail_detail_retry);
                }
                statusText.setVisibility(View.VISIBLE);
                fullSizeText.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);

                // The pause button is hidden in this state, so the focus chain runs root, status
                // text, delete in both directions.
                rootView.setNextFocusRightId(R.id.text_download_status);
                statusText.setNextFocusLeftId(R.id.root_view);
                statusText.setNextFocusRightId(R.id.image_delete);
                deleteButton.setNextFocusLeftId(R.id.text_download_status);

                break;

            case 1:
                progressBar.setProgress(media.getDownloadProgress());
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                fullSizeText.setText(media.getFullSize());
                speedText.setText(media.getDownloadSpeed());
                fullSizeText.setVisibility(View.VISIBLE);
                speedText.setVisibility(View.VISIBLE);

                // While downloading, the status text is gone and the chain runs root, pause,
                // delete instead.
                rootView.setNextFocusRightId(R.id.image_pause);
                pauseButton.setNextFocusLeftId(R.id.root_view);
                pauseButton.setNextFocusRightId(R.id.image_delete);
                deleteButton.setNextFocusLeftId(R.id.image_pause);

                break;

            case 3:
                progressBar.setProgress(media.getDownloadProgress());
                statusText.setText(R.string.download_continue);
                statusText.setVisibility(View.VISIBLE);
                fullSizeText.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);

                rootView.setNextFocusRightId(R.id.text_download_status);
                statusText.setNextFocusLeftId(R.id.root_view);
                statusText.setNextFocusRightId(R.id.image_delete);
                deleteButton.setNextFocusLeftId(R.id.text_download_status);
                break;

            default:
                break;
        }
        // Runs for every status, the unhandled ones included, so the pause button is shown only
        // while the item is downloading.
        pauseButton.setVisibility(media.getDownloadStatus() == 1 ? View.VISIBLE : View.GONE);
    }
}
