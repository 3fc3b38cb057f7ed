package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.feature.template.bean.HomeModuleBean;

import java.util.List;

/**
 * The sections (modules) of the home template; observers get each new list.
 */
public class SectionData extends MutableLiveData<List<HomeModuleBean>> {
}
