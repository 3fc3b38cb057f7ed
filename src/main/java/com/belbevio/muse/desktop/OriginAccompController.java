/*
 * Tracks whether the original vocals or the accompaniment is playing for the current media, and
 * switches between them. loadMedia must come first. It works out from the media and player whether
 * switching uses two real audio tracks or, for single-track media, a volume mode sent to the view,
 * then restores the state from configuration. The toggle and switch calls change the track or
 * flag, refresh the view and report through the wrapped listener. That listener also remembers the
 * choice separately for user-ordered and public-play media.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.media.Media;

public class OriginAccompController {
    private VolumeUiListener player;

    StoreRepository appState;


    private OriginAccompStateListener stateListener;


    public interface OriginAccompStateListener {
        void updateOriginAccompState(boolean originAccompOn, boolean showInterface);
    }

    private Media media;
    private String mediaPath;

    /**
     * originAccompOn and pubPlayOriginAccomp both start from the public-play default; the
     * ordered-song memory starts from its own default.
     */
    public OriginAccompController(StoreRepository appState) {
        this.appState = appState;

        OriginAccompConf originAccompConf = appState.getOriginAccompConf();
        this.originAccompOn = originAccompConf.pub_play_origin_accomp == 1;
        this.orderSongOriginAccomp = originAccompConf.order_song_origin_accomp == 1;
        this.pubPlayOriginAccomp = originAccompConf.pub_play_origin_accomp == 1;

    }

    /**
     * The given listener is wrapped so each report first saves the state in the memory for the
     * current media's kind. It must be set before loadMedia or any switch call, since those use
     * stateListener without a null check.
     */
    public void setStateListener(OriginAccompStateListener listener) {
        stateListener = (originAccompOn, showInterface) -> applyOriginAccompState(listener, originAccompOn, showInterface);
    }

    /**
     * With no media loaded, nothing is remembered and the state is just forwarded.
     */
    private void applyOriginAccompState(OriginAccompStateListener listener, boolean originAccompOn, boolean showInterface) {
        Logger2.info("updateOriginAccompState isOrigin: %s, showStatus: %s", originAccompOn, showInterface);
        if (media != null) {
            if (media.isUserOrdered()) {
                this.orderSongOriginAccomp = originAccompOn;
            } else {
                this.pubPlayOriginAccomp = originAccompOn;
            }
        }

        listener.updateOriginAccompState(originAccompOn, showInterface);
    }

    private boolean originAccompOn;
    private boolean orderSongOriginAccomp;
    private boolean pubPlayOriginAccomp;

    private boolean dualTrack = false;
    private int originTrack = -1;
    private int accompTrack = -1;
    private boolean pendingSwitch = false;
    private boolean toggleOnly = false;
    /**
     * Used only in toggle-only mode: true when the media's accomp index is the one its format
     * treats as original, which swaps the mode mapping in updateView.
     */
    private boolean preferAccomp = false;

    MuseVolumeManager view;


    public boolean isOriginAccomp() {
        return originAccompOn;
    }

    public void loadMedia(VolumeUiListener player, Media media) {
        this.player = player;
        this.media = media;
        this.mediaPath = media.getPath();

        // Runs first because the restore below depends on dualTrack and toggleOnly.
        resolveTracks();

        OriginAccompConf originAccompConf = appState.getOriginAccompConf();

        if (media.isUserOrdered()) {
            // Type 1 restores the last choice remembered for this kind of media and type 2 resets
            // to the configured default. Any other value keeps originAccompOn from the previous
            // media.
            switch (originAccompConf.order_song_switch_origin_accomp_type) {
                case 1:
                    originAccompOn = orderSongOriginAccomp;
                    break;
                case 2:
                    originAccompOn = originAccompConf.order_song_origin_accomp == 1;
                    break;
            }
        } else {
            switch (originAccompConf.pub_play_switch_origin_accomp_type) {
                case 1:
                    originAccompOn = pubPlayOriginAccomp;
                    break;
                case 2:
                    originAccompOn = originAccompConf.pub_play_origin_accomp == 1;
                    break;
            }
        }

        // Only real multi-track media switch tracks here; toggle-only media rely on the mode set
        // in updateView.
        if (dualTrack && !toggleOnly) {
            int target = originAccompOn ? originTrack : accompTrack;
            if (target != player.getCurrentAudioTrack()) {
                player.selectAudioTrack(target);
            }
        }

        updateView(false);

        // Reported with showInterface false, so loading media does not ask the UI to show the
        // state.
        stateListener.updateOriginAccompState(originAccompOn, false);
    }

    /**
     * Does nothing until loadMedia has supplied a player; for media that can't switch, it just
     * re-reports the current state.
     */
    public void toggleOriginAccomp() {

        if (player == null) {
            return;
        }
        if (!dualTrack) {
            stateListener.updateOriginAccompState(originAccompOn, true);
            return;
        }

        if (toggleOnly) {
            originAccompOn = !originAccompOn;
        } else {
            // If the current track matches neither index, nothing changes, but the view and
            // listener are still refreshed with the old state.
            int current = player.getCurrentAudioTrack();
            if (current == accompTrack && originTrack > -1) {
                player.selectAudioTrack(originTrack);
                originAccompOn = true;
            } else if (current == originTrack && accompTrack > -1) {
                player.selectAudioTrack(accompTrack);
                originAccompOn = false;
            }
        }

        updateView(true);
        stateListener.updateOriginAccompState(originAccompOn, true);
    }

    /**
     * When already on origin or not switchable, it only re-reports the state. In track mode it
     * switches only while the accompaniment track is playing.
     */
    public void switchToOrigin(boolean showInterface) {
        if (player == null) {
            return;
        }
        if (!dualTrack) {
            stateListener.updateOriginAccompState(originAccompOn, showInterface);
            return;
        }

        if (originAccompOn) {
            stateListener.updateOriginAccompState(originAccompOn, showInterface);
            return;
        }

        if (toggleOnly) {
            originAccompOn = true;
        } else {
            int current = player.getCurrentAudioTrack();
            if (current == accompTrack && originTrack > -1) {
                player.selectAudioTrack(originTrack);
                originAccompOn = true;
            }
        }

        updateView(true);
        stateListener.updateOriginAccompState(originAccompOn, showInterface);
    }

    /**
     * Same flow as switchToOrigin, in the accompaniment direction.
     */
    public void switchToAccomp(boolean showInterface) {
        if (player == null) {
            return;
        }

        if (!dualTrack) {
            stateListener.updateOriginAccompState(originAccompOn, showInterface);
            return;
        }

        if (!originAccompOn) {
            stateListener.updateOriginAccompState(originAccompOn, showInterface);
            return;
        }

        if (toggleOnly) {
            originAccompOn = false;
        } else {
            int current = player.getCurrentAudioTrack();
            if (current == originTrack && accompTrack > -1) {
                player.selectAudioTrack(accompTrack);
                originAccompOn = false;
            }
        }

        updateView(true);
        stateListener.updateOriginAccompState(originAccompOn, showInterface);
    }

    /**
     * Resets all track state, then stops unless a player is set and the media is a song or user
     * MV.
     */
    private void resolveTracks() {
        dualTrack = false;
        toggleOnly = false;
        accompTrack = -1;
        originTrack = -1;

        if (player == null) {
            return;
        }

        int maxTrackId = player.getTrackIndexLimit();
        int trackCount = player.getAudioTrackCount();

        if (!media.isSong() && !media.isUserMv()) {
            return;
        }

        // With fewer than two audio tracks, .mp3 files can't switch; other files with distinct
        // positive origin and accomp values switch by volume mode. For example, a .ts file with
        // accomp 1 and origin 2 sets preferAccomp, since index 1 is original for that format.
        if (trackCount < 2) {
            if (isMp3()) {
                return;
            }

            int accomp = media.getAccomp();
            int origin = media.getOrigin();
            if (accomp > 0 && origin > 0 && accomp != origin) {
                dualTrack = true;
                toggleOnly = true;
                preferAccomp = isOriginIndex(accomp);
            }
            return;
        }

        toggleOnly = false;

        int origin = media.getOrigin();
        int accomp = media.getAccomp();

        // Negative indexes are taken by their magnitude.
        origin = Math.abs(origin);
        accomp = Math.abs(accomp);


        // For .omv, indexes at or past the limit move down by two, and a clash is broken by
        // bumping accomp: with limit 4, origin 4 and accomp 5 become 2 and 3.
        if (isOmv()) {
            if (origin >= maxTrackId) {
                origin -= 2;
            }
            if (accomp >= maxTrackId) {
                accomp -= 2;
            }
            if (origin == accomp) {
                accomp++;
            }
        }

        // Both indexes must differ and lie within 1..maxTrackId-1.
        if (origin != accomp && origin < maxTrackId && origin > 0 && accomp < maxTrackId && accomp > 0) {
            dualTrack = true;
            toggleOnly = false;
            originTrack = origin;
            accompTrack = accomp;
        } else {
            // indexes out of range: fall back to tracks 1 and 2
            dualTrack = true;
            toggleOnly = false;
            originTrack = 1;
            accompTrack = 2;
        }
    }

    /**
     * Mode 3 covers track switching and non-switchable media. In toggle-only mode, origin maps to
     * 1 and accompaniment to 2, swapped when preferAccomp is set; origin on with preferAccomp
     * gives 2. The view must already be injected, and it receives the media only once one is
     * loaded.
     */
    public void updateView(boolean show) {
        int mode = 1;
        if (toggleOnly) {
            if (originAccompOn) {
                mode = preferAccomp ? 2 : 1;
            } else {
                mode = preferAccomp ? 1 : 2;
            }
        } else {
            mode = 3;
        }

        view.setMediaVolume(mode);
        if (media != null) {
            view.initVolume(media, show);
        }
    }

    /**
     * Index 1 counts as original for .ts and .mpg files, index 2 for .omv; anything else returns
     * false.
     */
    private boolean isOriginIndex(int index) {
        if (isTsOrMpg() && index == 1) {
            return true;
        }
        if (isOmv() && index == 2) {
            return true;
        }
        return false;
    }

    /**
     * These suffix checks are case-sensitive and return false for a null or empty path.
     */
    private boolean isMp3() {
        return !android.text.TextUtils.isEmpty(mediaPath) && mediaPath.endsWith(".mp3");
    }

    private boolean isTsOrMpg() {
        return !android.text.TextUtils.isEmpty(mediaPath) && (mediaPath.endsWith(".ts") || mediaPath.endsWith(".mpg"));
    }

    private boolean isOmv() {
        return !android.text.TextUtils.isEmpty(mediaPath) && mediaPath.endsWith(".omv");
    }

}
