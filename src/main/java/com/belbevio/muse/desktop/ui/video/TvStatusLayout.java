package com.belbevio.muse.desktop.ui.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.ui.video.view.StatusView;

/**
 * The panel over the TV video that shows the play state on the TV status view (StatusView): the
 * song playing, paused, original vocal or accompaniment, the music volume and sound off. What it
 * does not show is left to EmptyVideoLayout, which shows nothing.
 */
public class TvStatusLayout extends EmptyVideoLayout {

    private final StatusView statusView;
    private int volume;
    private boolean soundOff;

    public TvStatusLayout(Context context) {
        super(context);
        statusView = new StatusView(context);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void playMedia(Media media, boolean onlyShowPlayer) {
        statusView.setMedia(media);
    }

    @Override
    public void showPauseIcon() {
        statusView.showPaused();
    }

    @Override
    public void hidePauseIcon() {
        statusView.clearPaused();
    }

    @Override
    public void showAccompIcon() {
        statusView.setVocalMode(AudioMode.ACCOMP);
    }

    @Override
    public void showOriginIcon() {
        statusView.setVocalMode(AudioMode.ORIGIN);
    }

    /** The volume the bar shows when it shows next. */
    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void showVolumeBar() {
        statusView.showVolume(volume, true);
    }

    @Override
    public void showMuteIcon() {
        soundOff = true;
        statusView.showSoundOff();
    }

    /** Sound back on after it was off: the volume shows. */
    @Override
    public void hideMuteIcon() {
        if (soundOff) {
            soundOff = false;
            statusView.showVolume(volume, true);
        }
    }

    /** Nothing plays: no song and no state. */
    @Override
    public void showDefaultCover() {
        statusView.clearPaused();
        statusView.resetSongInfo();
        statusView.hideAll();
    }

    @Override
    public View getLayout() {
        return this;
    }
}
