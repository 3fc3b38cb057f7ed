package com.belbevio.muse.desktop;

/**
 * Starts and stops the scoring of the singing while the recorder runs.
 */
public class PlayerController {

    public void start() {
        ScoreEngine.getInstance().init();
        ScoreEngine.getInstance().enable();
    }

    public void stop() {
        ScoreEngine.getInstance().disable();
    }
}
