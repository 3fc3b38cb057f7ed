/*
 * Runs download speed measurements against one chosen region's host. The constructor maps five
 * region keys to bso constants. setRegion builds a btx option with that region's host and creates
 * a new buh downloader from it. measureSpeed then hands a URL, file name and token to that
 * downloader. Result and speed reports come back through lambdas that forward them to the caller's
 * SpeedListener, skipping a null listener.
 */
package com.belbevio.muse.desktop;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CdnSpeedTester {

    public interface SpeedListener {

        void onResult(String url, btu result, JSONObject argv);

        void onSpeed(String url, double speed);

    }

    /**
     * Filled once in the constructor; setRegion looks keys up here, so a key other than these five
     * passes null to the builder.
     */
    private Map<String, bsp> regionHosts = new HashMap<>();

    private buh downloader;

    public CdnSpeedTester() {
        regionHosts.put("huadong", bso.O000000o);
        regionHosts.put("huabei", bso.O00000Oo);
        regionHosts.put("huanan", bso.O00000o0);
        regionHosts.put("beimei", bso.O00000o);
        regionHosts.put("xinjiapo", bso.O00000oO);
    }

    public void setRegion(String region) {
        btx option = new btx.a()
            .O000000o(256 * 1024)
            .O00000Oo(512 * 1024)
            .O00000o0(10)
            .O000000o(true)
            .O000000o(regionHosts.get(region))
            .O00000o(60)
            .O000000o();

        downloader = new buh(option);
    }

    /**
     * Needs a prior setRegion, since downloader starts out null and reset clears it again.
     */
    public void measureSpeed(String url, String filename, String token, SpeedListener callback) {
        downloader.O000000o(url, filename, token,
            (url1, result, argv) -> notifyResult(callback, url1, result, argv),
            new bui(null, null, false, (url12, speed) -> notifySpeed(callback, url12 , speed), null));
    }

    /**
     * Drops the current region's downloader; setRegion must run again before the next
     * measureSpeed.
     */
    public void reset() {
        downloader = null;
    }

    private static void notifyResult(SpeedListener callback, String url, btu result, JSONObject argv) {
        if (callback != null) {
            callback.onResult(url, result, argv);
        }
    }

    private static void notifySpeed(SpeedListener callback, String url, double speed) {
        if (callback != null) {
            callback.onSpeed(url, speed);
        }
    }

}
