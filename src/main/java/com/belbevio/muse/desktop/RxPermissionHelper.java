package com.belbevio.muse.desktop;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks for runtime permissions and reports the outcome as a stream. The system dialog is started
 * from a headless fragment added to the activity, which receives the result.
 */
public class RxPermissionHelper {
    private static final String FRAGMENT_TAG = "RxPermissionHelper";

    private final FragmentActivity activity;

    public RxPermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once and completes: true when every permission is granted, false as soon as one of
     * them is denied. Permissions already granted are not asked for again; when all are granted
     * no dialog is shown. Subscription runs on the main thread, where fragments can be added.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> requestMissing(permissions, emitter))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void requestMissing(String[] permissions, ObservableEmitter<Boolean> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        getRequestFragment().request(missing.toArray(new String[0]), emitter);
    }

    private RequestFragment getRequestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof RequestFragment) {
            return (RequestFragment) fragment;
        }
        RequestFragment requestFragment = new RequestFragment();
        manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNow();
        return requestFragment;
    }

    /**
     * Keeps one pending emitter per request code until the system reports the result.
     */
    public static class RequestFragment extends Fragment {
        private final List<ObservableEmitter<Boolean>> pending = new ArrayList<>();

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending.add(emitter);
            requestPermissions(permissions, pending.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            int index = requestCode - 1;
            if (index < 0 || index >= pending.size() || pending.get(index) == null) {
                return;
            }
            ObservableEmitter<Boolean> emitter = pending.set(index, null);
            // An empty result means the request was interrupted, which counts as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
