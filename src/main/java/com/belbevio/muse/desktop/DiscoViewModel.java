/*
 * Connects a media source to playback. Events from the injected MediaProvider go to the
 * PlaybackController, and a mode switch also goes to the screen's listener. Moves and position or
 * playing queries pass straight to MediaProvider. Any call that uses a field still left null
 * throws NullPointerException.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.ui.ott.disco.OttDiscoFragment;

public class DiscoViewModel extends ViewModel {

    MediaProvider mediaProvider;
    PlaybackController playbackController;

    public void setModeSwitchListener(OttDiscoFragment.ModeSwitchListener modeSwitchListener) {
        mediaProvider.setListener(new MediaProvider.Listener() {
            @Override
            public void onModeSwitch() {
                // The controller hears of the switch before the screen's listener does.
                playbackController.onModeSwitched();
                modeSwitchListener.onModeSwitch();
            }

            @Override
            public void onMedia(Media media) {
                playbackController.play(media);
            }
        });
    }

    public void move(int direction) {
        mediaProvider.move(direction);
    }

    public int getPosition() {
        return mediaProvider.getPosition();
    }

    public boolean isPlaying() {
        return mediaProvider.isPlaying();
    }

}
