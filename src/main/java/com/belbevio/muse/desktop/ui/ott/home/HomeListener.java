package com.belbevio.muse.desktop.ui.ott.home;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * What a home pager page tells the main page that hosts it: it was built, and it came on screen
 * or left it.
 */
public interface HomeListener {

    void onHomeCreated();

    void onHomeShown();

    void onHomeHidden();

    /** The home page's player controls ask for the play state to be shown again. */
    void onPlayStateSync();

    /** The voice assistant ordered a media; playNow when it plays at once. */
    void onMediaAddedFromAi(Media media, boolean playNow, boolean showResultTipAi);

    /** A scene (the room's light and sound atmosphere) started or stopped. */
    void onSceneChanged(boolean start);

    /** The UI over the video hides for a song's comments, or shows again. */
    void onHideUiChanged(boolean hideUiFromComment);

    void onVolumeUp();

    /** The volume was set; duck when it is lowered only while the assistant speaks. */
    void onSetVolume(int volume, boolean duck);

    /** The screen was rotated; mirror when the picture is now mirrored. */
    void onRotationChanged(boolean mirror);

    /** The video moved to the second screen (the TV), or back from it. */
    void onScreenMoveIn();

    void onScreenMoveOut();
}
