/* Stand-in for one of the thunder player SDK's debug HTTP routes (the SDK is not rebuilt): /status. */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpdHandler;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** /status: whether the SDK is initialised, its player type and screen-cast state. */
@HttpdHandler(name = "status")
public class RouteHandlerOne extends RouteHandler {

    @Override
    public NanoHTTPD.Response handle(String api, String subPath, NanoHTTPD.IHTTPSession session, String body,
                                     Map<String, Object> resultMap) {
        FactoryMediaPlayer player = FactoryMediaPlayer.getInstance();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("initialized", player.isInitialized());
        data.put("playerType", player.getPlayerType());
        data.put("screenCast", player.isScreenCasting());
        ok(resultMap, data);
        return null;
    }
}
