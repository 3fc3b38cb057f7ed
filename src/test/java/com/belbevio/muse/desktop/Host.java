package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.pm.Signature;

import com.liulishuo.okdownload.OkDownload;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

/** The host's part of a test: what a device gives a freshly started app. */
final class Host {

    private Host() {
    }

    /**
     * The application, its package signed (an installed package has a certificate; Robolectric's
     * has none), storage space (Robolectric's file systems report none) and library statics as a new process has them (Robolectric keeps OkDownload's
     * singleton from test to test), and the media its players are given (harness.HostMedia).
     */
    static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature("30820100")};
        ShadowStatFs.registerStats("/", 2_000_000, 1_000_000, 1_000_000);
        Field okDownload = OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        okDownload.set(null, null);
        // and FileProvider's roots, kept from the last test's storage directories
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        harness.HostMedia.install();
        return app;
    }
}
