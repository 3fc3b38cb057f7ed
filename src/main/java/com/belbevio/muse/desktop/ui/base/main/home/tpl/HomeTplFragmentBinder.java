/*
 * Static setters that fill HomeTplFragment's three injected fields, one overload per type. The
 * PlaybackController ends up in visibilityObservable, which initData subscribes to for pausing and
 * resuming modules, so these must run before initData.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.feature.template.BannerImageLoader;

public final class HomeTplFragmentBinder {

    public static void bindDependency(HomeTplFragment homeTplFragment, BannerImageLoader bannerImageLoader) {
        homeTplFragment.templateModel = bannerImageLoader;
    }

    public static void bindDependency(HomeTplFragment homeTplFragment, SkinBannerRepository skinBannerRepository) {
        homeTplFragment.moduleRepository = skinBannerRepository;
    }

    public static void bindDependency(HomeTplFragment homeTplFragment, PlaybackController playbackController) {
        homeTplFragment.visibilityObservable = playbackController;
    }
}
