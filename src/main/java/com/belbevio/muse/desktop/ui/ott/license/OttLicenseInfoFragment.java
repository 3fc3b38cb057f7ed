/*
 * A dialog showing the license expiry, which also sends the user to the right next step whenever
 * the license changes. An unactivated license opens activation. Otherwise, unless recharge options
 * are hidden, the gift code dialog opens if both the view model and the app config allow it, and
 * the recharge dialog opens if not. Each of these redirects dismisses this dialog. initView loads
 * the license, and initData refreshes it and observes its LiveData for the lifetime of this
 * fragment.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OttLicenseInfoFragment extends BaseDialogFragment {

    AppConfig3 licenseInfoDialog;

    private TextView tipText;
    private TextView vipCountText;
    private OttRechargeViewModel viewModel;

    public static void show(androidx.fragment.app.FragmentManager fragmentManager) {
        FragmentLauncher.show(fragmentManager, OttLicenseInfoFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(OttRechargeViewModel.class);
    }

    private void onBackgroundClick(View view) {
        dismissDialog();
    }

    @Override
    public void initView() {
        // The close image is the only shown control that dismisses the dialog directly.
        findViewById(R.id.image_close).setOnClickListener(this::onBackgroundClick);
        tipText = (TextView) findViewById(R.id.text_vip_content_month);
        vipCountText = (TextView) findViewById(R.id.text_vip_content_count);
        viewModel.loadLicense();
    }

    @Override
    public void initData() {
        viewModel.refreshLicense();
        viewModel.getLicenseData().observe(this, this::onLicenseChanged);
    }

    /**
     * Activation is checked first, and the gift code takes priority over recharge. If neither is
     * available the dialog stays open, and the text is updated in every case, even right after a
     * dismiss.
     */
    private void onLicenseChanged(License license) {
        if (!license.isActivated()) {
            licenseInfoDialog.showActivation(true, null);
            dismissDialog();
        } else if (!license.hideRechargeOption()) {
            if (viewModel.isGiftCodeAvailable() && AppConfig2.songConfig.license.supportGiftCode) {
                licenseInfoDialog.showGiftCodeLicense();
                dismissDialog();
            } else if (viewModel.isRechargeAvailable()) {
                licenseInfoDialog.showRecharge(true, null);
                dismissDialog();
            }
        }
        updateLicenseText(license);
    }

    /**
     * When recharge options are hidden, a fixed tip replaces the expiry line; otherwise the
     * formatted date is nested in one string, and that string is nested in another.
     */
    private void updateLicenseText(License license) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String expiredTime = format.format(license.license_to);
        if (license.hideRechargeOption()) {
            tipText.setText(R.string.recharge_license_tip);
        } else {
            tipText.setText(getString(R.string.recharge_license_to,
                    getString(R.string.recharge_license_to_date, expiredTime)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_license_info;
    }
}
