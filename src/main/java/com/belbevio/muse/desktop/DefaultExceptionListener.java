package com.belbevio.muse.desktop;

import skin.support.SkinCompatManager;

/**
 * Told how the start-up load of the remembered skin goes. A skin that no longer loads (its file
 * was removed or is damaged) is logged and dropped: the app's own resources are restored and
 * remembered, so the next start does not try it again.
 */
public class DefaultExceptionListener implements SkinCompatManager.SkinLoaderListener {

    @Override
    public void onStart() {
        Logger2.debug("skin load start");
    }

    @Override
    public void onSuccess() {
        Logger2.info("skin loaded: '%s'", SkinCompatManager.getInstance().getCurSkinName());
    }

    @Override
    public void onFailed(String errMsg) {
        Logger2.error("skin load failed: %s", errMsg);
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }
}
