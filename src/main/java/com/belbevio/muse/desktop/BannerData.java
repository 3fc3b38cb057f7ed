package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.feature.template.bean.BannerImageBean;

import java.util.List;

/**
 * The banners of the home page; observers get each new list.
 */
public class BannerData extends MutableLiveData<List<BannerImageBean>> {
}
