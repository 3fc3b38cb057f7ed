/*
 * Dialog where the user types a gift code and confirms to redeem it. The confirm button passes the
 * text to the view model's exchangeGiftCode, whose request runs on an IO thread. An OK response
 * notifies the presenter, reloads the license and closes the dialog, while a rejected response
 * shows an error toast. The cancel button closes the dialog without a request.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyboardUtils;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

/** 礼品码兑换弹窗。 */
public class OttGiftCodeExchangeFragment extends BaseDialogFragment {

  public static void show(androidx.fragment.app.FragmentManager fragmentManager) {
    FragmentLauncher.launch(fragmentManager, OttGiftCodeExchangeFragment.class);
  }

  private OttRechargeViewModel licenseViewModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Assigned here and used only when the confirm button is pressed.
    licenseViewModel = getViewModel(OttRechargeViewModel.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ott_dialog_fragment_gift_code_exchange;
  }

  @Override
  public void initData() {

  }

  private EditText codeInput;

  @Override
  public void initView() {
    setOutsideCancelable(false);
    codeInput = (EditText) findViewById(R.id.edittext_view);
    // Focus goes to the input before the keyboard is shown for it.
    codeInput.requestFocus();
    codeInput.setOnEditorActionListener(this::onEditorAction);
    KeyboardUtils.showKeyboard(getActivity(), codeInput);

    findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClick);
    findViewById(R.id.button_confirm).setOnClickListener(this::onBackgroundClick);
  }

  private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // Any of these four IME actions hides the keyboard and consumes the event without submitting;
    // other actions return false and fall back to default handling.
    if (actionId == EditorInfo.IME_ACTION_GO
        || actionId == EditorInfo.IME_ACTION_SEARCH
        || actionId == EditorInfo.IME_ACTION_NEXT
        || actionId == EditorInfo.IME_ACTION_DONE) {
      KeyboardUtils.hideKeyboard(getActivity(), (View) codeInput);
      return true;
    }
    return false;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onBackgroundClick(View view) {
    exchangeGiftCode();
  }

  private void exchangeGiftCode() {
    String code = codeInput.getText().toString();
    // Only a zero-length code is rejected locally; a whitespace-only code such as "  " is sent as
    // typed.
    if (code.isEmpty()) {
      Logger2.debug("exchangeGiftCode error: code empty");
      ToastUtils.show(getActivity(), getActivity().getString(R.string.recharge_license_gift_code_exchange_error));
      return;
    }
    // Results are delivered on the main thread, where the toasts and dismiss run.
    licenseViewModel.exchangeGiftCode(code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object item) {
            handleResponse((BaseResponse) item);
          }

          public void handleResponse(BaseResponse response) {
            if (response.isOK()) {
              Logger2.debug("exchangeGiftCode success");
              presenter.onGiftCodeExchanged();
              licenseViewModel.loadLicense();
              dismiss();
            } else {
              Logger2.debug("exchangeGiftCode error: %s", response.getErrmsg());
              ToastUtils.show(getActivity(), getActivity().getString(R.string.recharge_license_gift_code_exchange_error));
            }
          }

          // A stream error produces no toast and leaves the dialog open.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });

  }

  /**
   * Not assigned in this class; it must be set before a successful exchange reaches it.
   */
  AppConfig3 presenter;
}
