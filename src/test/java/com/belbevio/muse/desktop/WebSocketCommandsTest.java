package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.pelmezo.ktv.tssystemapi.TSSystemServiceHelper;
import com.pelmezo.ktv.tssystemapi.api.MiscApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.WebSocketStandIn;

/**
 * The room server's web-socket commands: the host config names the web-socket
 * stand-in, the box logs in at launch and opens its web socket, and the commands the stand-in
 * sends reach the main page, which does what each one says (a new light and sound setting is
 * kept, a reboot goes to the box's system service).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebSocketCommandsTest {

    private StandInServer standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theRoomServersCommandsReachTheMainPage() throws Exception {
        File tls = new File("target/standin");
        standIn = new StandInServer(new File("stubs/standin/data"));
        standIn.start(0, tls);
        WebSocketStandIn webSocket = standIn.startWebSocket(0, tls);
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore(tls).getPath());
        Application app = Host.start();
        HostConfig hosts = new HostConfig();
        hosts.mconn_domain_list.add("127.0.0.1:" + standIn.port());
        hosts.mws_domain_list.add("127.0.0.1:" + webSocket.port());
        AppComponent.get().databaseProvider().get().setHostConfig(hosts);
        // a box that uses its system service (the launch binds it)
        AppConfig2.songConfig.thunder.tsService = true;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OttMainFragment page = OttMainFragment.newInstance();
        activity.start(page);
        idleUntil(() -> webSocket.boxes() == 1 && page.playbackController != null);
        assertEquals("wss://127.0.0.1:" + webSocket.port(), AppConfig2.wssBaseUrl);

        // the room desk changes the light and sound scenes and the door light codes
        webSocket.send("{\"cmd\":\"updatePlayCtrlConf\",\"light_ctrl\":{\"pause_light_id\":\"L7\"},"
                + "\"sound_ctrl\":{\"pause_light_id\":\"S3\"},\"door_light_open\":\"D1\"}");
        Database database = AppComponent.get().databaseProvider().get();
        idleUntil(() -> database.getDoorLight() != null && "D1".equals(database.getDoorLight().getCodeByType("1")));
        assertEquals("L7", database.getLightCtrl().getPauseLightId());
        assertEquals("S3", database.getSoundCtrl().getPauseLightId());

        // a text that is no message and a command the box does not know are dropped; the socket
        // stays and the next command is done: the box's system service is asked to reboot
        MiscApi system = TSSystemServiceHelper.getInstance(app).getApi().getMiscApi();
        webSocket.send("not a message");
        webSocket.send("{\"cmd\":\"noSuchCommand\"}");
        webSocket.send("{\"cmd\":\"reboot\"}");
        idleUntil(() -> MiscApi.POWER_REBOOT.equals(system.getPowerRequest()));
        assertEquals(1, webSocket.boxes());

        // the main page is closed and opened anew: a command is still done once, so one step up
        // of the mic volume raises it by one step (the command sent after it is done by then)
        page.pop();
        OttMainFragment again = OttMainFragment.newInstance();
        activity.start(again);
        idleUntil(() -> again.getView() != null);
        MuseVolumeManager volume = activity.getViewModel(SettingsViewModel.class).systemSettings;
        int mic = volume.getMicVolume();
        webSocket.send("{\"cmd\":\"incrMicVolume\"}");
        webSocket.send("{\"cmd\":\"updatePlayCtrlConf\",\"door_light_open\":\"D2\"}");
        idleUntil(() -> "D2".equals(database.getDoorLight().getCodeByType("1")));
        assertEquals(mic + MuseVolumeManager.SMALL_STEP, volume.getMicVolume());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
