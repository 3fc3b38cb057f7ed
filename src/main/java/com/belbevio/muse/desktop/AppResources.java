/*
 * Holds no state or logic, only names: the nested StringRes class copies each string id from the
 * generated R class into a public constant of the same name, so callers can reach those ids
 * through AppResources.StringRes.
 */
package com.belbevio.muse.desktop;

/**
 * The resources of the voice-assistant actions, by the names the AiAction classes use: the ids of
 * the app's R (res/values/strings_ifly.xml).
 */
public final class AppResources {

    /**
     * The constructor is private, so the class serves only as a namespace and is never
     * instantiated.
     */
    private AppResources() {
    }

    /**
     * Each field is set from R.string when StringRes is initialized. Adding a field whose name has
     * no matching string resource stops the build.
     */
    public static final class StringRes {
        public static final int ifly_action_hint_play = R.string.ifly_action_hint_play;
        public static final int ifly_action_hint_pause = R.string.ifly_action_hint_pause;
        public static final int ifly_action_hint_prev = R.string.ifly_action_hint_prev;
        public static final int ifly_action_hint_replay = R.string.ifly_action_hint_replay;
        public static final int ifly_action_hint_origin = R.string.ifly_action_hint_origin;
        public static final int ifly_action_hint_quiet = R.string.ifly_action_hint_quiet;
        public static final int ifly_action_hint_recovery = R.string.ifly_action_hint_recovery;
        public static final int ifly_action_hint_volume_up = R.string.ifly_action_hint_volume_up;
        public static final int ifly_action_hint_volume_down = R.string.ifly_action_hint_volume_down;
        public static final int ifly_action_hint_set_volume = R.string.ifly_action_hint_set_volume;
        public static final int ifly_action_hint_prev_page = R.string.ifly_action_hint_prev_page;
        public static final int ifly_action_hint_select_item = R.string.ifly_action_hint_select_item;
        public static final int ifly_action_hint_open_recent = R.string.ifly_action_hint_open_recent;
        public static final int ifly_action_hint_open_sang = R.string.ifly_action_hint_open_sang;
        public static final int ifly_action_hint_open_ordered = R.string.ifly_action_hint_open_ordered;

        /**
         * This constructor is private too, so only the static fields are used.
         */
        private StringRes() {
        }
    }
}
