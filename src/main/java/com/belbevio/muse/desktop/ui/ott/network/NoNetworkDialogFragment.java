/*
 * A dialog shown through FragmentLauncher.showDialog, built from the no-network layout. initView
 * wires two buttons. Cancel always dismisses. Confirm opens the network settings through presenter
 * and then dismisses, but only when both songConfig flags are set; otherwise it is relabelled
 * R.string.confirm and just dismisses. With key navigation enabled, a key event is sent and focus
 * moves to confirm once a 100 ms timer fires on the main thread.
 */
package com.belbevio.muse.desktop.ui.ott.network;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppConfig3;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.FragmentLauncher;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyCtrlManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

public class NoNetworkDialogFragment extends BaseDialogFragment {
   private TextView confirmButton;
   /**
    * Package-visible so that NoNetworkFieldSetter can assign it; it must be set before confirm is
    * clicked in the settings branch, or the call fails on null.
    */
   AppConfig3 presenter;

   public static void show(FragmentManager host) {
      FragmentLauncher.showDialog(host, NoNetworkDialogFragment.class, null, true);
   }

   @Override
   public int getLayoutId() {
      return R.layout.ott_dialog_fragment_no_network;
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
   }

   private void onCancelClicked(View view) {
      this.dismiss();
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView() {
      this.findViewById(R.id.button_cancel).setOnClickListener(view -> this.onCancelClicked(view));
      this.confirmButton = (TextView)this.findViewById(R.id.button_confirm);
      // Both config flags must be true for the settings action; if either is false, the button
      // falls back to a plain dismiss.
      if (AppConfig2.songConfig.ui.showNetStatusButton && AppConfig2.songConfig.network.statusIconSysWifi) {
         this.confirmButton.setOnClickListener(view -> this.onConfirmClicked(view));
      } else {
         this.confirmButton.setText(R.string.confirm);
         this.confirmButton.setOnClickListener(view -> this.onBackgroundClick(view));
      }

      // Runs after confirmButton is assigned, so the timer callbacks find the field set.
      this.setupKeyListener();
   }

   private void onConfirmClicked(View view) {
      this.presenter.openNetworkSettings(this.getActivity());
      this.dismiss();
   }

   private void onBackgroundClick(View view) {
      this.dismiss();
   }

   public void setupKeyListener() {
      if (AppConfig2.keyNavigationEnabled) {
         // 21 is KeyEvent.KEYCODE_DPAD_LEFT
         KeyCtrlManager.sendKeyAsync(21);
         // Moves focus to the confirm button after a short delay
         Observable.timer(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // Observable.timer emits a single Long after the delay; onNext casts the raw value and
            // forwards it here, and the value itself is ignored.
            public void requestConfirmFocus(Long value) {
               NoNetworkDialogFragment.this.confirmButton.requestFocus();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
               // Requests focus on failure too, so the confirm button gains focus whether the
               // timer emits or errors.
               NoNetworkDialogFragment.this.confirmButton.requestFocus();
            }

            @Override
            public void onNext(Object value) {
               this.requestConfirmFocus((Long)value);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
         });
      }

   }
}
