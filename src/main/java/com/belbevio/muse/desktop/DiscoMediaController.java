/*
 * Decides whether disco mode applies to the media now playing and sets the disco view and player
 * to match. The controller registers itself with the playback controller when it is constructed.
 * On each media change and on onEnter, it checks two things: the feature is enabled, and the
 * current media is a song tagged "disco". The view, player and settings fields are set by the
 * injector after construction.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.video.VideoController;

import java.util.List;

public class DiscoMediaController extends MediaChangeListener {

    AppSettingsManager playerState;

    VideoController discoView;

    LoadingView2 player;

    PlaybackController mediaManager;

    public DiscoMediaController(PlaybackController mediaManager) {
        this.mediaManager = mediaManager;
        mediaManager.addListener(this);
    }

    public void onEnter() {
        if (shouldUseDisco()) {
            discoView.startDisco();
        }
    }

    public void onExit() {
        discoView.hideDisco();
    }

    public void setDiscoVisible(boolean isVisible) {
        if (isVisible) {
            discoView.showDisco();
        } else {
            discoView.hideDisco();
        }
    }

    /**
     * Same as setDiscoVisible, under the name the room's view model calls.
     */
    public void setVisible(boolean visible) {
        setDiscoVisible(visible);
    }

    public void setAutoPlay(boolean enable) {
        player.setAutoPlay(enable);
    }

    @Override
    public void onMediaChanged(Media lastPlay, boolean focusChanged, boolean play) {
        if (shouldUseDisco()) {
            player.setDiscoMode(true);
        } else {
            discoView.hideDisco();
            player.setDiscoMode(false);
        }
    }

    private boolean shouldUseDisco() {
        return playerState.isFeatureEnabled() && isCurrentMediaDisco();
    }

    private boolean isCurrentMediaDisco() {
        return hasDiscoTag(mediaManager.getCurrentMedia());
    }

    private boolean hasDiscoTag(Media media) {
        // Null media, media that is not a song, and a song with null tags all give false. The tag
        // match is exact, so "Disco" does not count.
        if (media != null && media.isSong()) {
            List<String> tags = ((Song) media).tags;

            if (tags != null) {
                return tags.contains("disco");
            }
        }

        return false;
    }
}
