/*
 * Settings page for nudging, zooming and resetting the video picture. Each button calls a move,
 * zoom or reset method on the video view obtained from videoProvider. The panels are set up in
 * initLazy. onStart prepares dialogQueue, attaches its router view to this fragment, applies zero
 * paddings and updates the queue. onResume decides whether the zoom buttons show. A back press
 * pops the page unless the base class already handled it.
 */
package com.belbevio.muse.desktop.ui.ott.setting.screen;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

/**
 * Scale (缩放)
 */

public class OttSettingScreenFragment extends BaseFragment implements View.OnClickListener {

    public static OttSettingScreenFragment newInstance() {
        return new OttSettingScreenFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_settings_screen_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleResId() {
        return R.string.page_screen;
    }

    @Override
    protected void initData() {
        if (getView() != null) {
            // The app background is drawn only when featureEnabled is on and the screen is not
            // wide; in every other case the page is transparent.
            getView().setBackgroundResource(AppConfig2.featureEnabled && !AppConfig2.isWideScreen() ? R.drawable.bg_app : R.color.color_transparent);
        }
    }

    @Override
    protected void initLazy() {
        setupScaleLayout();
        setupMoveButtons();
        setupResetButton();
    }

    private void setupMoveButtons() {
        findViewById(R.id.layout_move).setVisibility(View.VISIBLE);
        findViewById(R.id.image_up).setOnClickListener(this);
        findViewById(R.id.image_down).setOnClickListener(this);
        findViewById(R.id.image_left).setOnClickListener(this);
        findViewById(R.id.image_right).setOnClickListener(this);
    }

    private void setupScaleLayout() {
        View v = findViewById(R.id.layout_scale);
        v.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        // The horizontal offset is added only when scaling is supported, while the vertical offset
        // is always added. Because margins are incremented rather than set, running this again
        // would shift the panel by the offsets a second time.
        if (isScaleSupported()) {
            params.leftMargin += dialogQueue.getLeftOffset();
        }
        params.topMargin += dialogQueue.getTopOffset();
        // Reassigning the params is what makes the changed margins take effect.
        v.setLayoutParams(params);
        findViewById(R.id.image_shrink).setOnClickListener(this);
        findViewById(R.id.image_enlarge).setOnClickListener(this);
    }

    private void setupResetButton() {
        findViewById(R.id.layout_reset).setVisibility(View.VISIBLE);
        findViewById(R.id.button_reset).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLayout();
    }

    /**
     * The zoom buttons are shown only where the screen can be scaled; moving and reset always.
     */
    private void updateLayout() {
        // isScaleSupported returns true in this class, so both zoom buttons show unless a subclass
        // overrides it.
        int visibility = isScaleSupported() ? View.VISIBLE : View.GONE;
        findViewById(R.id.image_shrink).setVisibility(visibility);
        findViewById(R.id.image_enlarge).setVisibility(visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showRouter() {
        // The router view belongs to dialogQueue; this points it at this fragment and makes it
        // visible.
        RouterView router = dialogQueue.routerView;
        router.setFragmentHost(this);
        router.setVisibility(View.VISIBLE);
    }

    protected int[] getPaddings() {
        // Passed to dialogQueue.applyPaddings in onStart; a subclass can override this to supply
        // other values.
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public void onStart() {
        super.onStart();
        // The queue is prepared before the router is shown and paddings are applied, and update
        // runs last, after those changes.
        dialogQueue.prepare();
        showRouter();
        dialogQueue.applyPaddings(this, getPaddings());
        dialogQueue.update();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_up:
                // Each click fetches the video view afresh from videoProvider, so it acts on
                // whichever view is current at that moment.
                videoProvider.get().getVideoView().moveUp();
                break;
            case R.id.image_down:
                videoProvider.get().getVideoView().moveDown();
                break;
            case R.id.image_left:
                videoProvider.get().getVideoView().moveLeft();
                break;
            case R.id.image_right:
                videoProvider.get().getVideoView().moveRight();
                break;
            case R.id.image_shrink:
                videoProvider.get().getVideoView().zoomOut();
                break;
            case R.id.image_enlarge:
                videoProvider.get().getVideoView().zoomIn();
                break;
            case R.id.button_reset:
                videoProvider.get().getVideoView().resetScreen();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            pop();
        }
        // Always returns true, so the back press is consumed either way.
        return true;
    }

    public boolean isScaleSupported() {
        return true;
    }
}
