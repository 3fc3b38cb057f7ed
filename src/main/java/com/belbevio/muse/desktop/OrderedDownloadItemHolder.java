/*
 * Draws a row of the order list for an item that also carries download progress. create picks the
 * layout by screen type. The constructor wires the move-to-top, delete, switch and status-text
 * clicks to the OrderActionListener. A full bind fills the order marker, the name, the singer, the
 * table number and the button visibility, then runs updateStatus. A payload bind only reruns
 * updateStatus when the change bundle names a download field. The row at order 0 shows an icon in
 * place of its number and gets neither a move nor a delete button.
 */
package com.belbevio.muse.desktop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class OrderedDownloadItemHolder extends BaseOrderHolder {

    private ImageView orderImage;
    private TextView orderText;
    private TextView songNameText;
    private TextView singerText;
    private TextView tableNoText;
    private ImageView addToTopButton;
    private ImageView deleteButton;
    private ImageView switchButton;
    private Media media;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView fullSizeText;
    private TextView speedText;

    public static OrderedDownloadItemHolder create(ViewGroup parent, ImageLoader imageLoader, OrderAdapter.OrderActionListener listener) {
        int layoutId = AppConfig2.isTabletOrWide() ? R.layout.tradition_orderlist_ordered_download_item_view : R.layout.ott_orderlist_ordered_download_item_view;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new OrderedDownloadItemHolder(view, imageLoader, listener);
    }

    public OrderedDownloadItemHolder(View itemView, ImageLoader imageLoader, OrderAdapter.OrderActionListener listener) {
        super(itemView, imageLoader, listener);
        orderImage = (ImageView) itemView.findViewById(R.id.image_order);
        orderText = (TextView) itemView.findViewById(R.id.text_order);
        songNameText = (TextView) itemView.findViewById(R.id.text_song_name);
        singerText = (TextView) itemView.findViewById(R.id.text_song_singer_name);
        tableNoText = (TextView) itemView.findViewById(R.id.text_song_table_no);
        addToTopButton = (ImageView) itemView.findViewById(R.id.image_add_to_top);
        addToTopButton.setOnClickListener(v -> onAddToTopClick(listener, v));
        deleteButton = (ImageView) itemView.findViewById(R.id.image_delete);
        deleteButton.setOnClickListener(v -> onDeleteClick(listener, v));
        switchButton = (ImageView) itemView.findViewById(R.id.image_switch_song);
        switchButton.setOnClickListener(v -> onSwitchClick(listener, v));

        progressBar = itemView.findViewById(R.id.download_progress);

        statusText = (TextView) itemView.findViewById(R.id.text_download_status);
        statusText.setOnClickListener(v -> onStatusClick(listener, v));

        fullSizeText = (TextView) itemView.findViewById(R.id.text_full_size);
        speedText = (TextView) itemView.findViewById(R.id.text_download_speed);

        // With the debug flag set, the cloud icon is hidden.
        if (AppConfig2.debugFlag) {
            itemView.findViewById(R.id.image_cloud).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the row's media to the top. Nothing happens before the first bind or after a bind with
     * null.
     */
    private void onAddToTopClick(OrderAdapter.OrderActionListener listener, View v) {
        if (listener == null || media == null) {
            return;
        }
        listener.moveToTop(media);
    }

    private void onDeleteClick(OrderAdapter.OrderActionListener listener, View v) {
        if (listener == null || media == null) {
            return;
        }
        listener.deleteOrder(media);
    }

    /**
     * Static because it never uses the row's media; it only asks the listener to switch songs.
     */
    private static void onSwitchClick(OrderAdapter.OrderActionListener listener, View v) {
        if (listener == null) {
            return;
        }
        listener.switchSong();
    }

    // Download status: 1 downloading, 2 failed, 3 paused
    private void onStatusClick(OrderAdapter.OrderActionListener listener, View v) {
        if (listener == null) {
            return;
        }
        if (media.getDownloadStatus() == 3
                || media.getDownloadStatus() == 2) {
            listener.continueDownload(media);
        }
    }

    @Override
    public void bind(Media media, int order) {
        bindMedia(media, order);
    }

    @Override
    public void bind(Media media, int order, List<Object> payloads) {
        this.media = media;
        Bundle data = (Bundle) payloads.get(0);
        for (String key : data.keySet()) {
            switch (key) {
                case "download_progress":
                case "download_errcode":
                case "download_status":
                    updateStatus(media);
                    break;
            }
        }
    }

    private void bindMedia(Media media, int order) {
        this.media = media;
        if (media == null) {
            rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // Order 0 gets the icon and, on tablet-or-wide layouts only, the switch button. On other
        // layouts this branch leaves the switch button's visibility as it was.
        if (order == 0) {
            orderImage.setVisibility(View.VISIBLE);
            orderText.setVisibility(View.GONE);
            if (AppConfig2.isTabletOrWide()) {
                switchButton.setVisibility(View.VISIBLE);
            }
        } else {
            orderImage.setVisibility(View.INVISIBLE);
            orderText.setVisibility(View.VISIBLE);
            // Order 1 is shown as "2.".
            orderText.setText(String.format("%s.", String.valueOf(order + 1)));
            switchButton.setVisibility(View.GONE);
        }


        songNameText.setText(media.getMediaName());
        if (media.getSingers() != null && !media.getSingers().isEmpty() && (media.isSong() || media.isUserMv())) {
            singerText.setText(media.getSingerName());
        } else {
            singerText.setText("");
        }
        // The table-number view exists only in some layouts, so it is used only when found.
        if (tableNoText != null) {
            if (TextUtils.isEmpty(media.tableNo)) {
                tableNoText.setVisibility(View.GONE);
            } else {
                String template = rootView.getContext().getString(R.string.table_broadcast_table_no);
                // The table number is put into the localized template, for example a number "7" in
                // whatever text the table_broadcast_table_no string holds.
                String tableNo = String.format(template, media.tableNo);
                tableNoText.setText(tableNo);
                tableNoText.setVisibility(View.VISIBLE);
            }
        }
        // Order 0 shows neither button, order 1 shows only delete, and order 2 and up show both
        // move-to-top and delete.
        addToTopButton.setVisibility(order > 1 ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(order > 0 ? View.VISIBLE : View.GONE);

        updateStatus(media);
    }

    /**
     * Same status handling as the download-list row, but with no pause button: the focus from the
     * root goes to the status text when it is visible and to move-to-top while downloading.
     * Statuses other than 1, 2 and 3 leave the views unchanged.
     */
    private void updateStatus(Media media) {
        switch (media.getDownloadStatus()) {
            case 2:
                // A failure resets the bar to zero, and error code 20010306 selects the
                // count-limit message in place of the generic retry text.
                progressBar.setProgress(0);
                if (media.getDownloadErrcode() == 20010306) {
                    statusText.setText(R.string.download_fail_song_count_limit);
                } else {
                    statusText.setText(R.string.download_fail_detail_retry);
                }
                statusText.setVisibility(View.VISIBLE);
                fullSizeText.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);

                rootView.setNextFocusRightId(R.id.text_download_status);
                // Left from move-to-top returns to the visible status text, which keeps the d-pad
                // path symmetric.
                addToTopButton.setNextFocusLeftId(R.id.text_download_status);
                break;

            case 1:
                progressBar.setProgress(media.getDownloadProgress());
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                fullSizeText.setText(media.getFullSize());
                speedText.setText(media.getDownloadSpeed());
                fullSizeText.setVisibility(View.VISIBLE);
                speedText.setVisibility(View.VISIBLE);

                // While downloading, the status text is gone, so the root and move-to-top point at
                // each other directly.
                rootView.setNextFocusRightId(R.id.image_add_to_top);
                addToTopButton.setNextFocusLeftId(R.id.root_view);
                break;

            case 3:
                progressBar.setProgress(media.getDownloadProgress());
                statusText.setText(R.string.download_continue);
                statusText.setVisibility(View.VISIBLE);
                fullSizeText.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);

                rootView.setNextFocusRightId(R.id.text_download_status);
                addToTopButton.setNextFocusLeftId(R.id.text_download_status);
                break;

            default:
                break;
        }
    }
}
