/*
 * Sets the HTTP server and database that OttSdkDnsSettingFragment reads from its package-private
 * fields; both must be set before the fragment saves or adds a DNS.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

public final class DnsFragmentInjector {

    public static void injectHttpServer(OttSdkDnsSettingFragment fragment,
                                        DnsHttpServer httpServer) {
        fragment.httpServer = httpServer;
    }

    public static void injectDatabase(OttSdkDnsSettingFragment fragment,
                                      Database database) {
        fragment.database = database;
    }
}
