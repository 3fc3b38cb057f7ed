/*
 * Non-cancellable dialog shown when the license has expired. Its charge button closes the dialog
 * and asks the presenter to start charging. Unless force mode is on, a "continue use" link also
 * appears and simply closes the dialog. When focus requests are enabled, focus moves to the charge
 * button after a 100 ms delay.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.KeyCtrlManager;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

/** 机顶盒端授权到期提示。 */
public class OttExpiredFragment extends BaseDialogFragment {

  public static void show(androidx.fragment.app.FragmentManager fragmentManager, boolean force) {
    Logger2.info("show OttActivateFragment");
    Bundle args = new Bundle();
    args.putBoolean("force", force);
    FragmentLauncher.launch(fragmentManager, OttExpiredFragment.class, args, true);
  }

  /**
   * Not assigned in this class; it must be set before the charge button is clicked.
   */
  AppConfig3 presenter;
  private boolean forceMode = false;
  private View chargeButton;
  private View continueUseView;

  @Override
  public int getLayoutId() {
    return R.layout.ott_dialog_fragment_expired;
  }

  @Override
  public void initData() {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setCancelable(false);
    setOutsideCancelable(false);
    if (getArguments() != null) {
      // With arguments but no "force" key, force mode is on; with no arguments at all, it stays
      // off from the field default.
      forceMode = getArguments().getBoolean("force", true);
    }
  }

  @Override
  public void initView() {
    chargeButton = findViewById(R.id.button_charge);
    chargeButton.setOnClickListener(this::onChargeClick);
    continueUseView = findViewById(R.id.text_continue_use);
    if (!forceMode) {
      continueUseView.setVisibility(View.VISIBLE);
      continueUseView.setOnClickListener(this::onBackgroundClick);
    }

    // Decides by the link's actual visibility. For example, show(fm, false) makes the link
    // visible, so pressing down from the charge button moves to it; otherwise down points back at
    // the charge button and focus stays put.
    if (continueUseView.getVisibility() == View.VISIBLE) {
      chargeButton.setNextFocusDownId(R.id.text_continue_use);
    } else {
      chargeButton.setNextFocusDownId(R.id.button_charge);
    }

    setupKeyListener();
  }

  private void onChargeClick(View view) {
    // The dialog is dismissed before the presenter is notified.
    dismiss();
    presenter.onChargeRequested(false, null);

  }

  private void onBackgroundClick(View view) {
    dismiss();
  }

  /**
   * 设置焦点
   */
  private void setupKeyListener() {
    if (!AppConfig2.focusRequestEnabled) {
      return;
    }
    // A left D-pad key is sent, then the charge button takes focus after 100 ms, and it also takes
    // focus when the timer fails.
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
            focusChargeButton((Long) item);
          }

          public void focusChargeButton(Long ignored) {
            chargeButton.requestFocus();
          }

          @Override
          public void onError(Throwable e) {
            chargeButton.requestFocus();
          }

          @Override
          public void onComplete() {

          }
        });

  }
}
