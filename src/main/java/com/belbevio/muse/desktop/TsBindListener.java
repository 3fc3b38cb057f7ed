package com.belbevio.muse.desktop;

/**
 * Hears that the box's system service is bound (SystemCtrlManager.addBindListener). Called on the
 * main thread.
 */
public interface TsBindListener {

    void onTSBind();
}
