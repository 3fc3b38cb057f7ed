/*
 * Tracks a stop flag per download id in a static map that all controllers share. Constructing a
 * controller registers the id as running, stop flips the flag and waits briefly, needStop reports
 * the flag, and clearById removes the id and wakes a waiting stop. Every access holds the map's
 * monitor.
 */
package com.pelmezo.android.stb.util.download;

import android.os.SystemClock;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;

import java.util.HashMap;

public class DownloadController implements IDownloadController {
    private static final HashMap<Long, Boolean> STOP_MAP = new HashMap<>();
    private long           id        = 0L;

    public DownloadController(DownloadBean bean) {
        this.id = bean.id;
        synchronized (STOP_MAP) {
            STOP_MAP.put(this.id, Boolean.FALSE);
        }
    }

    public static void clearById(long id) {
        synchronized (STOP_MAP) {
            STOP_MAP.remove(id);
            STOP_MAP.notifyAll();
        }
    }

    public static boolean needStop(long id) {
        synchronized (STOP_MAP) {
            Boolean needStop = STOP_MAP.get(id);
            // An id that was never registered, or was already cleared, counts as stopped.
            return needStop == null || needStop;
        }
    }

    @Override
    public void stop() {
        synchronized (STOP_MAP) {
            if (STOP_MAP.get(this.id) != null) {
                STOP_MAP.put(this.id, Boolean.TRUE);
                long now = SystemClock.uptimeMillis();
                try {
                    // wait releases the monitor so clearById can remove the id and notify; the
                    // wait ends on that notify or after 300 ms, whichever comes first.
                    STOP_MAP.wait(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.debug("wait pass:" + (SystemClock.uptimeMillis() - now));
            }
        }
    }

    public DownloadController(long id) {
        this.id = id;
        synchronized (STOP_MAP) {
            STOP_MAP.put(this.id, Boolean.FALSE);
        }
    }
}
