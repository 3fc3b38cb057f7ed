package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.bean.SongComment;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.request.GetSongCommentsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Job: the cloud API through the app's own client, against the stand-in of stubs/standin. The app
 * is pointed at it the way the README says: the host config it keeps (muse_config/host_config,
 * written here through its own Database) names the stand-in, the JVM's trust store (the box's CA store) holds its certificate, and the
 * app's own domain parse picks it up.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudApiTest {

    private StandInServer standIn;
    private AppComponent component;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        // The TLS material lives under target/standin; the same directory is handed to start and
        // to trustStore, so the certificate served and the one trusted match.
        File tls = new File("target/standin");
        standIn = new StandInServer(new File("stubs/standin/data"));
        // Port 0 lets the OS choose a free port; every later use reads it back through port().
        standIn.start(0, tls);
        // This JVM-wide property is set before the app is started and before any client below is
        // fetched.
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore(tls).getPath());
        Application app = Host.start();
        component = AppComponent.get();
        HostConfig hosts = new HostConfig();
        // Only host and port go into the domain list; the assertion below shows the parser adds
        // the https scheme.
        hosts.mconn_domain_list.add("127.0.0.1:" + standIn.port());
        component.databaseProvider().get().setHostConfig(hosts);
        component.appSettingsManagerProvider().get().initDomainParser(app);
        // If this fails, neither test talks to the local server.
        assertEquals("https://127.0.0.1:" + standIn.port(), AppConfig2.httpsBaseUrl);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theBoxLogsInAndReadsTheCloudsPages() {
        assertTrue(component.boxApiClientProvider().get()
                .login(component.deviceRepositoryProvider().get().getDeviceInfo()).blockingFirst().isOK());

        MuseHttpService cloud = component.museHttpServiceProvider().get();
        // The two comments for song 1001 come from stubs/standin/data; the assertions also fix
        // their order.
        List<SongComment> list = cloud.getSongComments(new GetSongCommentsRequest("1001")).blockingFirst().list;
        assertEquals(2, list.size());
        assertEquals("Great song for a first try.", list.get(0).getContent());

        List<String> apps = new ArrayList<>();
        for (Pkg pkg : cloud.getAppStoreList(new GetAppStoreListRequest("appStore", true, "robolectric", "b1")).blockingFirst().getList()) {
            apps.add(pkg.getPkg());
        }
        // List equality checks order as well as content, so the packages must come back in this
        // sequence.
        assertEquals(List.of("org.standin.player", "org.standin.lyrics"), apps);
    }

    @Test
    public void theRefusedLicenceLeavesTheBoxUnlicensed() {
        // No login is done first; the assertions need both the activation flag and the VIP flag to
        // be false.
        License license = component.settingsStoreProvider().get().fetchLicense(false).blockingFirst();
        assertFalse(license.isActivated());
        assertFalse(license.isVipValid());
    }
}
