/*
 * Shows a dialog that runs a network test and mirrors its progress row by row. The fragment holds
 * no test logic. The test button calls startTest on the view model, and closing the dialog reaches
 * cancelTest through the dismiss listener, whether the cancel button closed it or something else
 * did. In initData, each LiveData from the view model is bound to one handler that forwards the
 * value to one item row, while the overall test result drives the tip text and the test button.
 * initData needs viewModel from onViewCreated and the rows found in initView, so it must run after
 * both.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.networktest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.NetworkTestViewModel;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

/**
 * 网络测试界面
 */
public class OttNetworkTestFragment extends BaseDialogFragment {
    /**
     * Set in onViewCreated, and every click, dismiss and observer goes through it, so it must be
     * non-null before initData registers observers.
     */
    private NetworkTestViewModel viewModel;

    /**
     * Each check has one row, and only its own observer below fills it; the two repository rows
     * also take a free-text tip.
     */
    private OttNetworkTestItem ipItem;
    private OttNetworkTestItem networkItem;
    private OttNetworkTestItem dnsItem;
    private OttNetworkTestItem serverItem;
    private OttNetworkTestItem websocketItem;
    private OttNetworkTestItem cdnItem;
    private OttNetworkTestItem repository1Item;
    private OttNetworkTestItem repository2Item;
    private OttNetworkTestItem aiItem;
    private MuseTextView tipView;
    private MuseTextView testButton;

    /**
     * Opens the dialog by passing the class to FragmentLauncher, so callers supply only the
     * FragmentManager.
     */
    public static void show(FragmentManager fragmentHost) {
        Logger2.log("show OttNetworkTestFragment");
        FragmentLauncher.show(fragmentHost, OttNetworkTestFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is fetched after super.onViewCreated, and initData dereferences the field, so
        // initData relies on this assignment having already happened.
        viewModel = getViewModel(NetworkTestViewModel.class);
    }

    @Override
    public void initView() {
        ipItem = (OttNetworkTestItem) findViewById(R.id.test_ip);
        networkItem = (OttNetworkTestItem) findViewById(R.id.test_network);
        dnsItem = (OttNetworkTestItem) findViewById(R.id.test_dns);
        serverItem = (OttNetworkTestItem) findViewById(R.id.test_server);
        websocketItem = (OttNetworkTestItem) findViewById(R.id.test_websocket);
        cdnItem = (OttNetworkTestItem) findViewById(R.id.test_cdn);
        aiItem = (OttNetworkTestItem) findViewById(R.id.test_ai);
        // The AI row is shown only when the iFly flag or the miAi flag is set; otherwise GONE also
        // removes its space from the layout.
        aiItem.setVisibility(AppConfig2.songConfig.ai.iFly || AppConfig2.songConfig.ai.miAi ? View.VISIBLE : View.GONE);
        repository1Item = (OttNetworkTestItem) findViewById(R.id.test_repository_1);
        repository2Item = (OttNetworkTestItem) findViewById(R.id.test_repository_2);
        tipView = (MuseTextView) findViewById(R.id.tip);
        testButton = (MuseTextView) findViewById(R.id.button_test);
        // Focus starts on the test button, so a single key press starts a run.
        testButton.requestFocus();
        testButton.setOnClickListener(this::onTestClick);
        findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClick);
        // Any dismissal runs this listener, including the cancel button below through dismiss(),
        // so a running test is stopped whenever the dialog goes away.
        getDialog().setOnDismissListener(this::onDialogDismiss);
    }

    private void onTestClick(View view) {
        // This only asks the view model to run; the button's label and enabled state change later,
        // when getTestResult reports TESTING.
        viewModel.startTest();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        viewModel.cancelTest();
    }

    @Override
    public void initData() {
        // Because this fragment is the lifecycle owner, updates arrive only while it is started,
        // and the observers are removed when it is destroyed, so no manual unregistering is
        // needed. Thunder and Origjoy each feed two observers, a status and a speed tip, onto the
        // same repository row, so whichever value arrives last sets the row's text.
        viewModel.getTestResult().observe(this, this::updateState);
        viewModel.getIpStatus().observe(this, this::updateIpStatus);
        viewModel.getNetworkStatus().observe(this, this::updateNetworkStatus);
        viewModel.getDnsStatus().observe(this, this::updateDnsStatus);
        viewModel.getServerStatus().observe(this, this::updateServerStatus);
        viewModel.getWebSocketStatus().observe(this, this::updateWebsocketStatus);
        viewModel.getCdnStatus().observe(this, this::updateCdnStatus);
        viewModel.getAiStatus().observe(this, this::updateAiStatus);
        viewModel.getThunderStatus().observe(this, this::updateRepository1Status);
        viewModel.getThunderSpeed().observe(this, this::updateRepository1Tip);
        viewModel.getOrigjoyStatus().observe(this, this::updateRepository2Status);
        viewModel.getOrigjoySpeed().observe(this, this::updateRepository2Tip);
    }

    /**
     * Maps the overall test state onto the tip text, the tip color and the test button; a null
     * state would throw NullPointerException from the switch. Every branch sets both text and
     * color, so one state never leaves another state's red color behind.
     */
    private void updateState(NetworkTestState state) {
        switch (state) {
            case WAITING:
                tipView.setText("");
                tipView.setTextColor(getResources().getColor(R.color.color_white_3));
                testButton.setText(R.string.setting_network_test_start);
                testButton.setEnabled(true);
                break;
            case TESTING:
                tipView.setText("");
                tipView.setTextColor(getResources().getColor(R.color.color_white_3));
                testButton.setText(R.string.setting_network_test_testing);
                // Disabling the button during a run stops startTest from being called again until
                // a waiting, success or failure state enables it.
                testButton.setEnabled(false);
                break;
            case OK:
                tipView.setText(R.string.setting_network_test_tip_ok);
                tipView.setTextColor(getResources().getColor(R.color.color_white_3));
                testButton.setText(R.string.setting_network_test_start);
                testButton.setEnabled(true);
                // Only the success case pulls focus back to the button; the failure cases
                // re-enable it but leave focus where it is.
                testButton.requestFocus();
                break;
            case FAIL_NETWORK:
                tipView.setText(R.string.setting_network_test_tip_fail_network);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                // Failures keep the button enabled under a fail label, so pressing it again simply
                // calls startTest for a retry.
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            case FAIL_SERVER:
                // The server failure tip depends on the ethernet flag: when it is true the tip2
                // string is shown, otherwise the plain tip string.
                tipView.setText(AppConfig2.songConfig.network.ethernet ? R.string.setting_network_test_tip2_fail_server : R.string.setting_network_test_tip_fail_server);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            case FAIL_REPOSITORY_URL:
                tipView.setText(R.string.setting_network_test_tip_fail_repository_url);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            case FAIL_REPOSITORY_DOWNLOAD_THUNDER:
                tipView.setText(R.string.setting_network_test_tip_fail_download);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            case FAIL_REPOSITORY_DOWNLOAD_ORIGJOY: {
                // Both repository download failures share one tip, so which repository failed
                // shows only on its own row.
                tipView.setText(R.string.setting_network_test_tip_fail_download);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            }
            case FAIL_AI: {
                tipView.setText(R.string.setting_network_test_tip_fail_ai);
                tipView.setTextColor(getResources().getColor(R.color.color_red));
                testButton.setText(R.string.setting_network_test_fail);
                testButton.setEnabled(true);
                break;
            }
            // Any constant without a case here leaves the tip and the button as they were.
            default:
                // do nothing
                break;
        }
    }

    private void updateIpStatus(NetworkTestItemStatus status) {
        ipItem.setStatus(status);
    }

    private void updateNetworkStatus(NetworkTestItemStatus status) {
        networkItem.setStatus(status);
    }

    private void updateDnsStatus(NetworkTestItemStatus status) {
        dnsItem.setStatus(status);
    }

    private void updateServerStatus(NetworkTestItemStatus status) {
        serverItem.setStatus(status);
    }

    private void updateWebsocketStatus(NetworkTestItemStatus status) {
        websocketItem.setStatus(status);
    }

    private void updateCdnStatus(NetworkTestItemStatus status) {
        cdnItem.setStatus(status);
    }

    private void updateAiStatus(NetworkTestItemStatus status) {
        aiItem.setStatus(status);
    }

    private void updateRepository1Status(NetworkTestItemStatus status) {
        repository1Item.setStatus(status);
    }

    /**
     * Replaces the row's status text with the given speed tip while the spinner stays shown; see
     * setStatusTest.
     */
    private void updateRepository1Tip(String tip) {
        repository1Item.setStatusTest(tip);
    }

    private void updateRepository2Status(NetworkTestItemStatus status) {
        repository2Item.setStatus(status);
    }

    private void updateRepository2Tip(String tip) {
        repository2Item.setStatusTest(tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_network_test_fragment;
    }
}
