package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The local server's notice that an app upgrade is available: the main page's upgrade check
 * (OttMainFragment's EventCheckUpgrade subscriber) runs.
 */
public class AppUpgradeHandler extends AbstractHandler {

    public AppUpgradeHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        EventBus.getDefault().post(new EventCheckUpgrade());
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/app/upgrade/update";
    }
}
