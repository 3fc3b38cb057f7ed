/*
 * Dialog telling the user to contact an agent. When it can be hidden, it shows a confirm button
 * that dismisses it; otherwise it cannot be cancelled and shows the device MAC address instead.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

/** 联系代理商提示。 */
public class OttConnectAgentFragment extends BaseDialogFragment {

  public static void show(androidx.fragment.app.FragmentManager fragmentManager, boolean canHide) {
    Bundle args = new Bundle();
    args.putBoolean("can_hide", canHide);
    FragmentLauncher.launch(fragmentManager, OttConnectAgentFragment.class, args, true);
  }

  /**
   * Stays true when there are no arguments or no "can_hide" key.
   */
  private boolean canHide = true;

  @Override
  public int getLayoutId() {
    return R.layout.ott_dialog_fragment_connect_agent;
  }

  @Override
  public void initData() {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      canHide = getArguments().getBoolean("can_hide", true);
    }
  }

  @Override
  public void initView() {
    // Tapping outside never closes this dialog; only cancellation follows canHide.
    setOutsideCancelable(false);
    setCancelable(canHide);
    // initView reads canHide, so it sees the argument only if onViewCreated ran first.
    if (canHide) {
      View confirmButton = findViewById(R.id.button_confirm);
      confirmButton.setVisibility(View.VISIBLE);
      confirmButton.setOnClickListener(this::onBackgroundClick);
    } else {
      TextView macView = (TextView) findViewById(R.id.text_device_mac);
      macView.setText("MAC: " + AppConfig2.macAddress);
      macView.setVisibility(View.VISIBLE);
    }
  }

  private void onBackgroundClick(View view) {
    dismiss();
  }
}
