package com.belbevio.muse.desktop;

/**
 * An AiDialogListener that ignores every call; a screen overrides the ones it shows.
 */
public class AiDialogAdapter implements AiDialogListener {
    @Override
    public void onShow(String text) {
    }

    @Override
    public void onTextUpdate(String text, boolean updateHint) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFinish() {
    }
}
