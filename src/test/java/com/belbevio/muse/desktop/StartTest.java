/*
 * Runs the app under Robolectric with a paused main looper, so each test moves the main thread on
 * itself with ShadowLooper.idleMainLooper and, where work finishes off the main thread, polls with
 * short sleeps between idles. Host.start brings up the application before any activity is built.
 * startWithCloud also starts a local HTTPS server, points the JVM trust store at its certificate
 * and writes its address into the host config, so the launch's login goes there. The helpers
 * support the checks: find walks a view tree depth first, roomState posts to the song server's
 * room-state endpoint, and idleUntil polls a condition until it holds or about 30 s pass.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.PresenterFactory;
import com.belbevio.muse.desktop.feature.template.TemplateLoader;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.HomeModuleBean;
import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.huiaichang.sdm.desktoq.R;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.SongServer;
import standin.StandInServer;

/** Job 1: the manifest's App starts, MainActivity shows the launch screen, then the main page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the launch animation's frame is drawn (a sandbox of its own would load the app's native library twice)
public class StartTest {

    @Test
    public void mainActivityShowsTheLaunchScreen() throws Exception {
        // Host.start hands back the running Application, and the next line checks it is the
        // manifest's App class.
        Application app = Host.start();
        assertTrue(app instanceof App);
        // setup() runs create, start and resume, but with the looper paused, posted main-thread
        // work only runs when it is idled, so the fragment lookup has to wait until after
        // idleMainLooper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(shown), shown instanceof OttLaunchFragment);

        // the launch screen's way on: the main page on the page stack
        activity.start(OttMainFragment.newInstance());
        // Idling again lets the start transaction run before findFragment looks for the new page.
        ShadowLooper.idleMainLooper();
        OttMainFragment main = activity.findFragment(OttMainFragment.class);
        // A page that is found but not resumed, or resumed with no view, fails here.
        assertTrue(main != null && main.isResumed() && main.getView() != null);
    }

    /** The default skin the app ships is installed at first start; its home template is read. */
    @Test
    public void theDefaultSkinIsInstalledAtFirstStart() throws Exception {
        Application app = Host.start();
        // The DAO reads the store that the first start filled with the bundled default skin.
        SkinPackageDao store = AppComponent.get().skinPackageDao();
        SkinPackage skin = store.getDefaultSkin();
        assertTrue(skin != null && new File(skin.getDirPath(), "template/home/index.html").isFile());
        // The skin directory is fixed under the files dir; with files dir /data/f it would be
        // /data/f/ott_default/skin/default.
        assertEquals(app.getFilesDir() + "/ott_default/skin/default", skin.getDirPath());

        JsonParser json = new JsonParser();
        // Each dependency is given as a provider lambda, and the last provider supplies null.
        TemplateManager templates = PresenterFactory.providePresenter(() -> app, () -> json, () -> store,
                () -> new TemplateLoader(json, app), () -> null);
        // blockingFirst waits for the first value refreshTemplates emits, which must be true
        // before the template list is read.
        assertTrue(templates.refreshTemplates().blockingFirst());
        assertEquals("home", templates.getTemplates().get(0).getId());
        assertTrue(templates.getTemplates().get(0).getModules().size() > 1);

        // its first module, the video, keeps its place, visibility and type through a parcel
        HomeModuleBean video = templates.getTemplates().get(0).getModules().get(0);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start of what was written;
        // otherwise it would read past the data.
        parcel.setDataPosition(0);
        HomeModuleBean copy = HomeModuleBean.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read from it.
        parcel.recycle();
        assertEquals(ModuleType.VIDEO, copy.getType());
        assertTrue(copy.isVisible());
        // The video module must come back with a 2 by 2 layout.
        assertTrue(copy.getLayout() != null && copy.getLayout().getWidth() == 2 && copy.getLayout().getHeight() == 2);
    }

    /** The launch logs in to the cloud (its stand-in) and takes the server's config: its cdn path. */
    @Test
    public void theLaunchRefreshesTheServersConfig() throws Exception {
        // The cloud server and host config must be in place before the activity is built, because
        // the launch's login reads that host config.
        StandInServer cloud = startWithCloud();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            String cdn = "https://127.0.0.1:" + cloud.port() + "/cdn/";
            // Polls up to 300 rounds of 100 ms (about 30 s), since the config arrives off the main
            // thread; each round idles the main looper so results posted there are handled.
            for (int i = 0; i < 300 && !cdn.equals(AppConfig2.cdnPath); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            // Asserting after the loop makes a timeout fail with the expected and actual cdn
            // paths.
            assertEquals(cdn, AppConfig2.cdnPath);
        } finally {
            cloud.stop();
        }
    }

    /** The login takes in the store; its LT support shows 服务, and a call reaches the song server. */
    @Test
    public void theStoreOfTheLoginShowsRoomServiceWhoseCallReachesTheSongServer() throws Exception {
        StandInServer cloud = startWithCloud();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        com.sun.net.httpserver.HttpServer songs = SongServer.start(0, new File("stubs/standin/data/songserver"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String songServer = "http://127.0.0.1:" + songs.getAddress().getPort();
            // The song server is bound before the main page starts, so the room-service call goes
            // to it.
            activity.getViewModel(LocalServerViewModel.class).networkInfo.get().bindDevice(songServer);
            OttMainFragment main = OttMainFragment.newInstance();
            activity.start(main);
            idleUntil(() -> main.getView() != null
                    && main.getView().findViewById(R.id.button_room_service).getVisibility() == View.VISIBLE);

            // The click opens a dialog, and idling lets it appear before the latest dialog is
            // read.
            main.getView().findViewById(R.id.button_room_service).performClick();
            ShadowLooper.idleMainLooper();
            // String.valueOf turns a missing content description into "null", so only the view
            // whose description is exactly "结账" matches.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> "结账".contentEquals(String.valueOf(v.getContentDescription()))).performClick();
            // Polls the song server until its room state lists the call type; when roomState
            // returns an error text, the loop just keeps waiting.
            idleUntil(() -> roomState(songServer).contains("\"call_types\":[\"结账\"]"));
        } finally {
            // Both servers stop in finally, so a failed assertion does not leave their ports open.
            songs.stop(0);
            cloud.stop();
        }
    }

    /** The login hands the store to the material manager; its main logo shows on the main page. */
    @Test
    public void theStoresMainLogoReachesTheMainPage() throws Exception {
        StandInServer cloud = startWithCloud();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.start(OttMainFragment.newInstance());
            String logo = activity.getFilesDir() + "/store/muse_store_main_logo.png";
            // Waits until the video view of the component's video controller reports the store's
            // main logo file as its logo path.
            idleUntil(() -> logo.equals(AppComponent.get().videoControllerProvider().get().getVideoView().getLogoPath()));
        } finally {
            cloud.stop();
        }
    }

    /** The launch animation plays its movie; the store's saved launch logo takes the place of its logo. */
    @Test
    public void theLaunchAnimationDrawsTheStoresLaunchLogo() throws Exception {
        Application app = Host.start();
        File saved = new File(app.getFilesDir(), "store/logo.png");
        saved.getParentFile().mkdirs();
        // Files.copy without REPLACE_EXISTING throws if the target already exists; the copy is
        // made before the activity is built so the launch can read the saved logo.
        Files.copy(new File("stubs/standin/data/cloud/cdn/store/launch_logo.png").toPath(), saved.toPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SVGAImageView[] animation = new SVGAImageView[1];
        // The found view is kept through a one-element array because a lambda can only capture
        // effectively final locals; the wait ends once the animation view exists and has a
        // drawable.
        idleUntil(() -> (animation[0] = (SVGAImageView) find(activity.getWindow().getDecorView(), SVGAImageView.class::isInstance)) != null
                && animation[0].getDrawable() != null);
        // The frame is 192 by 108, so its centre, sampled below, is at (96, 54).
        Bitmap frame = Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888);
        animation[0].getDrawable().setBounds(0, 0, 192, 108);
        animation[0].getDrawable().draw(new Canvas(frame));
        Bitmap logo = BitmapFactory.decodeFile(saved.getPath());
        // Compares the logo's centre pixel with the frame's centre pixel as hex strings, so a
        // mismatch shows readable ARGB values.
        assertEquals(Integer.toHexString(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2)),
                Integer.toHexString(frame.getPixel(96, 54)));
    }

    /** The host starts the cloud stand-in, then the app with it as its server. */
    private static StandInServer startWithCloud() throws Exception {
        File tls = new File("target/standin");
        StandInServer cloud = new StandInServer(new File("stubs/standin/data"));
        cloud.start(0, tls);
        // The trust store is set before the app starts, so HTTPS connections to this server's
        // certificate are accepted.
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore(tls).getPath());
        Host.start();
        HostConfig hosts = new HostConfig();
        // The host config names only this server's address and free port.
        hosts.mconn_domain_list.add("127.0.0.1:" + cloud.port());
        AppComponent.get().databaseProvider().get().setHostConfig(hosts);
        return cloud;
    }

    /** The first view, depth first, that matches. */
    static View find(View view, Predicate<View> matches) {
        // Pre-order search: a view is tested before any of its children.
        if (matches.test(view)) {
            return view;
        }
        // The ViewGroup test sits in the loop condition, so a plain view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing in the subtree matches.
        return null;
    }

    private static String roomState(String songServer) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(songServer + "/api/v1/room/state/get").openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput(true) is needed before getOutputStream can send the "{}" body.
            connection.setDoOutput(true);
            connection.getOutputStream().write("{}".getBytes());
            // The body is decoded as UTF-8 so the Chinese call type in the JSON compares
            // correctly.
            return new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            // Returns the exception text instead of throwing, so idleUntil keeps polling while the
            // server is not ready.
            return e.toString();
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 50 ms sleep plus idling, about 30 s.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition that never held fails the test.
        assertTrue("timed out", done.getAsBoolean());
    }
}
