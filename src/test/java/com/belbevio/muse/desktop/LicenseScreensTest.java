/*
 * Drives the licence screens of MainActivity under Robolectric against a local HTTPS server, then
 * checks the toasts, server requests and fragments each screen leaves behind. The server answers
 * the domain lookup with its own address and refuses every other path. refusingCloud creates a
 * self-signed certificate once, starts the server, points the JVM trust store at it and stores the
 * server's address in the host config before any activity is built. stop undoes the server and the
 * trust-store properties. Tests poll with waitFor, which advances the paused main looper in real
 * time, and ask called which paths the server has seen.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.ui.ott.license.OttActivateFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragment;
import com.belbevio.muse.desktop.ui.ott.serialno.OttActivateSerialNoFragment;
import com.huiaichang.sdm.desktoq.R;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Job 6, the licence screens. The cloud is a local HTTPS server of this test that refuses every
 * call in the app's own error shape (errcode 10000905, SettingsStore's "licence refused"); only the
 * domain check (conf/get) is answered, naming the server itself. The app reaches it through the
 * host config it keeps (Database.setHostConfig) and the box's trusted CAs (the JVM trust store).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LicenseScreensTest {

    /**
     * Password of the PKCS12 key store, of the key inside it and of the JKS trust store that
     * keytool writes; the load and init calls below must use the same value.
     */
    private static final String PASS = "changeit";
    /**
     * A new server is created for each test on a port the OS picks; the handler reads that port
     * back so its answers name the bound address.
     */
    private HttpsServer cloud;
    /**
     * Request paths, one per line, appended by the server's handler threads and read by called on
     * the test thread, so both sides lock on this builder.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void refusingCloud() throws Exception {
        // The key files are kept under target between runs, so keytool runs only when key.p12 does
        // not exist yet.
        File dir = new File("target/license-test");
        File keys = new File(dir, "key.p12");
        if (!keys.exists()) {
            dir.mkdirs();
            keytool("-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
            // Writes the public certificate to cloud.cer so that it can be imported into the trust
            // store.
            keytool("-exportcert", "-alias", "cloud", "-keystore", keys.getPath(), "-storepass", PASS,
                    "-file", new File(dir, "cloud.cer").getPath());
            // Builds trust.jks, which the JVM is pointed at below; -noprompt keeps keytool from
            // waiting for a yes on stdin.
            keytool("-importcert", "-noprompt", "-alias", "cloud", "-file", new File(dir, "cloud.cer").getPath(),
                    "-keystore", new File(dir, "trust.jks").getPath(), "-storetype", "JKS", "-storepass", PASS);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source select the provider defaults; the server
        // only needs to present its own key.
        ssl.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the OS pick a free port, and backlog 0 leaves the system default.
        cloud = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.setHttpsConfigurator(new HttpsConfigurator(ssl));
        cloud.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The port is read on each request because it is only known once the server is bound.
            String host = "127.0.0.1:" + cloud.getAddress().getPort();
            // Only a path ending in /muse/conf/get gets errcode 0, with mconn and mws domain lists
            // that both name this server; every other path, serial-no and gift-code calls
            // included, gets errcode 10000905.
            String answer = path.endsWith("/muse/conf/get")
                    ? "{\"errcode\":0,\"host_config\":{\"mconn_domain_list\":[\"" + host + "\"],\"mws_domain_list\":[\""
                    + host + "\"],\"dns_list\":[],\"muse_ip_list\":[],\"sdk_host\":\"127.0.0.1\"}}"
                    : "{\"errcode\":10000905,\"errmsg\":\"refused\"}";
            synchronized (calls) {
                calls.append(path).append('\n');
            }
            // Content length is taken from the UTF-8 bytes rather than the string length, so the
            // length sent matches the body even with non-ASCII text.
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The HTTP status is always 200; a refusal is carried only in the JSON body.
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        cloud.start();
        // Set before Host.start and the activity build, so a default SSL context created
        // afterwards loads trust.jks; the JDK keeps whatever default context it has already built.
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.jks").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);

        Host.start();
        // Only mconn_domain_list is filled here; the conf/get answer supplies the remaining lists
        // once the app asks for them.
        HostConfig hosts = new HostConfig();
        hosts.mconn_domain_list.add("127.0.0.1:" + cloud.getAddress().getPort());
        AppComponent.get().databaseProvider().get().setHostConfig(hosts);
    }

    @After
    public void stop() {
        // Delay 0 stops the server without waiting for open exchanges; the key files stay on disk
        // for the next run.
        cloud.stop(0);
        // Cleared so that later test classes in the same JVM do not inherit this trust store.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    /** The refused login opens the serial-number page; an empty number and a refused one both fail. */
    @Test
    public void theRefusedBoxGetsTheSerialNumberPageWhichRefusesTheNumber() {
        // setup() runs create, start and resume; the refused login then opens the serial-number
        // fragment asynchronously, which is why the next line polls for it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.findFragment(OttActivateSerialNoFragment.class) != null));
        OttActivateSerialNoFragment page = activity.findFragment(OttActivateSerialNoFragment.class);
        EditText number = page.getView().findViewById(R.id.edittext_serial_no);

        // With the field still empty, the click shows its toast at once with no request, so the
        // toast is checked without waiting.
        page.getView().findViewById(R.id.button_activate).performClick();
        assertEquals(app().getString(R.string.activate_serial_no_tip_empty), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(called("serial-no/check"));

        number.setText("SN-2026-0001");
        page.getView().findViewById(R.id.button_activate).performClick();
        String wrong = app().getString(R.string.activate_serial_no_tip_wrong);
        // The wrong-number toast appears only after serial-no/check has gone to the server and its
        // refusal has come back through the app's threads and the main looper.
        assertTrue(waitFor(() -> wrong.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(called("serial-no/check"));
        assertTrue(page.isAdded() && !page.isRemoving()); // still on the page: nothing was activated
    }

    /** Gift code: an empty code makes no request, a typed one is refused; the dialog stays. */
    @Test
    public void aGiftCodeIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's startup posts run before the navigator adds the dialog on top of
        // them.
        ShadowLooper.idleMainLooper();
        AppComponent.get().navigator().showGiftCodeLicense();
        ShadowLooper.idleMainLooper();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(OttGiftCodeLicenseFragment.class.getName());
        assertNotNull(dialog);
        String error = app().getString(R.string.recharge_license_gift_code_exchange_error);
        // With no code typed, the same exchange-error toast is shown as for a refusal, but no
        // gift-code request is sent.
        dialog.getView().findViewById(R.id.button_confirm).performClick();
        assertEquals(error, String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(called("gift-code"));

        ((EditText) dialog.getView().findViewById(R.id.edittext_view)).setText("GIFT-42");
        dialog.getView().findViewById(R.id.button_confirm).performClick();
        // Both toasts have the same text, so a count of two is what shows that the refusal of the
        // second click has arrived.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertEquals(error, String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(called("gift-code"));
        assertTrue(dialog.isAdded());
    }

    /** Recharge needs an activated licence: for a box without one it hands over to activation. */
    @Test
    public void rechargeWithoutActivationOpensActivation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (int time = 0; time < 2; time++) { // the second dialog shares the first one's view model
            // On a box without a licence, the recharge dialog hands over to the activation dialog;
            // both conditions must hold before the next round starts.
            AppComponent.get().navigator().showRecharge(false, null);
            assertTrue(waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentByTag(OttActivateFragment.class.getName()) != null));
            assertTrue(waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentByTag(OttRechargeFragment.class.getName()) == null));
        }
    }

    /** The build's own expiry: valid for ten days after the build time in its version, and only then. */
    @Test
    public void theBuildExpiresTenDaysAfterItWasBuilt() throws Exception {
        // Build time written in yyMMddHHmm form and parsed in the default time zone; nine days
        // later must be valid and ten days later not, so the cutoff falls inside the tenth day.
        long built = new java.text.SimpleDateFormat("yyMMddHHmm", java.util.Locale.getDefault()).parse("2505081546").getTime();
        assertTrue(ExpiryChecker.isValid(built + TimeUnit.DAYS.toMillis(9)));
        assertFalse(ExpiryChecker.isValid(built + TimeUnit.DAYS.toMillis(10)));
        assertFalse(ExpiryChecker.isValid(System.currentTimeMillis()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Substring match over all recorded paths, so a part such as gift-code matches any path that
     * contains it.
     */
    private boolean called(String part) {
        synchronized (calls) {
            return calls.indexOf(part) >= 0;
        }
    }

    /** Lets the app's threads and the main looper run (in real time) until the condition holds, 20 s at most. */
    private static boolean waitFor(BooleanSupplier condition) {
        // At most 200 rounds, each advancing the looper 100 ms and then sleeping 100 ms; the real
        // sleep gives the app's background threads and the server time, which a paused looper
        // alone does not.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, returning false to the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the final sleep.
        return condition.getAsBoolean();
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        // Runs the keytool that belongs to the running JDK by its full path, so no PATH lookup is
        // involved.
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Stderr is merged into stdout and drained, so a full pipe cannot block keytool before
        // waitFor returns.
        p.getInputStream().readAllBytes();
        // A non-zero exit fails the test with a message naming the keytool subcommand.
        assertEquals("keytool " + args[0], 0, p.waitFor());
    }
}
