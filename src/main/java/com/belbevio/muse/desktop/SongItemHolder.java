/*
 * Draws a row of the order list for an item with no download display. create picks the layout by
 * screen type, and the constructor wires the move-to-top, delete and switch clicks to the
 * OrderActionListener. bind shows the same order marker, name, singer and table number as the
 * downloading row. The move and delete buttons are also hidden for items in the cloud, and
 * INVISIBLE keeps their space. Partial payload binds change nothing.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class SongItemHolder extends BaseOrderHolder {

    private ImageView orderImage;
    private TextView orderText;
    private TextView songNameText;
    private TextView singerText;
    private TextView tableNoText;
    private ImageView addToTopButton;
    private ImageView deleteButton;
    private ImageView switchButton;
    private Media media;
    private ImageLoader owner;

    public static SongItemHolder create(ViewGroup parent, ImageLoader imageLoader, OrderAdapter.OrderActionListener listener) {
        int layoutId = AppConfig2.isTabletOrWide() ? R.layout.tradition_orderlist_song_item_view : R.layout.ott_orderlist_song_item_view;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SongItemHolder(view, imageLoader, listener);
    }

    public SongItemHolder(View itemView, ImageLoader imageLoader, OrderAdapter.OrderActionListener listener) {
        super(itemView, imageLoader, listener);
        owner = imageLoader;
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
    }

    /**
     * Ignored when there is no listener or the row was bound to null.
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
     * Static because switching needs no row data; only a listener is required.
     */
    private static void onSwitchClick(OrderAdapter.OrderActionListener listener, View v) {
        if (listener == null) {
            return;
        }
        listener.switchSong();
    }

    @Override
    public void bind(Media media, int order) {
        // Stored before the null check, so the move and delete handlers see null and do nothing on
        // an empty row.
        this.media = media;
        if (media == null) {
            rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // The first row is marked by the icon. The switch button is shown there only on
        // tablet-or-wide layouts and is hidden on every other row.
        if (order == 0) {
            orderImage.setVisibility(View.VISIBLE);
            orderText.setVisibility(View.GONE);
            if (AppConfig2.isTabletOrWide()) {
                switchButton.setVisibility(View.VISIBLE);
            }
        } else {
            orderImage.setVisibility(View.INVISIBLE);
            orderText.setVisibility(View.VISIBLE);
            // order is 0-based, so the third row shows "3.".
            orderText.setText(String.format("%s.", String.valueOf(order + 1)));
            switchButton.setVisibility(View.GONE);
        }


        songNameText.setText(media.getMediaName());

        // The singer text is set only for songs or user MVs with at least one singer. Otherwise it
        // is cleared.
        if (media.getSingers() != null && !media.getSingers().isEmpty() && (media.isSong() || media.isUserMv())) {

            singerText.setText(media.getSingerName());
        } else {
            singerText.setText("");
        }
        // The table-number view is looked up by id and may be missing in a layout, hence the null
        // check.
        if (tableNoText != null) {
            if (TextUtils.isEmpty(media.tableNo)) {
                tableNoText.setVisibility(View.GONE);
            } else {
                String template = rootView.getContext().getString(R.string.table_broadcast_table_no);
                String tableNo = String.format(template, media.tableNo);
                tableNoText.setText(tableNo);
                tableNoText.setVisibility(View.VISIBLE);
            }
        }
        // Example: order 3 not in the cloud shows both buttons. Order 3 in the cloud shows
        // neither. Order 1 shows delete but not move-to-top, and order 0 shows neither.
        addToTopButton.setVisibility(!media.isInCloud() && order > 1 ? View.VISIBLE : View.INVISIBLE);
        deleteButton.setVisibility(!media.isInCloud() && order > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bind(Media media, int order, List<Object> payloads) {}
}
