/*
 * Dialog that lists display modes from DisplayModeViewModel, lets the user pick one and saves the
 * choice. The view model is fetched in onViewCreated, and onActivityCreated uses it to build the
 * adapter with the initial list. Each emission from loadModes replaces the adapter's list, so
 * updateModes depends on the adapter that onActivityCreated creates. Picking a row hands it to the
 * view model and moves focus to confirm. Confirm subscribes to saveSelection, and that save flow
 * uses loadingView, which the injector sets.
 */
package com.belbevio.muse.desktop.ui.ott.setting.displaymode;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.DisplayModeViewModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class TvDisplayModeFragment extends BaseDialogFragment {

    private DisplayModeViewModel viewModel;
    private DisplayModeAdapter modeAdapter;
    /**
     * Package-private so TvDisplayModeFragmentInjector can assign it, and it must be set before
     * confirm is pressed because the save observer calls it.
     */
    LoadingView2 loadingView;

    public static void show(FragmentManager fragmentManager) {
        Logger2.debug("show TvDisplayModeFragment");
        FragmentLauncher.show(fragmentManager, TvDisplayModeFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(DisplayModeViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecyclerView modeList = findViewById(R.id.list_mode);
        modeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no animator, the full redraw that setModes triggers changes rows in place instead
        // of animating them.
        modeList.setItemAnimator(null);
        modeList.setHasFixedSize(true);

        View cancelButton = findViewById(R.id.button_cancel);
        View confirmButton = findViewById(R.id.button_confirm);
        modeList.setAdapter(modeAdapter = new DisplayModeAdapter(item -> {
            // After a pick, focus jumps to confirm, so the next press on a remote saves the
            // choice.
            selectMode(confirmButton, item);
        }, viewModel.getModes()));

        cancelButton.setOnClickListener(this::onCancelClick);
        // Focus starts on cancel, so an accidental press closes the dialog without saving.
        cancelButton.requestFocus();
        // Confirm goes to the save flow in onBackgroundClick and does not dismiss directly.
        confirmButton.setOnClickListener(this::onBackgroundClick);
    }

    private void selectMode(View confirmButton, DisplayModeItem mode) {
        viewModel.selectMode(mode);
        confirmButton.requestFocus();
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void onBackgroundClick(View view) {
        // onSubscribe closes the dialog and shows the loading view before the save emits. Both
        // onComplete and onError hide the loading view.
        viewModel.saveSelection().subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissDialog();
                loadingView.showLoading(R.string.setting_tv_display_mode_set_loading);
            }

            @Override
            public void onNext(Boolean result) {

            }

            @Override
            public void onError(Throwable throwable) {
                Logger2.debug("save display mode failed: " + throwable);
                loadingView.hideLoading();
            }

            @Override
            public void onComplete() {
                loadingView.hideLoading();
            }
        });
    }

    private void updateModes(List<DisplayModeItem> modes) {
        modeAdapter.setModes(modes);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        viewModel.loadModes().observe(this, this::updateModes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_setting_tv_display_mode_fragment;
    }

}
