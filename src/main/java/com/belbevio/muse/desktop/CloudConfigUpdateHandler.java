/*
 * Answers the cloud-config notice at once and starts a background refetch of the system config,
 * whose outcome is only logged.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The local server's notice that the cloud configuration changed: the server's system config is
 * fetched again (AppSettingsManager.fetchSysConfig, as after the login).
 */
public class CloudConfigUpdateHandler extends AbstractHandler {

    public CloudConfigUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        // The fetch runs on an io thread and is not awaited. The response below is written before
        // it ends, so the answer says nothing about whether the fetch succeeded, and failures
        // reach only the log.
        AppComponent.get().appSettingsManager().fetchSysConfig().subscribeOn(Schedulers.io())
                .subscribe(config -> Logger2.info("CloudConfigUpdateHandler sys config %d, cdn path %s",
                        config.getErrcode(), AppConfig2.cdnPath), e -> Logger2.error(e, "CloudConfigUpdateHandler"));
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/cloud-config/update";
    }
}
