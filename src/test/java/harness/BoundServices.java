package harness;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The host's part of bindService, as the system's activity manager does it: binding a service
 * of the app's manifest creates it (once) and hands its onBind binder to the connection on the
 * main looper, also for a bind made on another thread. Robolectric alone hands a connection no
 * binder and creates no service. Services of other packages (which this host does not have) are
 * left to Robolectric; see startService.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class BoundServices extends ShadowContextImpl {

    private static final Map<String, Service> created = new HashMap<>();
    private static final Set<Intent.FilterComparison> bound = new HashSet<>();
    private static int startId;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Android takes a bind from any thread; the host's part runs on the main looper
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = intent.getComponent();
        if (name != null && bound.add(new Intent.FilterComparison(intent))) {
            try {
                app.getPackageManager().getServiceInfo(name, 0);
                Service service = created.get(name.getClassName());
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class),
                            intent).create().get();
                    created.put(name.getClassName(), service);
                }
                // Android calls onBind once for each distinct intent (extras aside)
                Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name,
                        service.onBind(intent));
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                bound.remove(new Intent.FilterComparison(intent));
            }
        }
        return super.bindService(intent, connection, flags);
    }

    /**
     * A service this host runs (one that was bound) gets the start intent in onStartCommand on the
     * main looper, as on a device; one that no bind created is only recorded, as Robolectric does.
     */
    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        Service service = intent.getComponent() == null ? null : created.get(intent.getComponent().getClassName());
        if (service != null) {
            int id = ++startId;
            new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, id));
        }
        return name;
    }

    @Resetter
    public static void reset() {
        ShadowContextImpl.reset();
        // the process ends with the test: its services go with it (and free their ports)
        for (Service service : created.values()) {
            try {
                service.onDestroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        created.clear();
        bound.clear();
        startId = 0;
    }
}
