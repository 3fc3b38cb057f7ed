package com.belbevio.muse.desktop.feature.system;

import com.belbevio.muse.desktop.CommandCallback;
import com.belbevio.muse.desktop.Logger2;
import com.pelmezo.ktv.tssystemapi.disp.DisplayRotation;

import java.util.Locale;

/**
 * Reads and sets the screen rotation through the box's system service. Rotations are named
 * "landscape", "portrait", "seascape" (landscape turned over) and "upsidedown" (portrait turned
 * over), the lower-case names of DisplayRotation. Answers come on the service's thread; nothing
 * answers while the service is not bound.
 */
public class RotationController {

    /** Receives the current rotation, or an error when it cannot be read. */
    public interface RotationListener {
        void onRotationChanged(String rotation);

        void onRotationError();
    }

    /** The result of setRotation. */
    public interface RotationErrorListener {
        void onSuccess();

        void onFailure();
    }

    private final SystemCtrlManager systemCtrlManager;
    private RotationListener listener;

    public RotationController(SystemCtrlManager systemCtrlManager) {
        this.systemCtrlManager = systemCtrlManager;
    }

    /**
     * True for the two upright rotations, which suit a phone-like layout. Null and unknown names
     * are false.
     */
    public static boolean isMobileOrientation(String orientation) {
        return "portrait".equals(orientation) || "upsidedown".equals(orientation);
    }

    /**
     * Keeps the listener for every later change made through setRotation, and reports the
     * current rotation to it right away.
     */
    public void setListener(RotationListener listener) {
        this.listener = listener;
        fetchRotation(listener);
    }

    /** Asks the service for the current rotation once. */
    public void fetchRotation(final RotationListener callback) {
        systemCtrlManager.queryRotation(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof DisplayRotation) {
                    callback.onRotationChanged(((DisplayRotation) result).name().toLowerCase(Locale.US));
                } else {
                    Logger2.error("RotationController unexpected rotation: %s", result);
                    callback.onRotationError();
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger2.error("RotationController query rotation error: %s", errorCode);
                callback.onRotationError();
            }
        });
    }

    /**
     * Asks the service to turn the screen; a name that is not a rotation fails at once. On
     * success the listener given to setListener hears the new rotation.
     */
    public void setRotation(final String rotation, final RotationErrorListener callback) {
        final DisplayRotation displayRotation;
        try {
            displayRotation = DisplayRotation.valueOf(rotation.toUpperCase(Locale.US));
        } catch (RuntimeException e) {
            Logger2.error("RotationController unknown rotation: %s", rotation);
            callback.onFailure();
            return;
        }
        systemCtrlManager.setRotation(displayRotation, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
                RotationListener current = listener;
                if (current != null) {
                    current.onRotationChanged(rotation);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger2.error("RotationController set rotation %s error: %s", rotation, errorCode);
                callback.onFailure();
            }
        });
    }
}
