/* Stand-in for one of the thunder player SDK's debug HTTP routes (the SDK is not rebuilt): /config. */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpdHandler;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.player.mediaplayer.config.SDKConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** /config: the SDK's network config in force (DNS, host, curl timeout). */
@HttpdHandler(name = "config")
public class RouteHandlerTwo extends RouteHandler {

    @Override
    public NanoHTTPD.Response handle(String api, String subPath, NanoHTTPD.IHTTPSession session, String body,
                                     Map<String, Object> resultMap) {
        SDKConfig config = Config.getSdkConfig();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dns", config.getCurlDnsAddress());
        data.put("host", config.getCurlHostAddress());
        data.put("curlTimeout", config.getCurlTimeout());
        ok(resultMap, data);
        return null;
    }
}
