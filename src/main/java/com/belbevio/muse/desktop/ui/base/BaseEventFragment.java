/*
 * Registers the fragment with the default EventBus while it is started and unregisters it on stop,
 * so subclasses receive events only between onStart and onStop. A failure in either call is logged
 * with the class name and swallowed, so the lifecycle continues.
 */
package com.belbevio.muse.desktop.ui.base;

import com.belbevio.muse.desktop.EventBusSubscriber;
import com.belbevio.muse.desktop.Logger2;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventFragment extends BaseFragment implements EventBusSubscriber {
    
    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Logger2.logError(e, getClass().getName() + " onStart");
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Logger2.logError(e, getClass().getName() + " onStop");
        }
    }
}
