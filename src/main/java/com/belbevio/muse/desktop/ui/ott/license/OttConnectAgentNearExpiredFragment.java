/*
 * Dismissible dialog warning that the license will soon expire, showing the remaining days read
 * from licenseStatus, with a confirm button that closes it. When focus requests are enabled, it
 * sends a left D-pad key and, 100 ms later on the main thread, moves focus to the confirm button.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.SettingsStore;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

/** 机顶盒端授权即将到期提示。 */
public class OttConnectAgentNearExpiredFragment extends BaseDialogFragment {

  public static void show(androidx.fragment.app.FragmentManager fragmentManager) {
    FragmentLauncher.launch(fragmentManager, OttConnectAgentNearExpiredFragment.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ott_dialog_fragment_connect_agent_near_expired;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    setOutsideCancelable(true);
    setCancelable(true);

    TextView textTip = (TextView) findViewById(R.id.text_tip);
    // licenseStatus is not assigned in this class and must be set before initView runs.
    textTip.setText(getString(R.string.license_near_expired_connect_agent, licenseStatus.getRemainingDays()));

    // Assigned before setupKeyListener so the delayed focus callback finds the view.
    confirmButton = findViewById(R.id.button_confirm);
    confirmButton.setOnClickListener(this::onBackgroundClick);

    setupKeyListener();
  }

  private void onBackgroundClick(View view) {
    dismiss();
  }

  private View confirmButton;

  SettingsStore licenseStatus;

  /**
   * 设置焦点
   */
  public void setupKeyListener() {
    if (!AppConfig2.focusRequestEnabled) {
      return;
    }
    // The key event is sent first, then the timer fires once after 100 ms, and the result is
    // delivered on the main thread, where focus is requested.
    KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_LEFT);
    Observable.timer(100L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object item) {
            focusConfirmButton((Long) item);
          }

          public void focusConfirmButton(Long ignored) {
            confirmButton.requestFocus();
          }

          @Override
          public void onError(Throwable e) {
            // A timer failure still moves focus, so the button receives focus either way.
            confirmButton.requestFocus();
          }

          @Override
          public void onComplete() {

          }
        });

  }
}
