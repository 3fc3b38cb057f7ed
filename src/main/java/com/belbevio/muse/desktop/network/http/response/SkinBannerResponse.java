package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.db.entity.SkinBanner;
import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the current skin.
 */
public class SkinBannerResponse extends BaseResponse {
    public List<SkinBanner> list = new ArrayList<>();
}
