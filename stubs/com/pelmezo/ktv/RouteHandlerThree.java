/* Stand-in for one of the thunder player SDK's debug HTTP routes (the SDK is not rebuilt): /version. */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpdHandler;
import com.pelmezo.ktv.player.mediaplayer.config.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** /version: the SDK's version code and name. */
@HttpdHandler(name = "version")
public class RouteHandlerThree extends RouteHandler {

    @Override
    public NanoHTTPD.Response handle(String api, String subPath, NanoHTTPD.IHTTPSession session, String body,
                                     Map<String, Object> resultMap) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionCode", Config.getVersionCode());
        data.put("versionName", Config.getVersionName());
        ok(resultMap, data);
        return null;
    }
}
