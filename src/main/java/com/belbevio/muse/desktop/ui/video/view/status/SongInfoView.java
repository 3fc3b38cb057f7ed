/*
 * Shows a song's name above its singers as a StatusItemView. setMedia fills both texts and shows
 * the item with auto hide. reset empties the texts without changing visibility. applySize restyles
 * both texts when the size changes.
 */
package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * The song playing, on the TV: its name and, when known, its singers.
 */
public class SongInfoView extends StatusItemView {

    private final TextView nameView;
    private final TextView singerView;

    public SongInfoView(Context context) {
        this(context, null);
    }

    public SongInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical replaces the base class's horizontal row, so the singer line sits under the
        // name.
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        styleText(nameView);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        singerView = new TextView(context);
        styleText(singerView);
        addView(singerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMedia(Media media) {
        // media must not be null, or this call throws a NullPointerException.
        nameView.setText(media.getMediaName());
        String singers = media.getSingerName();
        singerView.setText(singers);
        // An empty singer line is GONE, so no blank row is left under the name.
        singerView.setVisibility(TextUtils.isEmpty(singers) ? GONE : VISIBLE);
        // a new song's name shows for a while
        showFor(true);
    }

    /**
     * Only the texts are cleared; the item stays visible, and a pending auto hide still runs.
     */
    public void reset() {
        nameView.setText("");
        singerView.setText("");
        singerView.setVisibility(GONE);
    }

    @Override
    protected void applySize() {
        styleText(nameView);
        styleText(singerView);
    }
}
