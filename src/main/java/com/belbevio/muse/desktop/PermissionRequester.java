/*
 * Requests the runtime permissions needed at startup and reports the outcome through
 * PermissionCallback. setActivityAndCallback must be called first, since the request, the dialog
 * and the callbacks all use that activity and callback. After the normal permissions are granted,
 * some setups also need the overlay permission and, on isRk3288 devices, a capture request through
 * PresentationManager; those screens report back through onActivityResult with codes 1001 and
 * 1002. A denial either schedules a retry after 3 seconds or, when a denied permission reports no
 * rationale, shows a dialog that opens the app settings.
 */
package com.belbevio.muse.desktop;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.huiaichang.sdm.desktoq.R;
import com.belbevio.muse.desktop.feature.system.SystemHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PermissionRequester {

	/**
	 * Shared by all instances; requestPermissions adds two more entries for a system app.
	 */
	private final static List<String> requiredPermissions = new ArrayList<>();

	static {
		requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		requiredPermissions.add(Manifest.permission.RECORD_AUDIO);
		requiredPermissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
		requiredPermissions.add(Manifest.permission.ACCESS_WIFI_STATE);
	}

	Application application;
	Provider<PresentationManager> dataProvider;
	AppConfig3 config;

	private FragmentActivity activity;
	private PermissionCallback callback;
	private PermissionSettingsDialog settingsDialog;
	private Disposable delayDisposable;


	public void setActivityAndCallback(FragmentActivity activity, PermissionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void requestPermissions() {
		// Below Android M, permissions are granted at install time, so the callback fires at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (SystemHelper.isSystemApp(application)) {
				requiredPermissions.add(Manifest.permission.DELETE_CACHE_FILES);
				requiredPermissions.add(Manifest.permission.CLEAR_APP_CACHE);
			}

			String[] permissions = requiredPermissions.toArray(new String[0]);

			new RxPermissionHelper(activity)
					.request(permissions)
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {
						}

						@Override
						public void onNext(Boolean value) {
							handleResult(value);
						}

						public void handleResult(Boolean granted) {
							if (granted) {
								// Only these setups go on to the overlay check; all others finish
								// here.
								if (AppConfig2.songConfig.player.doubleScreen
										|| AppConfig2.songConfig.ui.floatVgaLayout
										|| PlayerManager.isTablePcModel()) {
									checkOverlayPermission();
								} else {
									callback.onPermissionGranted();
								}
							} else {
								onPermissionDenied();
							}
						}

						@Override
						public void onError(Throwable e) {
							Logger2.error(e, "requestTest onError");
							Logger2.error("requestPermissions error: %s", e.getLocalizedMessage());

							onPermissionDenied();
						}

						@Override
						public void onComplete() {

						}
					});
		} else {
			callback.onPermissionGranted();
		}
	}

	private void checkOverlayPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Checked again each time the settings screen returns with code 1001.
			boolean granted = Settings.canDrawOverlays(application);
			if (!granted) {
				try {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
					intent.setData(Uri.parse("package:" + application.getPackageName()));
					// If the settings screen cannot be opened, the overlay check counts as passed.
					activity.startActivityForResult(intent, 1001);
				} catch (Exception e) {
					Logger2.info(e);
					granted = true;
				}
			}

			// When not granted, nothing more happens until onActivityResult reruns this check.
			if (granted) {
				startMainFlow();
			}

		} else {
			callback.onPermissionGranted();
		}
	}

	private void startMainFlow() {
		if (PlayerManager.isRk3288()) {
			dataProvider.get().requestCapture(activity);
		} else {
			callback.onPermissionGranted();
		}
	}

	private void onPermissionDenied() {
		Logger2.info("启动中：未获取必要权限");

		callback.onPermissionError(application.getString(R.string.permission_not_granted));

		ToastUtils.show(application, R.string.permission_not_granted);

		if (isPermanentlyDenied()) {
			//点击“不再提醒”
			Logger2.info("启动中：用户选择了'不再提醒'，打开提醒对话框");
			showRationaleDialog();
		} else {
			//系统权限对话框中点击拒绝
			scheduleRequestPermissions();
		}
	}

	/**
	 * Returns true at the first denied permission whose shouldShowRequestPermissionRationale is
	 * false; granted permissions are skipped, so an all-granted list gives false.
	 */
	private boolean isPermanentlyDenied() {
		for (String permission : requiredPermissions) {
			if (ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_DENIED) {
				boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
				Logger2.info("启动中：未获权限: %s , shouldShow: %s", permission, shouldShow);

				if (!shouldShow) {
					return true;
				}
			}
		}
		return false;
	}


	private void showRationaleDialog() {
		// The dialog and its listener are built once and reused on later denials.
		if (settingsDialog == null) {
			settingsDialog = new PermissionSettingsDialog(activity);
			settingsDialog.setListener(new PermissionSettingsDialog.Listener() {
				@Override
				public void onConfirm() {
					//系统权限设置页
					config.openAppSettings(activity, application.getPackageName());
				}

				@Override
				public void onCancel() {
					closeAppWithoutPermission();
				}
			});
		}
		settingsDialog.show();
	}

	private void closeAppWithoutPermission() {
		AppRestarter.restart(application,false);
	}

	private void scheduleRequestPermissions() {
		Logger2.info("启动中：delayRequestPermission");

		// Only one retry timer is kept; a new denial cancels the pending one.
		if (delayDisposable != null && !delayDisposable.isDisposed()) {
			delayDisposable.dispose();
		}

		// The timer ticks on an io thread but the retry runs on the main thread; timer errors are
		// only logged.
		delayDisposable = Observable.timer(3L, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onDelayedRequest, Logger2::info);
	}

	private void onDelayedRequest(Long l) {
		requestPermissions();
	}


	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the overlay settings screen opened by checkOverlayPermission; returning reruns
		// the overlay check whatever the result.
		if (requestCode == 1001) {
			checkOverlayPermission();
		} else if (requestCode == 1002) {
			// -1 is Activity.RESULT_OK; only then is the capture result forwarded, and only on
			// Lollipop or later.
			if (resultCode == -1) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					dataProvider.get().onCaptureResult(requestCode, resultCode, data);
				}
				callback.onPermissionGranted();
			} else {
				// On any other result the overlay check runs again, which, with overlays allowed,
				// reaches startMainFlow and repeats the capture request on isRk3288 devices.
				checkOverlayPermission();
			}
		}
	}

	public interface PermissionCallback {
		void onPermissionGranted();

		void onPermissionError(String msg);
	}
}
