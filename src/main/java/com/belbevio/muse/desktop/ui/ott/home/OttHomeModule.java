package com.belbevio.muse.desktop.ui.ott.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ModuleActionEvent;
import com.belbevio.muse.desktop.ModuleLayout;
import com.belbevio.muse.desktop.ModuleType;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.TemplateViewModel;
import com.belbevio.muse.desktop.db.entity.SkinBanner;
import com.belbevio.muse.desktop.feature.template.BannerImageLoader;
import com.belbevio.muse.desktop.feature.template.ModuleText;
import com.belbevio.muse.desktop.feature.template.bean.BannerImageBean;
import com.belbevio.muse.desktop.feature.template.bean.HomeModuleBean;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.WebDialog;
import com.belbevio.muse.desktop.ui.video.videoview.MuseVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the modules of one home template out in a container and runs them. The container is a
 * grid of GRID_COLUMNS by GRID_ROWS cells; each module takes the cells its layout names. An image
 * module shows its banners one after another (the cloud's skin banners at the banner positions),
 * a video module holds the home video window, and texts are drawn over a module. A click on a
 * banner or module posts its action (ModuleActionEvent); a banner without an action but with a
 * web page opens the page in a WebDialog.
 */
public class OttHomeModule {
    static final int GRID_COLUMNS = 4;
    static final int GRID_ROWS = 3;
    private static final long FLIP_INTERVAL_MS = 5000L;

    private final Activity activity;
    private final SkinBannerRepository bannerRepository;
    private final FrameLayout container;
    private final TemplateViewModel viewModel;
    private final BannerImageLoader imageLoader;
    private final MuseVideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerCell> bannerCells = new ArrayList<>();

    private List<HomeModuleBean> modules = new ArrayList<>();
    private HomeModuleBean videoModule;
    private View videoCell;
    private boolean resumed;
    private boolean focused;
    private WebDialog webDialog;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (!resumed) {
                return;
            }
            if (!focused) {
                for (BannerCell cell : bannerCells) {
                    cell.next();
                }
            }
            handler.postDelayed(this, FLIP_INTERVAL_MS);
        }
    };

    public OttHomeModule(Activity activity, SkinBannerRepository bannerRepository, FrameLayout container,
                         TemplateViewModel viewModel, BannerImageLoader imageLoader, MuseVideoView videoView) {
        this.activity = activity;
        this.bannerRepository = bannerRepository;
        this.container = container;
        this.viewModel = viewModel;
        this.imageLoader = imageLoader;
        this.videoView = videoView;
    }

    public void bindModules(List<HomeModuleBean> modules) {
        setModules(modules);
    }

    public void setModules(List<HomeModuleBean> modules) {
        this.modules = modules == null ? new ArrayList<>() : new ArrayList<>(modules);
        if (bannerRepository != null) {
            // what the home page can recommend: the settings' 首页推荐 list offers these keys
            List<String> keywords = new ArrayList<>();
            for (HomeModuleBean module : this.modules) {
                String key = module.getAction() == null || module.getAction().getType() == null
                        ? null : module.getAction().getType().getKey();
                if (key != null && !keywords.contains(key)) {
                    keywords.add(key);
                }
            }
            bannerRepository.setKeywords(keywords);
        }
        if (container.getWidth() > 0 && container.getHeight() > 0) {
            build();
        } else {
            container.post(this::build);
        }
    }

    /**
     * Takes the banners again (after the settings were saved) and rebuilds the modules.
     */
    public void refresh() {
        if (bannerRepository != null) {
            bannerRepository.refreshBanners();
        }
        build();
    }

    public void resume() {
        if (resumed) {
            return;
        }
        resumed = true;
        placeVideo();
        handler.postDelayed(flipTask, FLIP_INTERVAL_MS);
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(flipTask);
    }

    /**
     * While a banner has the focus, the banners stay where they are.
     */
    public void onFocusChanged(boolean focus) {
        focused = focus;
    }

    private void build() {
        container.removeAllViews();
        bannerCells.clear();
        videoModule = null;
        videoCell = null;
        int width = container.getWidth();
        int height = container.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        List<SkinBanner> skinBanners = bannerRepository == null ? null : bannerRepository.getBanners();
        for (HomeModuleBean module : modules) {
            if (!module.isVisible()) {
                continue;
            }
            FrameLayout cell = new FrameLayout(activity);
            FrameLayout.LayoutParams params = cellParams(module, width, height);
            cell.setPadding(0, module.getPaddingTop(), 0, module.getPaddingBottom());
            container.addView(cell, params);
            if (module.getType() == ModuleType.VIDEO) {
                videoModule = module;
                videoCell = cell;
                cell.setFocusable(true);
                cell.setOnClickListener(v -> onModuleClick(module));
            } else {
                BannerCell bannerCell = new BannerCell(module, cell, skinBanners);
                if (bannerCell.size() > 0) {
                    bannerCells.add(bannerCell);
                    bannerCell.show(0);
                } else {
                    cell.setFocusable(true);
                    cell.setOnClickListener(v -> onModuleClick(module));
                }
            }
            addTexts(module, cell);
        }
        if (resumed) {
            placeVideo();
        }
    }

    private FrameLayout.LayoutParams cellParams(HomeModuleBean module, int width, int height) {
        ModuleLayout layout = module.getLayout();
        int x = layout == null ? 0 : layout.getX();
        int y = layout == null ? 0 : layout.getY();
        int w = layout == null ? 1 : Math.max(1, layout.getWidth());
        int h = layout == null ? 1 : Math.max(1, layout.getHeight());
        int gap = module.getGap();
        int cellWidth = width / GRID_COLUMNS;
        int cellHeight = height / GRID_ROWS;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.max(0, cellWidth * w - gap), Math.max(0, cellHeight * h - gap));
        params.leftMargin = cellWidth * x + gap / 2;
        params.topMargin = cellHeight * y + gap / 2;
        return params;
    }

    private void addTexts(HomeModuleBean module, FrameLayout cell) {
        if (module.getTexts() == null) {
            return;
        }
        for (ModuleText text : module.getTexts()) {
            if (TextUtils.isEmpty(text.getText())) {
                continue;
            }
            TextView view = new TextView(activity);
            view.setText(text.getText());
            view.setGravity(Gravity.CENTER);
            if (text.getSize() > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getSize());
            }
            view.setTextColor(parseColor(text.getColor()));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            cell.addView(view, params);
        }
    }

    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                Logger2.w("bad module text color %s", color);
            }
        }
        return Color.WHITE;
    }

    /**
     * Moves the home video window onto the video module's cell.
     */
    private void placeVideo() {
        if (videoView == null || videoCell == null) {
            return;
        }
        videoCell.post(() -> {
            int[] cellPos = new int[2];
            int[] parentPos = new int[2];
            videoCell.getLocationInWindow(cellPos);
            View parent = (View) videoView.getParent();
            if (parent != null) {
                parent.getLocationInWindow(parentPos);
            }
            videoView.setSmallWindow(cellPos[0] - parentPos[0], cellPos[1] - parentPos[1],
                    videoCell.getWidth(), videoCell.getHeight());
        });
    }

    private void onModuleClick(HomeModuleBean module) {
        if (module.getAction() != null) {
            EventBus.getDefault().post(new ModuleActionEvent(module.getAction(), module.getTitle()));
        } else if (module == videoModule && videoView != null) {
            videoView.enterFullScreen();
        }
    }

    private void onBannerClick(HomeModuleBean module, BannerImageBean banner, SkinBanner skinBanner) {
        if (banner.getAction() != null) {
            EventBus.getDefault().post(new ModuleActionEvent(banner.getAction(), module.getTitle()));
        } else if (skinBanner != null && !TextUtils.isEmpty(skinBanner.href)) {
            if (webDialog == null) {
                webDialog = new WebDialog(activity, bannerRepository, null);
            }
            webDialog.openPage(skinBanner.id, skinBanner.href, true);
        } else {
            onModuleClick(module);
        }
    }

    /**
     * The banners of one image module and the one on screen.
     */
    private final class BannerCell {
        private final HomeModuleBean module;
        private final FrameLayout cell;
        private final List<BannerImageBean> banners = new ArrayList<>();
        private final List<SkinBanner> images = new ArrayList<>();
        private View imageView;
        private int current;

        BannerCell(HomeModuleBean module, FrameLayout cell, List<SkinBanner> skinBanners) {
            this.module = module;
            this.cell = cell;
            if (module.getBanners() != null) {
                for (BannerImageBean banner : module.getBanners()) {
                    SkinBanner image = skinBanners != null && banner.getPosition() >= 0
                            && banner.getPosition() < skinBanners.size() ? skinBanners.get(banner.getPosition()) : null;
                    if (image != null && !TextUtils.isEmpty(image.image)) {
                        banners.add(banner);
                        images.add(image);
                    }
                }
            }
        }

        int size() {
            return banners.size();
        }

        void show(int index) {
            if (banners.isEmpty()) {
                return;
            }
            current = index % banners.size();
            if (imageView == null) {
                imageView = imageLoader.createImageView(activity);
                cell.addView(imageView, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(v -> onBannerClick(module, banners.get(current), images.get(current)));
            }
            imageLoader.displayImage(activity, images.get(current).image, imageView);
        }

        void next() {
            if (banners.size() > 1) {
                show(current + 1);
            }
        }
    }
}
