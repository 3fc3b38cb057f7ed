package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

/**
 * One voice action. AiuiManager and AiCallManager key their actions by getName() and run the one
 * named by a recognized AiuiAnswer: first the hint text (only when allowsFollowUp()), then
 * execute, which calls the matching AnswerListener method.
 */
public abstract class AiAction {

    // Action names that the grammar rules and the Xiaomi answer handlers share.
    public static final String ENTER_FULL_SCREEN = "enter_full_screen";
    public static final String EXIT_FULL_SCREEN = "exit_full_screen";
    public static final String TOP_LAST_SONG = "top_last_song";
    public static final String WHERE_IS_ME = "where_is_me";

    /**
     * The text shown while the action runs.
     */
    public abstract String getHint(Context context, AiuiAnswer answer);

    /**
     * Carries the action out through the listener; a null listener makes it do nothing.
     */
    public abstract void execute(AiuiAnswer answer, AnswerListener listener);

    /**
     * The action name an AiuiAnswer carries for this action.
     */
    public abstract String getName();

    /**
     * Whether the hint is shown (and hidden again after a delay) when the action runs. Actions
     * that open a page or select an item return false.
     */
    public boolean allowsFollowUp() {
        return true;
    }
}
