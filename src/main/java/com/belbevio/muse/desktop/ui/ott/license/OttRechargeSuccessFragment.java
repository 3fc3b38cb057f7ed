/*
 * Shows a success dialog with the license end date. initView wires the close icon and asks the
 * view model to refresh the license, and initData observes licenseData, writing each license's
 * license_to as yyyy/MM/dd. viewModel is set in onViewCreated, and initView relies on it being set
 * already.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.OttRechargeViewModel;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OttRechargeSuccessFragment extends BaseDialogFragment {
    private OttRechargeViewModel viewModel;

    private TextView licenseToDateText;

    public static void show(FragmentManager fragmentManager) {
        FragmentLauncher.launch(fragmentManager, OttRechargeSuccessFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_recharge_success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(OttRechargeViewModel.class);
    }

    @Override
    public void initView() {
        // Clicking the close icon dismisses the dialog.
        findViewById(R.id.image_close).setOnClickListener(view -> onBackgroundClick(view));
        licenseToDateText = (TextView) findViewById(R.id.text_license_to_date);
        viewModel.refreshLicense();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    @Override
    public void initData() {
        viewModel.licenseData().observe(this, data -> showLicenseDate(data));
    }

    /**
     * Formats with the device's default locale; each license update replaces the previous text.
     */
    private void showLicenseDate(License license) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        licenseToDateText.setText(simpleDateFormat.format(license.license_to));
    }
}
