package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import com.belbevio.muse.desktop.common.bean.Pack;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.network.domain.HostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The app store and the upgrade: the app's own view model and upgrade manager, as its
 * component builds them, read the cloud stand-in's app list and upgrade pack, download the package
 * it serves and hand it to the system's package installer (the install intent). The stand-in runs
 * on a free port on a copy of its data, which the upgrade test edits.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStoreTest {

    private StandInServer standIn;
    private File cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = new File("target/appstore-test/data");
        cloud = new File(data, "cloud");
        cloud.mkdirs();
        for (File f : new File("stubs/standin/data/cloud").listFiles()) {
            Files.copy(f.toPath(), new File(cloud, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        File tls = new File("target/standin");
        standIn = new StandInServer(data);
        standIn.start(0, tls);
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore(tls).getPath());
        app = Host.start();
        HostConfig hosts = new HostConfig();
        hosts.mconn_domain_list.add("127.0.0.1:" + standIn.port());
        AppComponent.get().databaseProvider().get().setHostConfig(hosts);
        AppComponent.get().appSettingsManagerProvider().get().initDomainParser(app);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theStoreListsTwoAppsDownloadsOneAndAsksTheSystemToInstallIt() {
        PkgViewModel store = Robolectric.buildActivity(MainActivity.class).create().get().getViewModel(PkgViewModel.class);
        List<String> states = new ArrayList<>();
        store.addItem(new DownloadListener() {
            @Override
            public void onInstalling(Pkg pkg) {
                states.add("installing " + pkg.getPkg());
            }

            @Override
            public void onSuccess(Pkg pkg) {
                states.add("installed " + pkg.getPkg());
            }

            @Override
            public void onFail(Pkg pkg) {
                states.add("failed " + pkg.getPkg());
            }
        });
        store.clearItems();
        waitFor(() -> store.getPkgList().getValue() != null);
        List<String> names = new ArrayList<>();
        for (Pkg pkg : store.getPkgList().getValue()) {
            names.add(pkg.getName());
        }
        assertEquals("[Stand-in Player, Lyrics]", names.toString());

        Pkg player = store.getPkgList().getValue().get(0);
        store.addPkg(player);
        waitFor(() -> !states.isEmpty());
        assertEquals("[installing org.standin.player]", states.toString());
        assertTrue(Md5Utils.verify(player.getPath(), player.getMd5()));
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the system installs it and says so
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.standin.player";
        installed.versionCode = 12;
        Shadows.shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.standin.player")));
        ShadowLooper.idleMainLooper();
        assertEquals("[installing org.standin.player, installed org.standin.player]", states.toString());
        assertTrue(player.isInstalled());
    }

    @Test
    public void aNewerPackIsDownloadedAndInstalledAndTheSameVersionIsNone() throws Exception {
        UpgradeManager upgrade = AppComponent.get().upgradeManagerProvider().get();
        setPackVersion(21749);
        Pack[] found = {null};
        List<String> answers = new ArrayList<>();
        UpgradeCheckListener check = new UpgradeCheckListener() {
            @Override
            public void onUpgrade(Pack pack) {
                found[0] = pack;
                answers.add("upgrade " + pack.getVn());
            }

            @Override
            public void onNoUpgrade() {
                answers.add("none");
            }

            @Override
            public void onError(String error) {
                answers.add("error " + error);
            }
        };
        upgrade.checkManual(check);
        waitFor(() -> !answers.isEmpty());
        assertEquals("[upgrade 2.17.49]", answers.toString());

        Pkg pkg = found[0].getPkgs().get(0);
        String[] apk = {null};
        upgrade.download(pkg, false, new UpgradeDownloadListener() {
            @Override
            public void onInstall(String path) {
                apk[0] = path;
            }

            @Override
            public void onError(String error) {
                apk[0] = "error " + error;
            }

            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
            }

            @Override
            public void onRetry(int retryTimes) {
            }

            @Override
            public void onCancel() {
            }
        });
        waitFor(() -> apk[0] != null);
        assertTrue(apk[0], Md5Utils.verify(apk[0], pkg.getMd5()));
        upgrade.install(pkg, apk[0]);
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a box that installs by itself hands the APK to the package installer without asking
        AppConfig2.silentInstall = true;
        upgrade.install(pkg, apk[0]);
        AppConfig2.silentInstall = false;
        List<PackageInstaller.SessionInfo> sessions = app.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        assertEquals("com.huiaichang.sdm.desktoq", sessions.get(0).getAppPackageName());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // the box runs the version the cloud has: no upgrade
        setPackVersion(21748);
        answers.clear();
        upgrade.checkManual(check);
        waitFor(() -> !answers.isEmpty());
        assertEquals("[none]", answers.toString());
    }

    @Test
    public void aPatchForTheInstalledVersionIsAppliedToTheInstalledApk() throws Exception {
        // the box's APK (version 1), and in the stand-in's data a bsdiff patch from it to the pack's
        byte[] installed = ("installed " + "apk ".repeat(1000)).getBytes(StandardCharsets.UTF_8);
        byte[] upgraded = ("upgraded " + "apk ".repeat(1000) + "and more").getBytes(StandardCharsets.UTF_8);
        File apk = new File(cloud, "installed.apk");
        Files.write(apk.toPath(), installed);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();
        new File(cloud, "apps").mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(new File(cloud, "apps/desktoq-21749_to_1.patch"))) {
            io.sigpipe.jbsdiff.Diff.diff(installed, upgraded, out);
        }
        setPackVersion(21749);
        File pack = new File(cloud, "upgrade.json");
        String md5 = new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(upgraded)).toString(16);
        Files.write(pack.toPath(), new String(Files.readAllBytes(pack.toPath()), StandardCharsets.UTF_8)
                .replace("\"name\": \"MUSE\"", "\"name\": \"MUSE\", \"md5\": \"" + "0".repeat(32 - md5.length()) + md5
                        + "\", \"patches\": [{\"vc\": 1, \"url\": \"apps/desktoq-21749_to_1.patch\"}]").getBytes(StandardCharsets.UTF_8));

        UpgradeManager upgrade = AppComponent.get().upgradeManagerProvider().get();
        Pack[] found = {null};
        upgrade.checkManual(new UpgradeCheckListener() {
            @Override
            public void onUpgrade(Pack p) {
                found[0] = p;
            }

            @Override
            public void onNoUpgrade() {
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor(() -> found[0] != null);
        String[] made = {null};
        upgrade.download(found[0].getPkgs().get(0), false, new UpgradeDownloadListener() {
            @Override
            public void onInstall(String path) {
                made[0] = path;
            }

            @Override
            public void onError(String error) {
                made[0] = "error " + error;
            }

            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
            }

            @Override
            public void onRetry(int retryTimes) {
            }

            @Override
            public void onCancel() {
            }
        });
        waitFor(() -> made[0] != null);
        // the stand-in's own file for the version would differ: these bytes come from the patch
        assertEquals(new String(upgraded, StandardCharsets.UTF_8), new String(Files.readAllBytes(new File(made[0]).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPackageWhoseChecksumDiffersIsNotInstalled() throws Exception {
        File apps = new File(cloud, "apps.json");
        Files.write(apps.toPath(), new String(Files.readAllBytes(apps.toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"md5\": \"\"", "\"md5\": \"00000000000000000000000000000000\"").getBytes(StandardCharsets.UTF_8));
        PkgViewModel store = Robolectric.buildActivity(MainActivity.class).create().get().getViewModel(PkgViewModel.class);
        List<String> states = new ArrayList<>();
        store.addItem(new DownloadListener() {
            @Override
            public void onInstalling(Pkg pkg) {
                states.add("installing " + pkg.getPkg());
            }

            @Override
            public void onFail(Pkg pkg) {
                states.add("failed " + pkg.getPkg());
            }
        });
        store.clearItems();
        waitFor(() -> store.getPkgList().getValue() != null);
        store.addPkg(store.getPkgList().getValue().get(0));
        waitFor(() -> !states.isEmpty());
        assertEquals("[failed org.standin.player]", states.toString());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "muse/app/innerApp/org.standin.player_12.apk").exists());
    }

    private void setPackVersion(int vc) throws Exception {
        File pack = new File(cloud, "upgrade.json");
        Files.write(pack.toPath(), new String(Files.readAllBytes(pack.toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"vc\": \\d+", "\"vc\": " + vc).replaceFirst("\"vn\": \"[^\"]*\"", "\"vn\": \"2.17." + (vc - 21700) + "\"")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
