/*
 * Dialog that shows a license activation QR code on the set-top box and closes once the license
 * reports it is activated. onViewCreated obtains the view model and copies the launch arguments
 * into it. initData loads the license, renders the QR bitmap off the main thread and observes
 * license changes. Activation then either opens a choice dialog or marks the presenter
 * dismissible. In auto mode a video player plays the QR URL and is released in onDestroyView.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ChoiceDialog;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.LicenseActivationHandler;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.QrCodeEncoder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.huiaichang.sdm.desktoq.R;

/** 机顶盒端激活二维码。 */
public class OttActivateFragment extends BaseDialogFragment {

  public static void show(androidx.fragment.app.FragmentManager fragmentManager, boolean isAuto, OpData opData) {
    Logger2.info("show OttActivateFragment");
    Bundle args = new Bundle();
    args.putBoolean("is_auto", isAuto);
    // opData is added only when it is non-null, so onViewCreated can use containsKey to tell
    // whether one was passed.
    if (opData != null) {
      args.putParcelable("op_data", opData);
    }
    FragmentLauncher.launch(fragmentManager, OttActivateFragment.class, args, true);
  }

  /**
   * presenter and qrPlayer are not assigned in this class and must be set before use; qrPlayer is
   * touched only in auto mode.
   */
  LicenseActivationHandler presenter;
  VideoController qrPlayer;
  private ImageView qrcodeImage;
  private View qrcodeLogo;
  private OttRechargeViewModel licenseViewModel;

  @Override
  public int getLayoutId() {
    return R.layout.ott_dialog_fragment_activate;
  }

  @Override
  public void initView() {
    qrcodeImage = (ImageView) findViewById(R.id.image_qrcode);
    qrcodeLogo = findViewById(R.id.image_qrcode_logo);
  }

  @Override
  public void initData() {
    // Uses licenseViewModel, so it depends on onViewCreated having assigned it first.
    licenseViewModel.loadLicense();
    loadQrcode(licenseViewModel.getQrUrl());
    licenseViewModel.getLicenseLiveData().observe(this, this::onLicenseChanged);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    licenseViewModel = getViewModel(OttRechargeViewModel.class);
    if (getArguments() != null) {
      // Without arguments, auto mode is left as the view model holds it; with arguments, a missing
      // flag means false.
      licenseViewModel.setAutoMode(getArguments().getBoolean("is_auto", false));
      if (getArguments().containsKey("op_data")) {
        licenseViewModel.setOpData(getArguments().getParcelable("op_data"));
      }
    }
    licenseViewModel.trackEvent(licenseViewModel.isAutoMode() ? "auto" : "click_button", "activate_show");
    if (licenseViewModel.isAutoMode()) {
      // Playback started here is released in onDestroyView under the same auto-mode check.
      qrPlayer.playUrl(licenseViewModel.getQrUrl());
    }
  }

  private void onLicenseChanged(License license) {
    // Updates for a license that is not activated are ignored, so the dialog stays open until the
    // LiveData delivers an activated one.
    if (license.isActivated()) {
      dismiss();
      licenseViewModel.trackEvent("auto", "activate_success");
      if (AppConfig2.isFeatureL()) {
        ChoiceDialog choiceDialog = new ChoiceDialog(getActivity());
        choiceDialog.setOnSelectListener(this::onSelected);
        choiceDialog.show();
      } else {
        presenter.setDismissible(true);
      }
    }
  }

  private void onSelected(int selected){
    // Stores the chosen option before making the presenter dismissible, ending the same way as the
    // non-choice path in onLicenseChanged.
    licenseViewModel.setSelectedOption(selected);
    presenter.setDismissible(true);
  }

  private void loadQrcode(String url) {
    // Encoding runs on a new thread and the bitmap is set on the main thread; on error only a log
    // line is written and the image is not updated.
    Observable.just(url)
        .subscribeOn(Schedulers.newThread())
        .map(text -> createQrBitmap(url, text))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object item) {
            showBitmap((Bitmap) item);
          }

          public void showBitmap(Bitmap bitmap) {
            qrcodeImage.setImageBitmap(bitmap);
            qrcodeLogo.setVisibility(View.VISIBLE);
          }

          @Override
          public void onError(Throwable e) {
            Logger2.error("LicenseInfo showQrcode error %s", e.getLocalizedMessage());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private Bitmap createQrBitmap(String url, String text) {
    // Uses url rather than text, but both hold the same value because the Observable emits url
    // itself. The size is 400 dp converted to pixels.
    return QrCodeEncoder.encode(url,
        DensityUtils.dpToPx(getActivity(), 400.0F),
        ContextCompat.getColor(getActivity(), R.color.color_black));
  }

  @Override
  public void onDismissed() {
    // Both close paths, onDismissed and dismissDialog, record the same "activate_close" event.
    licenseViewModel.trackEvent("click_button", "activate_close");
    super.onDismissed();
  }

  @Override
  public void dismissDialog() {
    licenseViewModel.trackEvent("click_button", "activate_close");
    super.dismissDialog();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Mirrors the auto-mode check in onViewCreated, so only a player that was started is released.
    if (licenseViewModel.isAutoMode()) {
      qrPlayer.release();
    }
  }
}
