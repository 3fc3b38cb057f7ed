/*
 * A dialog for editing the marquee text. initData loads the current text from MarqueeViewModel
 * into the EditText, puts the cursor at the end and then brings up the keyboard. Confirm writes
 * the edited text back through setMarquee and closes the dialog. Cancel closes it without saving.
 */
package com.belbevio.muse.desktop.ui.ott.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyboardUtils;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MarqueeViewModel;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

public class OttSettingMarqueeFragment extends BaseDialogFragment {
  /**
   * Logs first, then hands the class to FragmentLauncher, which creates and shows the dialog.
   */
  public static void show(FragmentManager fragmentManager) {
    Logger2.log("show OttSettingMarqueeFragment");
    FragmentLauncher.launch(fragmentManager, OttSettingMarqueeFragment.class);
  }

  private EditText marqueeEditText;
  private MarqueeViewModel marqueeViewModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    marqueeViewModel = getViewModel(MarqueeViewModel.class);
  }

  @Override
  public void initView() {
    marqueeEditText = (EditText) findViewById(R.id.edit_text_marquee);
    findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClick);
    // The confirm button is bound to onBackgroundClick, which is the handler that saves the text.
    findViewById(R.id.button_confirm).setOnClickListener(this::onBackgroundClick);
  }

  private void onCancelClick(View view) {
    dismissDialog();
  }

  private void onBackgroundClick(View view) {
    marqueeViewModel.setMarquee(marqueeEditText.getText().toString());
    dismissDialog();
  }

  @Override
  public void initData() {
    String text = marqueeViewModel.getMarquee();
    marqueeEditText.setText(text);
    // Moves the cursor to the end of the loaded text, so "abc" gives position 3. It relies on
    // getMarquee returning a non-null String.
    marqueeEditText.setSelection(text.length());

    // Posting defers the keyboard request until the current message has run, so the EditText is
    // attached before showKeyboard is called.
    marqueeEditText.post(this::setupKeyListener);
  }

  private void setupKeyListener() {
    KeyboardUtils.showKeyboard(getContext(), marqueeEditText);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ott_setting_marquee_fragment;
  }
}
