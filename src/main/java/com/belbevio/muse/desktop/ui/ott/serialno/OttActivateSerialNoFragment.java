/*
 * Runs the screen where a device is activated by serial number, with a text field, an activate
 * button and a QR code image. initView fetches the ActivateViewModel, and initData then wires the
 * input listeners, observes the view model's QR code URL and activated flag, and starts a QR
 * refresh and status polling. A serial number sent by the button or an IME action goes to
 * checkSerialNo, and a response with status 0 shows a wrong-number toast. Success arrives
 * separately through the activated flag, which posts ActivateSuccessEvent and closes the screen.
 */
package com.belbevio.muse.desktop.ui.ott.serialno;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevio.muse.desktop.ActivateSuccessEvent;
import com.belbevio.muse.desktop.ActivateViewModel;
import com.belbevio.muse.desktop.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyboardUtils;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.QrCodeEncoder;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.network.http.response.GetActivateCheckSerialNoResponse;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

public class OttActivateSerialNoFragment extends BaseFragment {


    public static OttActivateSerialNoFragment newInstance() {
        return new OttActivateSerialNoFragment();
    }

    private ActivateViewModel activateViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.ott_activate_serial_no_fragment;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        ((com.belbevio.muse.desktop.MainActivity) hostActivity).getPresenter().onPageOpened();
        // initData uses this view model for both observers and for the refresh and polling calls,
        // so it must be set before initData runs.
        activateViewModel = getViewModel(ActivateViewModel.class);
    }

    private EditText serialNoEditText;

    @Override
    protected void initData() {
        serialNoEditText = (EditText) findViewById(R.id.edittext_serial_no);
        serialNoEditText.requestFocus();
        serialNoEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        serialNoEditText.setOnFocusChangeListener((v, hasFocus) -> onSerialFocusChanged(v, hasFocus));
        findViewById(R.id.button_activate).setOnClickListener(v -> onActivateClick(v));

        qrCodeImage = (ImageView) findViewById(R.id.qrcode);
        // Both observers are tied to this fragment's lifecycle; every new URL renders a fresh QR
        // bitmap and every activated value goes to onActivateResult.
        activateViewModel.getQrcodeUrl().observe(this, url -> loadQrCode(url));
        activateViewModel.getActivated().observe(this, activated -> onActivateResult(activated));
        activateViewModel.refreshQrcode();
        activateViewModel.startStatusPolling();

    }

    @Override
    protected void initLazy() {

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, done, next and go all submit the serial number and return true to consume the
        // action; any other action returns false so the field's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO) {
            KeyboardUtils.hideKeyboard(getActivity(), (View) serialNoEditText);
            activate();
            return true;
        }

        return false;
    }

    private void onSerialFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.showKeyboard(getActivity(), serialNoEditText);
        } else {
            KeyboardUtils.hideKeyboard(getActivity(), (View) serialNoEditText);
        }
    }

    private void onActivateClick(View v) {
        activate();
    }

    private ImageView qrCodeImage;

    /**
     * Only a true value acts: it logs, shows a success toast, posts ActivateSuccessEvent on the
     * default EventBus and pops this fragment; false does nothing.
     */
    private void onActivateResult(Boolean activated) {
        if (activated) {
            Logger2.log("serial number activate succeed");
            ToastUtils.showToast(getActivity(), R.string.activate_serial_no_tip_success);
            // The success event is posted before pop closes this screen.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivateSuccessEvent());
            pop();
        }
    }

    private void activate() {
        String serialNo = serialNoEditText.getText().toString();
        // TextUtils.isEmpty treats null and zero length as empty; a string of spaces is not empty
        // and is passed to checkSerialNo as typed.
        if (TextUtils.isEmpty(serialNo)) {
            ToastUtils.showToast(getActivity(), R.string.activate_serial_no_tip_empty);
        } else {
            activateViewModel.checkSerialNo(serialNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetActivateCheckSerialNoResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(GetActivateCheckSerialNoResponse checkSerialNoResponse) {
                    // Only status 0 is reported here; success is handled through the activated
                    // value observed in initData, not in this callback.
                    if (checkSerialNoResponse.status == 0) {
                        ToastUtils.showToast(application, R.string.activate_serial_no_tip_wrong);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }


                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void loadQrCode(String url) {
        // createQrBitmap runs on an IO thread and the bitmap is set on the ImageView on the main
        // thread, since views may only be touched there.
        Observable.just(url).subscribeOn(Schedulers.io()).map(s -> createQrBitmap(s)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                qrCodeImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private Bitmap createQrBitmap(String url) {
        // Draws the code at 200 dp converted to pixels for the current density, black on a
        // transparent background.
        return QrCodeEncoder.encode(url, DensityUtils.dp2px(getActivity(), 200.0F), androidx.core.content.ContextCompat.getColor(getActivity(), R.color.color_black), androidx.core.content.ContextCompat.getColor(getActivity(), R.color.transparent));
    }


}
