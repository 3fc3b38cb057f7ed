package com.belbevio.muse.desktop.common.view;

/**
 * The list shown over the video for a song (its comments): the panel draws it and reports the
 * chosen entry through ItemListener.
 */
public class MusicOrderDialog {

    public interface ItemListener {
        /**
         * @param position index of the chosen entry in the list the panel was given
         */
        void onItemClick(int position);
    }
}
